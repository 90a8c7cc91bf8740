/*
 * Binds the fragment_house_group layout to a HouseGroupLoanFragment. The constructor takes 36
 * views from the inflated tree into fields, and seven of them share one click listener that
 * forwards to the fragment. setFragment() and invalidateAll() set dirty bits and request a rebind.
 * executeBindings() then swaps those bits for zero under the object lock and either points the
 * listener at the current fragment or detaches it. The static inflate() and bind() factories
 * create instances, and bind() checks the root view's tag first.
 */
package com.jalrotro.cash.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.fragment.HouseGroupLoanFragment;

public class FragmentHouseGroupBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, so mapBindings() receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 12 to 35 to views found by id. Slots 0 to 11 come from views that carry binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds;

    public final EditText editAccumulationHouseMoney;
    public final EditText editBusinessHouseMoney;
    public final LinearLayout llBenjin;
    public final LinearLayout llBenxi;
    public final LinearLayout llBusiness;
    /**
     * These five selector layouts stay private and are only fetched so that their binding tags can
     * be cleared.
     */
    private final LinearLayout llRateSelector;
    private final LinearLayout llTermSelector;
    private final LinearLayout llPaySelector;
    private final LinearLayout llMethodSelector;
    private final LinearLayout llSumSelector;
    public final RelativeLayout rlRate;
    public final RelativeLayout rlDiscount;
    public final RelativeLayout rlAccumulation;
    public final RelativeLayout rlBusinessRate;
    public final RelativeLayout rlHouseTotal;
    public final TextView tvAccumulationRepay;
    public final TextView tvBenjin;
    public final TextView tvBenxi;
    public final TextView tvBusinessRepay;
    public final TextView tvRate;
    public final TextView tvDescMoney;
    public final TextView tvFirstMonth;
    public final TextView tvHouseTotal;
    public final TextView tvMonthRepay;
    public final TextView tvRateCalculate;
    public final TextView tvRateAccumulation;
    public final TextView tvRateAccumulationTotal;
    public final TextView tvRateBusiness;
    public final TextView tvRateCalculateButton;
    public final TextView tvRateTotal;
    public final TextView tvRepayAccumulationBenjin;
    public final TextView tvRepayBusinessBenjin;
    public final TextView tvRepayMoneyBenjin;
    public final TextView tvTotalInterest;
    public final TextView tvYearAccumulationDiscount;
    public final TextView tvYearDiscount;
    /**
     * Bit 0x1 marks a new fragment and bit 0x2 is set by invalidateAll(); executeBindings() reacts to either. The initial -1
     * has every bit set until invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Set only by setFragment() and read once at the start of each executeBindings() pass.
     */
    private HouseGroupLoanFragment fragment;
    /**
     * Created lazily on the first pass that has a fragment, then kept. Later passes only change
     * the fragment it points at.
     */
    private OnClickListenerImpl mFragmentOnClickListener;

    public FragmentHouseGroupBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 36-slot array in which tagged views take their tag's index and the other views
        // take the index from sViewsWithIds. The casts below must match the view types in those
        // slots.
        Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.editAccumulationHouseMoney = (EditText) bindings[19];
        this.editBusinessHouseMoney = (EditText) bindings[15];
        this.llBenjin = (LinearLayout) bindings[30];
        this.llBenxi = (LinearLayout) bindings[25];
        this.llBusiness = (LinearLayout) bindings[11];
        // Each of the twelve tagged slots, 0 to 11, has its tag cleared once captured. Views found
        // by id keep their tags.
        this.llBusiness.setTag(null);
        this.llRateSelector = (LinearLayout) bindings[0];
        this.llRateSelector.setTag(null);
        this.llTermSelector = (LinearLayout) bindings[1];
        this.llTermSelector.setTag(null);
        this.llPaySelector = (LinearLayout) bindings[3];
        this.llPaySelector.setTag(null);
        this.llMethodSelector = (LinearLayout) bindings[5];
        this.llMethodSelector.setTag(null);
        this.llSumSelector = (LinearLayout) bindings[7];
        this.llSumSelector.setTag(null);
        this.rlRate = (RelativeLayout) bindings[6];
        this.rlRate.setTag(null);
        this.rlDiscount = (RelativeLayout) bindings[9];
        this.rlDiscount.setTag(null);
        this.rlAccumulation = (RelativeLayout) bindings[8];
        this.rlAccumulation.setTag(null);
        this.rlBusinessRate = (RelativeLayout) bindings[4];
        this.rlBusinessRate.setTag(null);
        this.rlHouseTotal = (RelativeLayout) bindings[2];
        this.rlHouseTotal.setTag(null);
        this.tvAccumulationRepay = (TextView) bindings[29];
        this.tvBenjin = (TextView) bindings[24];
        this.tvBenxi = (TextView) bindings[23];
        this.tvBusinessRepay = (TextView) bindings[28];
        // tvRate is the tagged view in slot 10. The view with id tv_rate sits in slot 13 and fills
        // tvRateCalculate, and tv_rate_calculate in slot 14 fills tvRateCalculateButton.
        this.tvRate = (TextView) bindings[10];
        this.tvRate.setTag(null);
        this.tvDescMoney = (TextView) bindings[32];
        this.tvFirstMonth = (TextView) bindings[31];
        this.tvHouseTotal = (TextView) bindings[12];
        this.tvMonthRepay = (TextView) bindings[26];
        this.tvRateCalculate = (TextView) bindings[13];
        this.tvRateAccumulation = (TextView) bindings[20];
        this.tvRateAccumulationTotal = (TextView) bindings[22];
        this.tvRateBusiness = (TextView) bindings[16];
        this.tvRateCalculateButton = (TextView) bindings[14];
        this.tvRateTotal = (TextView) bindings[18];
        this.tvRepayAccumulationBenjin = (TextView) bindings[35];
        this.tvRepayBusinessBenjin = (TextView) bindings[34];
        this.tvRepayMoneyBenjin = (TextView) bindings[33];
        this.tvTotalInterest = (TextView) bindings[27];
        this.tvYearAccumulationDiscount = (TextView) bindings[21];
        this.tvYearDiscount = (TextView) bindings[17];
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass. The fragment is still null then, so the seven clickable views
        // get null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending 0x1, but 0x2 alone still satisfies the 0x3 test in executeBindings().
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings() instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // True right after construction and after any setFragment() or invalidateAll(), until
            // a pass clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 18 is handled. Any other id returns false and nothing is stored.
        switch (variableId) {

            case 18:
                // A non-null value of any other type throws ClassCastException here.
                setFragment((HouseGroupLoanFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * A null fragment is accepted, and the next executeBindings() removes the click listeners from all seven
     * views.
     */
    public void setFragment(HouseGroupLoanFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Set under the lock that executeBindings() uses when clearing, so the bit survives a concurrent
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told using id 18, which is the same id that setVariable() accepts.
        notifyPropertyChanged(18);
        // The views change only when the scheduled executeBindings() pass runs.
        super.requestRebind();
    }

    public HouseGroupLoanFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields passed to super, no change report applies, so every call
        // returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. A setFragment() that lands after this
        // sets its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl fragmentOnClickListener = null;

        // The field is read once so that both blocks below see the same fragment.
        HouseGroupLoanFragment fragment = this.fragment;

        // Example: after invalidateAll() the flags are 0x2, and 0x2 & 0x3 = 2, so the listener is
        // refreshed. Flags of 0 skip both blocks and leave the views as they are.
        if ((dirtyFlags & 0x3L) != 0) {


            if (fragment != null) {
                // read fragment::onClick
                if (mFragmentOnClickListener == null) {
                    mFragmentOnClickListener = new OnClickListenerImpl();
                }
                mFragmentOnClickListener.setFragment(fragment);
                fragmentOnClickListener = mFragmentOnClickListener;
            }
        }
        // With a null fragment the local listener is still null here, so all seven views lose
        // their click handling.
        if ((dirtyFlags & 0x3L) != 0) {

            this.llBusiness.setOnClickListener(fragmentOnClickListener);
            this.rlRate.setOnClickListener(fragmentOnClickListener);
            this.rlDiscount.setOnClickListener(fragmentOnClickListener);
            this.rlAccumulation.setOnClickListener(fragmentOnClickListener);
            this.rlBusinessRate.setOnClickListener(fragmentOnClickListener);
            this.rlHouseTotal.setOnClickListener(fragmentOnClickListener);
            this.tvRate.setOnClickListener(fragmentOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private HouseGroupLoanFragment fragment;

        public OnClickListenerImpl setFragment(HouseGroupLoanFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment; executeBindings() ignores this result because it has already
            // checked the fragment.
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Throws NullPointerException without a fragment. executeBindings() only attaches this listener
            // after setting a non-null one.
            this.fragment.onClick(arg0);
        }
    }

    static {
        // Each put pairs a view id with its array slot. An id that is absent from the inflated
        // layout leaves its slot, and the matching field, null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_house_total, 12);
        sViewsWithIds.put(R.id.tv_rate, 13);
        sViewsWithIds.put(R.id.tv_rate_calculate, 14);
        sViewsWithIds.put(R.id.edit_business_house_money, 15);
        sViewsWithIds.put(R.id.tv_rate_business, 16);
        sViewsWithIds.put(R.id.tv_year_discount, 17);
        sViewsWithIds.put(R.id.tv_rate_total, 18);
        // The ids spell accmulation, while the fields use Accumulation.
        sViewsWithIds.put(R.id.edit_accmulation_house_money, 19);
        sViewsWithIds.put(R.id.tv_rate_accmulation, 20);
        sViewsWithIds.put(R.id.tv_year_accmulation_discount, 21);
        sViewsWithIds.put(R.id.tv_rate_accmulation_total, 22);
        sViewsWithIds.put(R.id.tv_benxi, 23);
        sViewsWithIds.put(R.id.tv_benjin, 24);
        sViewsWithIds.put(R.id.ll_benxi, 25);
        sViewsWithIds.put(R.id.tv_month_repay, 26);
        sViewsWithIds.put(R.id.tv_total_interest, 27);
        sViewsWithIds.put(R.id.tv_business_repay, 28);
        sViewsWithIds.put(R.id.tv_accmulation_repay, 29);
        sViewsWithIds.put(R.id.ll_benjin, 30);
        sViewsWithIds.put(R.id.tv_first_month, 31);
        sViewsWithIds.put(R.id.tv_desc_money, 32);
        sViewsWithIds.put(R.id.tv_repay_money_benjin, 33);
        sViewsWithIds.put(R.id.tv_repay_business_benjin, 34);
        sViewsWithIds.put(R.id.tv_repay_accmulation_benjin, 35);
    }

    public static FragmentHouseGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHouseGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, which this cast expects to
        // be of this class.
        return (FragmentHouseGroupBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_house_group, root, attachToRoot, bindingComponent);
    }
    public static FragmentHouseGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHouseGroupBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The root is inflated without a parent and is not attached, so the caller must add it to
        // a view tree.
        return bind(inflater.inflate(R.layout.fragment_house_group, null, false), bindingComponent);
    }
    public static FragmentHouseGroupBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHouseGroupBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Comparing from the literal side means a view with no tag also fails. Any view that is
        // not this layout's root throws, and its tag appears in the message.
        if (!"layout/fragment_house_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHouseGroupBinding(bindingComponent, view);
    }
}
