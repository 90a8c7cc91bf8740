/*
 * Binds the fragment_all_buy_car layout to forty view slots and wires one click listener, backed
 * by an AllBuyCarFragment, onto nine of them. The fragment arrives through setVariable with id 4
 * or through setFragment, which raises dirty bit 0x1 and requests a rebind; invalidateAll raises
 * bit 0x2. executeBindings takes and clears both bits under the lock, then, if either was set,
 * wraps the current fragment in a reused FragmentClickHandler and sets it as the OnClickListener
 * of each clickable view, or sets null when no fragment is held. The remaining views are only
 * exposed as fields.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.fragment.AllBuyCarFragment;

public class FragmentAllBuyCarBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids of the views without binding tags, mapped to slots 11 to 39; slots 0 to 10 are the
     * tagged scroll root, content layout and clickable views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout llOptionA;
    public final LinearLayout llOptionB;
    public final TextView tvCarGuard;
    public final LinearLayout llOptionC;
    public final LinearLayout llOptionD;
    public final TextView tvCard;
    public final EditText etPrice;
    public final LinearLayout llLeftCarUsedArea;
    public final LinearLayout llLeftCard;
    public final LinearLayout llLeftPurchase;
    public final LinearLayout llLeftCarUsed;
    public final LinearLayout llRightCarBody;
    public final LinearLayout llRightCarGlass;
    public final LinearLayout llRightCarGuard;
    public final LinearLayout llRightCarPeople;
    public final LinearLayout llRightNoDuty;
    public final LinearLayout llRightOnIndemnify;
    public final LinearLayout llRightOutofSafe;
    public final LinearLayout llRightRobber;
    public final LinearLayout llRightSelfSafe;
    private final ScrollView scrollView;
    private final LinearLayout contentLayout;
    public final TextView tvNoDuty;
    public final TextView tvOnIndemnify;
    public final LinearLayout llOptionE;
    public final TextView tvPurchase;
    public final RadioGroup rgRadioGroup;
    public final RadioButton rbOptionC;
    public final RadioButton rbOptionD;
    public final TextView tvSelfSafe;
    public final LinearLayout llOptionF;
    public final TextView tvOptionG;
    public final TextView tvCarGlass;
    public final TextView tvCarPeople;
    public final TextView tvCarBody;
    public final TextView tvCarUsed;
    public final TextView tvOutofSafe;
    public final TextView tvRobber;
    public final TextView tvTotalPrice;
    public final TextView tvTraffic;
    /**
     * The last fragment passed in; executeBindings reads it on each rebind.
     */
    private AllBuyCarFragment mFragment;
    /**
     * Created on the first rebind that has a fragment and then kept, so later rebinds update its
     * target instead of allocating a new listener.
     */
    private FragmentClickHandler mFragmentHandler;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;


    static {
        sViewsWithIds.put(R.id.et_price, 11);
        sViewsWithIds.put(R.id.tv_totalprice, 12);
        sViewsWithIds.put(R.id.radio_group, 13);
        sViewsWithIds.put(R.id.ll_left_purchase, 14);
        sViewsWithIds.put(R.id.purchase, 15);
        sViewsWithIds.put(R.id.ll_left_card, 16);
        sViewsWithIds.put(R.id.card, 17);
        sViewsWithIds.put(R.id.ll_leftcar_used, 18);
        sViewsWithIds.put(R.id.tv_carused, 19);
        sViewsWithIds.put(R.id.ll_left_car_used, 20);
        sViewsWithIds.put(R.id.tv_traffic, 21);
        sViewsWithIds.put(R.id.ll_right_outof_safe, 22);
        sViewsWithIds.put(R.id.tv_outof_safe, 23);
        sViewsWithIds.put(R.id.ll_right_on_indeminfy, 24);
        sViewsWithIds.put(R.id.on_indeminfy, 25);
        sViewsWithIds.put(R.id.ll_right_no_duty, 26);
        sViewsWithIds.put(R.id.no_duty, 27);
        sViewsWithIds.put(R.id.ll_right_car_guard, 28);
        sViewsWithIds.put(R.id.car_guard, 29);
        sViewsWithIds.put(R.id.ll_right_robber, 30);
        sViewsWithIds.put(R.id.tv_robber, 31);
        sViewsWithIds.put(R.id.ll_right_car_glass, 32);
        sViewsWithIds.put(R.id.tv_car_glass, 33);
        sViewsWithIds.put(R.id.ll_right_self_safe, 34);
        sViewsWithIds.put(R.id.self_safe, 35);
        sViewsWithIds.put(R.id.ll_right_car_people, 36);
        sViewsWithIds.put(R.id.tv_car_people, 37);
        sViewsWithIds.put(R.id.ll_right_car_body, 38);
        sViewsWithIds.put(R.id.tv_carbody, 39);
    }

    public FragmentAllBuyCarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 10 hold views that carried binding tags and have those tags cleared below;
        // slots 11 to 39 come from sViewsWithIds and their tags are left untouched.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.llOptionA = (LinearLayout) bindings[9];
        this.llOptionA.setTag(null);
        this.llOptionB = (LinearLayout) bindings[7];
        this.llOptionB.setTag(null);
        this.tvCarGuard = (TextView) bindings[29];
        this.llOptionC = (LinearLayout) bindings[8];
        this.llOptionC.setTag(null);
        this.llOptionD = (LinearLayout) bindings[4];
        this.llOptionD.setTag(null);
        this.tvCard = (TextView) bindings[17];
        this.etPrice = (EditText) bindings[11];
        this.llLeftCarUsedArea = (LinearLayout) bindings[20];
        this.llLeftCard = (LinearLayout) bindings[16];
        this.llLeftPurchase = (LinearLayout) bindings[14];
        this.llLeftCarUsed = (LinearLayout) bindings[18];
        this.llRightCarBody = (LinearLayout) bindings[38];
        this.llRightCarGlass = (LinearLayout) bindings[32];
        this.llRightCarGuard = (LinearLayout) bindings[28];
        this.llRightCarPeople = (LinearLayout) bindings[36];
        this.llRightNoDuty = (LinearLayout) bindings[26];
        this.llRightOnIndemnify = (LinearLayout) bindings[24];
        this.llRightOutofSafe = (LinearLayout) bindings[22];
        this.llRightRobber = (LinearLayout) bindings[30];
        this.llRightSelfSafe = (LinearLayout) bindings[34];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.tvNoDuty = (TextView) bindings[27];
        this.tvOnIndemnify = (TextView) bindings[25];
        this.llOptionE = (LinearLayout) bindings[6];
        this.llOptionE.setTag(null);
        this.tvPurchase = (TextView) bindings[15];
        this.rgRadioGroup = (RadioGroup) bindings[13];
        this.rbOptionC = (RadioButton) bindings[2];
        this.rbOptionC.setTag(null);
        this.rbOptionD = (RadioButton) bindings[3];
        this.rbOptionD.setTag(null);
        this.tvSelfSafe = (TextView) bindings[35];
        this.llOptionF = (LinearLayout) bindings[5];
        this.llOptionF.setTag(null);
        this.tvOptionG = (TextView) bindings[10];
        this.tvOptionG.setTag(null);
        this.tvCarGlass = (TextView) bindings[33];
        this.tvCarPeople = (TextView) bindings[37];
        this.tvCarBody = (TextView) bindings[39];
        this.tvCarUsed = (TextView) bindings[19];
        this.tvOutofSafe = (TextView) bindings[23];
        this.tvRobber = (TextView) bindings[31];
        this.tvTotalPrice = (TextView) bindings[12];
        this.tvTraffic = (TextView) bindings[21];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, separate from the fragment bit 0x1, so the 0x3 mask
            // in executeBindings covers both.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 4 is the fragment; the same id is passed to notifyPropertyChanged in
            // setFragment.
            case 4 :
                // An object that is not an AllBuyCarFragment fails this cast with
                // ClassCastException.
                setFragment((AllBuyCarFragment) variable);
                return true;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    /**
     * Stores the fragment, ORs in bit 0x1 without clearing other pending bits, notifies observers
     * of property 4 and schedules a rebind; passing null makes the next rebind remove the click
     * listeners.
     */
    public void setFragment(AllBuyCarFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public AllBuyCarFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
            long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a setFragment that lands after
            // this point sets 0x1 again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentClickHandler fragmentHandler = null;
        // Reads the field once so the handler and the listeners use the same fragment during this
        // pass.
        AllBuyCarFragment fragment = mFragment;
        // Example: after setFragment alone dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so the handler
        // is refreshed; after construction alone it is 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null fragment, fragmentHandler stays null and the second block clears the
            // listeners.
            if (fragment != null) {
                if (mFragmentHandler == null) {
                    mFragmentHandler = new FragmentClickHandler();
                }
                fragmentHandler = mFragmentHandler;
                // setFragment returns the handler itself for a non-null value, so fragmentHandler
                // ends up as the shared instance.
                fragmentHandler = fragmentHandler.setFragment(fragment);
            }
        }
        // Same mask test again; the listeners are only touched when a flag was set.
        if ((dirtyFlags & 0x3L) != 0) {

            // Every one of these views gets the same handler, which passes the clicked view on to
            // the fragment's onClick.
            this.llOptionA.setOnClickListener(fragmentHandler);
            this.llOptionB.setOnClickListener(fragmentHandler);
            this.llOptionC.setOnClickListener(fragmentHandler);
            this.llOptionD.setOnClickListener(fragmentHandler);
            this.llOptionE.setOnClickListener(fragmentHandler);
            this.rbOptionC.setOnClickListener(fragmentHandler);
            this.rbOptionD.setOnClickListener(fragmentHandler);
            this.llOptionF.setOnClickListener(fragmentHandler);
            this.tvOptionG.setOnClickListener(fragmentHandler);
        }
    }

    public static FragmentAllBuyCarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAllBuyCarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which picks the binding class for the layout and can
        // attach the view to root.
        return (FragmentAllBuyCarBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_all_buy_car, root, attachToRoot, bindingComponent);
    }
    public static FragmentAllBuyCarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAllBuyCarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_all_buy_car, null, false), bindingComponent);
    }
    public static FragmentAllBuyCarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAllBuyCarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; anything else, including an
        // untagged view, raises RuntimeException.
        if (!"layout/fragment_all_buy_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAllBuyCarBinding(bindingComponent, view);
    }
    /**
     * Adapter that lets the binding install one View.OnClickListener while the fragment, set
     * through setFragment, handles the click.
     */
    public static class FragmentClickHandler implements View.OnClickListener{
        private AllBuyCarFragment value;
        public FragmentClickHandler setFragment(AllBuyCarFragment value) {
            this.value = value;
            // Returning null for a null value lets callers set a null listener and so detach
            // clicks.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Delegates to AllBuyCarFragment.onClick with the clicked view; value is whatever
            // fragment was last set.
            this.value.onClick(view);
        }
    }
    /* flag mapping
    flag 0 (0x1L): fragment
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
