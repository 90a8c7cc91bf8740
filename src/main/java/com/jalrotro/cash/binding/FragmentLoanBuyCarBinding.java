/*
 * Connects the views of the fragment_loan_buy_car layout to fields and sends the clicks of eleven
 * of them to a LoanBuyCarFragment. The constructor finds every view through mapBindings, stores
 * each in a field, and then calls invalidateAll so that a first pass of executeBindings is
 * scheduled. setFragment stores the fragment, sets a dirty bit and asks for a rebind. The later
 * executeBindings pass points one shared OnClickListenerImpl at that fragment and attaches it to
 * each clickable view. The inflate and bind factories are the entry points, and bind rejects any
 * root view whose tag does not match this layout.
 */
package com.jalrotro.cash.binding;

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
import com.jalrotro.cash.ui.fragment.LoanBuyCarFragment;

public class FragmentLoanBuyCarBinding extends android.databinding.ViewDataBinding {

    /**
     * Null means this layout includes no other binding layouts, so mapBindings finds views only
     * through their tags and the id table below.
     */
    private static final IncludedLayouts sBindingInfo =  null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id alone. Slots 13
     * to 48 are filled this way, which leaves 0 to 12 for the tagged views that the constructor
     * clears and wires.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_price, 13);
        sViewsWithIds.put(R.id.te_limit_score, 14);
        sViewsWithIds.put(R.id.et_limit_socre, 15);
        sViewsWithIds.put(R.id.et_returntime, 16);
        sViewsWithIds.put(R.id.tv_totalprice, 17);
        sViewsWithIds.put(R.id.tv_expenditure, 18);
        sViewsWithIds.put(R.id.tv_firstprice, 19);
        sViewsWithIds.put(R.id.tv_monthprice, 20);
        sViewsWithIds.put(R.id.radiogroup, 21);
        sViewsWithIds.put(R.id.ll_left_purchase, 22);
        sViewsWithIds.put(R.id.purchase, 23);
        sViewsWithIds.put(R.id.ll_left_card, 24);
        sViewsWithIds.put(R.id.card, 25);
        sViewsWithIds.put(R.id.ll_leftcar_used, 26);
        sViewsWithIds.put(R.id.tv_carused, 27);
        sViewsWithIds.put(R.id.ll_left_car_used, 28);
        sViewsWithIds.put(R.id.tv_traffic, 29);
        sViewsWithIds.put(R.id.ll_right_outof_safe, 30);
        sViewsWithIds.put(R.id.tv_outof_safe, 31);
        sViewsWithIds.put(R.id.ll_right_on_indeminfy, 32);
        sViewsWithIds.put(R.id.textView, 33);
        sViewsWithIds.put(R.id.on_indeminfy, 34);
        sViewsWithIds.put(R.id.ll_right_no_duty, 35);
        sViewsWithIds.put(R.id.no_duty, 36);
        sViewsWithIds.put(R.id.ll_right_car_guard, 37);
        sViewsWithIds.put(R.id.car_guard, 38);
        sViewsWithIds.put(R.id.ll_right_robber, 39);
        sViewsWithIds.put(R.id.tv_robber, 40);
        sViewsWithIds.put(R.id.ll_right_car_glass, 41);
        sViewsWithIds.put(R.id.tv_car_glass, 42);
        sViewsWithIds.put(R.id.ll_right_self_safe, 43);
        sViewsWithIds.put(R.id.self_safe, 44);
        sViewsWithIds.put(R.id.ll_right_car_people, 45);
        sViewsWithIds.put(R.id.tv_car_people, 46);
        sViewsWithIds.put(R.id.ll_right_car_body, 47);
        sViewsWithIds.put(R.id.tv_carbody, 48);
    }
    // views
    public final LinearLayout llBuyType1;
    public final LinearLayout llBuyType2;
    public final TextView tvCarGuard;
    public final LinearLayout llBuyType3;
    public final LinearLayout llBuyType4;
    public final TextView tvCard;
    public final EditText etLimitScore;
    public final EditText etPrice;
    public final TextView tvReturnTime;
    public final LinearLayout llLeftCarUsed;
    public final LinearLayout llLeftCard;
    public final LinearLayout llLeftPurchase;
    public final LinearLayout llCarUsed;
    public final LinearLayout llOption1;
    public final LinearLayout llOption2;
    public final LinearLayout llRightCarBody;
    public final LinearLayout llRightCarGlass;
    public final LinearLayout llRightCarGuard;
    public final LinearLayout llRightCarPeople;
    public final LinearLayout llRightNoDuty;
    public final LinearLayout llRightOnIndemnify;
    public final LinearLayout llRightOutofSafe;
    public final LinearLayout llRightRobber;
    public final LinearLayout llRightSelfSafe;
    // variables
    private LoanBuyCarFragment fragment;
    // listeners
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 means the fragment changed and bit 0x2 means a full invalidation, and
     * executeBindings reacts to either one through the mask 0x3. The starting value of -1 is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    /**
     * The LinearLayout in slot 1, just inside the root ScrollView; it is private and this class
     * only clears its tag.
     */
    private final LinearLayout rootLayout;
    private final ScrollView scrollView;
    public final TextView tvNoDuty;
    public final TextView tvOnIndemnify;
    public final LinearLayout llOption3;
    public final TextView tvPurchase;
    public final RadioGroup radioGroup;
    public final RadioButton radioButtonNew;
    public final RadioButton radioButtonUsed;
    public final TextView tvSelfSafe;
    public final TextView tvLimitTitle;
    public final TextView tvIndemnityTitle;
    public final LinearLayout llOption4;
    public final TextView tvCarGlass;
    public final TextView tvCarPeople;
    public final TextView tvCarBody;
    public final TextView tvCarUsed;
    public final TextView tvExpenditure;
    public final TextView tvFirstPrice;
    public final TextView tvSubmit;
    public final TextView tvMonthPrice;
    public final TextView tvOutofSafe;
    public final TextView tvRobber;
    public final TextView tvTotalPrice;
    public final TextView tvTraffic;
    /**
     * The 0 passed to super means this binding observes no fields, which is why onFieldChange has
     * nothing to handle.
     */
    public FragmentLoanBuyCarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count 49 must be greater than the highest slot used (48), or the casts below
        // that read higher indices would fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 49, sBindingInfo, sViewsWithIds);
        this.llBuyType1 = (LinearLayout) bindings[11];
        // Clearing the tag removes the layout marker that mapBindings used to find this view, so
        // only the tagged slots 0 to 12 are cleared.
        this.llBuyType1.setTag(null);
        this.llBuyType2 = (LinearLayout) bindings[9];
        this.llBuyType2.setTag(null);
        this.tvCarGuard = (TextView) bindings[38];
        this.llBuyType3 = (LinearLayout) bindings[10];
        this.llBuyType3.setTag(null);
        this.llBuyType4 = (LinearLayout) bindings[6];
        this.llBuyType4.setTag(null);
        this.tvCard = (TextView) bindings[25];
        this.etLimitScore = (EditText) bindings[15];
        this.etPrice = (EditText) bindings[13];
        this.tvReturnTime = (TextView) bindings[16];
        this.llLeftCarUsed = (LinearLayout) bindings[28];
        this.llLeftCard = (LinearLayout) bindings[24];
        this.llLeftPurchase = (LinearLayout) bindings[22];
        this.llCarUsed = (LinearLayout) bindings[26];
        this.llOption1 = (LinearLayout) bindings[2];
        this.llOption1.setTag(null);
        this.llOption2 = (LinearLayout) bindings[3];
        this.llOption2.setTag(null);
        this.llRightCarBody = (LinearLayout) bindings[47];
        this.llRightCarGlass = (LinearLayout) bindings[41];
        this.llRightCarGuard = (LinearLayout) bindings[37];
        this.llRightCarPeople = (LinearLayout) bindings[45];
        this.llRightNoDuty = (LinearLayout) bindings[35];
        this.llRightOnIndemnify = (LinearLayout) bindings[32];
        this.llRightOutofSafe = (LinearLayout) bindings[30];
        this.llRightRobber = (LinearLayout) bindings[39];
        this.llRightSelfSafe = (LinearLayout) bindings[43];
        // Slot 0 is the root view passed in, the same view that bind checks and setRootTag marks.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.tvNoDuty = (TextView) bindings[36];
        this.tvOnIndemnify = (TextView) bindings[34];
        this.llOption3 = (LinearLayout) bindings[8];
        this.llOption3.setTag(null);
        this.tvPurchase = (TextView) bindings[23];
        this.radioGroup = (RadioGroup) bindings[21];
        this.radioButtonNew = (RadioButton) bindings[4];
        this.radioButtonNew.setTag(null);
        this.radioButtonUsed = (RadioButton) bindings[5];
        this.radioButtonUsed.setTag(null);
        this.tvSelfSafe = (TextView) bindings[44];
        this.tvLimitTitle = (TextView) bindings[14];
        this.tvIndemnityTitle = (TextView) bindings[33];
        this.llOption4 = (LinearLayout) bindings[7];
        this.llOption4.setTag(null);
        this.tvCarGlass = (TextView) bindings[42];
        this.tvCarPeople = (TextView) bindings[46];
        this.tvCarBody = (TextView) bindings[48];
        this.tvCarUsed = (TextView) bindings[27];
        this.tvExpenditure = (TextView) bindings[18];
        this.tvFirstPrice = (TextView) bindings[19];
        this.tvSubmit = (TextView) bindings[12];
        this.tvSubmit.setTag(null);
        this.tvMonthPrice = (TextView) bindings[20];
        this.tvOutofSafe = (TextView) bindings[31];
        this.tvRobber = (TextView) bindings[40];
        this.tvTotalPrice = (TextView) bindings[17];
        this.tvTraffic = (TextView) bindings[29];
        // setRootTag ties this binding to root so that the view can later be mapped back to it.
        // invalidateAll then schedules the first executeBindings, which sets the click listeners
        // even if setFragment is never called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending 0x1 bit is replaced; this does no harm
            // because 0x2 alone passes the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 29 :
                setFragment((LoanBuyCarFragment) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * The field is written before the dirty bit is set and the rebind requested, so the pass that
     * follows reads the new fragment. Passing null is allowed and later removes the click
     * listeners.
     */
    public void setFragment(LoanBuyCarFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public LoanBuyCarFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;
        LoanBuyCarFragment fragment = this.fragment;

        // Worked example: after construction the flags are 0x2, and 0x2 & 0x3 = 2 is nonzero.
        // After setFragment the flags are 0x1 (or 0x3), which also passes, so both paths reach the
        // wiring below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment the listener stays null, and every view below gets
                // setOnClickListener(null), which removes click handling.
                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickAndroidViewViewOnClickListener = (mFragmentOnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickAndroidViewViewOnClickListener;
                    // The one cached listener is reused and pointed at the current fragment.
                    // withFragment hands back that same instance here, because the fragment was
                    // just checked to be non-null.
                    fragmentOnClickAndroidViewViewOnClickListener = fragmentOnClickAndroidViewViewOnClickListener.withFragment(fragment);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All eleven views share one listener, so LoanBuyCarFragment.onClick must tell them
            // apart by the View argument.
            this.llBuyType1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llBuyType2.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llBuyType3.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llBuyType4.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llOption1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llOption2.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llOption3.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.radioButtonNew.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.radioButtonUsed.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llOption4.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvSubmit.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Uses the default binding component; the overload below does the inflating.
     */
    public static FragmentLoanBuyCarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoanBuyCarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding through the project's
        // mapper; the cast holds only for this layout's resource id.
        return (FragmentLoanBuyCarBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_loan_buy_car, root, attachToRoot, bindingComponent);
    }
    public static FragmentLoanBuyCarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoanBuyCarBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // check applies here as well.
        return bind(inflater.inflate(R.layout.fragment_loan_buy_car, null, false), bindingComponent);
    }
    public static FragmentLoanBuyCarBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoanBuyCarBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Anything other than the tag this layout's root carries (including a null tag) throws,
        // which stops a binding from being built over the wrong view tree.
        if (!"layout/fragment_loan_buy_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoanBuyCarBinding(bindingComponent, view);
    }
        /**
         * Holds one mutable fragment reference. Because the instance is cached per binding,
         * calling withFragment again retargets every view that was wired with it.
         */
        public static class OnClickListenerImpl implements View.OnClickListener{
            private LoanBuyCarFragment fragment;
            public OnClickListenerImpl withFragment(LoanBuyCarFragment fragment) {
                this.fragment = fragment;
                // Returning null for a null fragment lets the caller clear listeners with the same
                // call it uses to set them.
                return fragment == null ? null : this;
            }
            @Override
            public void onClick(android.view.View view) {
                // Forwards every click, with the clicked view, to the fragment stored at the last
                // withFragment call.
                this.fragment.onClick(view); }
        }
}
