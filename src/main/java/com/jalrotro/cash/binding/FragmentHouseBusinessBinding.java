/*
 * Binds the fragment_house_business layout to a HouseBusinessLoanFragment. The constructor takes
 * 46 views from the inflated tree into fields, and the fragment becomes the click handler for
 * eleven of them. setFragment() and invalidateAll() set dirty bits and ask for a rebind. The later
 * executeBindings() pass reads and clears those bits under the object lock, then attaches or
 * detaches one shared OnClickListenerImpl that forwards each click to the fragment. The static
 * inflate() and bind() factories create instances, and bind() rejects any root view whose tag is
 * not this layout's marker.
 */
package com.jalrotro.cash.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.fragment.HouseBusinessLoanFragment;

public class FragmentHouseBusinessBinding extends android.databinding.ViewDataBinding {

    /**
     * The layout includes no other layouts, so mapBindings() receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the array slot for each view found by id, covering slots 15 to 45. Slots 0 to 14 are
     * filled from views carrying binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    public final RadioButton rbFirst;
    public final RadioButton rbSecond;
    public final EditText editHouseArea;
    public final EditText editHouseAreaMoney;
    public final EditText editHouseMoney;
    public final LinearLayout llArea;
    public final LinearLayout llPeriod;
    public final LinearLayout llBenjin;
    public final LinearLayout llBenxi;
    public final LinearLayout llRepayMethod;
    public final LinearLayout llRateType;
    /**
     * These four selector layouts are private and never used after the constructor. They are
     * fetched so that their binding tags can be cleared.
     */
    private final LinearLayout llRateSelector;
    private final LinearLayout llTermSelector;
    private final LinearLayout llPaySelector;
    private final LinearLayout llOtherSelector;
    public final RelativeLayout rlFirstRate;
    public final RelativeLayout rlRate;
    public final RelativeLayout rlHouseArea;
    public final RelativeLayout rlPrice;
    public final RelativeLayout rlLoanTerm;
    public final RelativeLayout rlRepayWay;
    public final TextView tvLabelOne;
    public final TextView tvLabelTwo;
    public final TextView tvSeparator;
    public final TextView tvAreaUnit;
    public final TextView tvBenjin;
    public final TextView tvBenxi;
    public final TextView tvCalcButton;
    public final TextView tvDescMoney;
    public final TextView tvDiscount;
    public final TextView tvFirstMonth;
    public final TextView tvFirstRate;
    public final TextView tvFirstTotalMoney;
    public final TextView tvHouseArea;
    public final TextView tvHousePrice;
    public final TextView tvHouseTotal;
    public final TextView tvMonthRepay;
    public final TextView tvRate;
    public final TextView tvRateBusiness;
    public final TextView tvRateCalculate;
    public final TextView tvRateTotal;
    public final TextView tvRepayMoneyBenjin;
    public final TextView tvRepayTotal;
    public final TextView tvTotalInterest;
    public final TextView tvTotalRepay;
    public final TextView tvYearDiscount;
    /**
     * Bit 0x1 marks a new fragment and bit 0x2 is set by invalidateAll(). executeBindings() treats either bit as a reason to
     * reassign the click listeners. Starting at -1 sets every bit until invalidateAll() narrows the value to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Written only by setFragment() and read once at the start of each executeBindings() pass.
     */
    private HouseBusinessLoanFragment fragment;
    /**
     * Created on the first pass that has a non-null fragment, then reused. Later passes only
     * change the fragment it points at.
     */
    private OnClickListenerImpl mFragmentOnClickListener;

    public FragmentHouseBusinessBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 46-slot array. Tagged views land at their tag's index (0 to 14), and the other
        // views land at the index sViewsWithIds gives their id. Each cast below must match the
        // view type in its slot, or construction throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
        this.rbFirst = (RadioButton) bindings[3];
        // Each of the fifteen tagged slots, 0 to 14, has its tag cleared once it is captured.
        // Views found by id keep their tags.
        this.rbFirst.setTag(null);
        this.rbSecond = (RadioButton) bindings[2];
        this.rbSecond.setTag(null);
        this.editHouseArea = (EditText) bindings[23];
        this.editHouseAreaMoney = (EditText) bindings[25];
        this.editHouseMoney = (EditText) bindings[17];
        this.llArea = (LinearLayout) bindings[21];
        this.llPeriod = (LinearLayout) bindings[5];
        this.llPeriod.setTag(null);
        this.llBenjin = (LinearLayout) bindings[41];
        this.llBenxi = (LinearLayout) bindings[37];
        this.llRepayMethod = (LinearLayout) bindings[4];
        this.llRepayMethod.setTag(null);
        this.llRateType = (LinearLayout) bindings[14];
        this.llRateType.setTag(null);
        // Slot 0 is the view tagged with the _0 suffix, which is the same tag that bind() checks
        // on the root.
        this.llRateSelector = (LinearLayout) bindings[0];
        this.llRateSelector.setTag(null);
        this.llTermSelector = (LinearLayout) bindings[1];
        this.llTermSelector.setTag(null);
        this.llPaySelector = (LinearLayout) bindings[10];
        this.llPaySelector.setTag(null);
        this.llOtherSelector = (LinearLayout) bindings[6];
        this.llOtherSelector.setTag(null);
        this.rlFirstRate = (RelativeLayout) bindings[12];
        this.rlFirstRate.setTag(null);
        this.rlRate = (RelativeLayout) bindings[11];
        this.rlRate.setTag(null);
        this.rlHouseArea = (RelativeLayout) bindings[7];
        this.rlHouseArea.setTag(null);
        this.rlPrice = (RelativeLayout) bindings[15];
        this.rlLoanTerm = (RelativeLayout) bindings[9];
        this.rlLoanTerm.setTag(null);
        this.rlRepayWay = (RelativeLayout) bindings[8];
        this.rlRepayWay.setTag(null);
        this.tvLabelOne = (TextView) bindings[18];
        this.tvLabelTwo = (TextView) bindings[19];
        this.tvSeparator = (TextView) bindings[24];
        this.tvAreaUnit = (TextView) bindings[26];
        this.tvBenjin = (TextView) bindings[36];
        this.tvBenxi = (TextView) bindings[35];
        this.tvCalcButton = (TextView) bindings[13];
        this.tvCalcButton.setTag(null);
        this.tvDescMoney = (TextView) bindings[43];
        this.tvDiscount = (TextView) bindings[20];
        this.tvFirstMonth = (TextView) bindings[42];
        this.tvFirstRate = (TextView) bindings[27];
        this.tvFirstTotalMoney = (TextView) bindings[28];
        this.tvHouseArea = (TextView) bindings[22];
        this.tvHousePrice = (TextView) bindings[16];
        this.tvHouseTotal = (TextView) bindings[29];
        this.tvMonthRepay = (TextView) bindings[38];
        this.tvRate = (TextView) bindings[30];
        this.tvRateBusiness = (TextView) bindings[32];
        this.tvRateCalculate = (TextView) bindings[31];
        this.tvRateTotal = (TextView) bindings[34];
        this.tvRepayMoneyBenjin = (TextView) bindings[44];
        this.tvRepayTotal = (TextView) bindings[45];
        this.tvTotalInterest = (TextView) bindings[39];
        this.tvTotalRepay = (TextView) bindings[40];
        this.tvYearDiscount = (TextView) bindings[33];
        // Stores this binding on the root view so that it can be found again from that view.
        setRootTag(root);
        // Schedules the first pass. No fragment is set yet, so that pass puts null listeners on
        // all eleven clickable views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped. 0x2 alone still passes
            // the 0x3 test in executeBindings(), so the listeners are still refreshed.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings() rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // True while any change is waiting for executeBindings(), including the state right after
            // construction.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is handled. Any other id returns false and leaves the binding
        // unchanged.
        switch (variableId) {

            case 7:
                // A non-null value of any other type throws ClassCastException here.
                setFragment((HouseBusinessLoanFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * A null fragment is accepted. The next executeBindings() then clears the click listeners on every bound
     * view.
     */
    public void setFragment(HouseBusinessLoanFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // The flag is set under the same lock executeBindings() uses to clear the flags, so a concurrent
            // pass cannot wipe it unseen.
            mDirtyFlags |= 0x1L;
        }
        // Keep this id equal to the case handled in setVariable(int, Object).
        notifyPropertyChanged(7);
        // Nothing changes on screen until the scheduled executeBindings() pass runs.
        super.requestRebind();
    }

    public HouseBusinessLoanFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0 to super), so every change
        // report is refused.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it in one locked step. A setFragment() that runs after this
        // point sets its bit again for the next pass, so the bit is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl fragmentOnClickListener = null;

        // The field is read once, so both blocks below act on the same fragment.
        HouseBusinessLoanFragment fragment = this.fragment;

        // Example: after setFragment(f) the flags hold 0x1, and 0x1 & 0x3 = 1, so the listener is
        // pointed at f. With no bits set, the pass changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {


            if (fragment != null) {
                // read fragment::onClick
                if (mFragmentOnClickListener == null) {
                    mFragmentOnClickListener = new OnClickListenerImpl();
                }
                // The return value is not needed because the fragment is already known to be
                // non-null.
                mFragmentOnClickListener.setFragment(fragment);
                fragmentOnClickListener = mFragmentOnClickListener;
            }
        }
        // When the fragment is null, fragmentOnClickListener is still null at this point. The
        // calls below then detach the old listeners instead of leaving them on the views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rbFirst.setOnClickListener(fragmentOnClickListener);
            this.rbSecond.setOnClickListener(fragmentOnClickListener);
            this.llPeriod.setOnClickListener(fragmentOnClickListener);
            this.llRepayMethod.setOnClickListener(fragmentOnClickListener);
            this.llRateType.setOnClickListener(fragmentOnClickListener);
            this.rlFirstRate.setOnClickListener(fragmentOnClickListener);
            this.rlRate.setOnClickListener(fragmentOnClickListener);
            this.rlHouseArea.setOnClickListener(fragmentOnClickListener);
            this.rlLoanTerm.setOnClickListener(fragmentOnClickListener);
            this.rlRepayWay.setOnClickListener(fragmentOnClickListener);
            this.tvCalcButton.setOnClickListener(fragmentOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private HouseBusinessLoanFragment fragment;

        public OnClickListenerImpl setFragment(HouseBusinessLoanFragment fragment) {
            this.fragment = fragment;
            // Returns itself for a non-null fragment and null otherwise. executeBindings() does
            // not use this result.
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Throws NullPointerException if no fragment was ever set. executeBindings() only attaches this
            // listener after giving it a non-null fragment.
            this.fragment.onClick(arg0);
        }
    }

    static {
        // Each put gives the slot for a view that has an id but no binding tag. If an id is not
        // present in the inflated layout, its slot stays null, and so does the matching field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_price, 15);
        sViewsWithIds.put(R.id.tv_house_price, 16);
        sViewsWithIds.put(R.id.edit_house_money, 17);
        // textView1, textView2, textView_x and tv_area_pingfang fill tvLabelOne, tvLabelTwo,
        // tvSeparator and tvAreaUnit. For these views the field names do not follow the ids.
        sViewsWithIds.put(R.id.textView1, 18);
        sViewsWithIds.put(R.id.textView2, 19);
        sViewsWithIds.put(R.id.tv_discount, 20);
        sViewsWithIds.put(R.id.ll_area, 21);
        sViewsWithIds.put(R.id.tv_house_area, 22);
        sViewsWithIds.put(R.id.edit_house_area, 23);
        sViewsWithIds.put(R.id.textView_x, 24);
        sViewsWithIds.put(R.id.edit_house_area_money, 25);
        sViewsWithIds.put(R.id.tv_area_pingfang, 26);
        sViewsWithIds.put(R.id.tv_first_rate, 27);
        sViewsWithIds.put(R.id.tv_first_totalmoney, 28);
        sViewsWithIds.put(R.id.tv_house_total, 29);
        sViewsWithIds.put(R.id.tv_rate, 30);
        sViewsWithIds.put(R.id.tv_rate_calculate, 31);
        sViewsWithIds.put(R.id.tv_rate_business, 32);
        sViewsWithIds.put(R.id.tv_year_discount, 33);
        sViewsWithIds.put(R.id.tv_rate_total, 34);
        sViewsWithIds.put(R.id.tv_benxi, 35);
        sViewsWithIds.put(R.id.tv_benjin, 36);
        sViewsWithIds.put(R.id.ll_benxi, 37);
        sViewsWithIds.put(R.id.tv_month_repay, 38);
        sViewsWithIds.put(R.id.tv_total_interest, 39);
        sViewsWithIds.put(R.id.tv_total_repay, 40);
        sViewsWithIds.put(R.id.ll_benjin, 41);
        sViewsWithIds.put(R.id.tv_first_month, 42);
        sViewsWithIds.put(R.id.tv_desc_money, 43);
        sViewsWithIds.put(R.id.tv_repay_money_benjin, 44);
        sViewsWithIds.put(R.id.tv_repay_total, 45);
    }

    public static FragmentHouseBusinessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHouseBusinessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding from its root. The cast
        // assumes that this layout maps to this class.
        return (FragmentHouseBusinessBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_house_business, root, attachToRoot, bindingComponent);
    }
    public static FragmentHouseBusinessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHouseBusinessBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller must attach the returned root itself. bind()
        // then checks the root's tag.
        return bind(inflater.inflate(R.layout.fragment_house_business, null, false), bindingComponent);
    }
    public static FragmentHouseBusinessBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHouseBusinessBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // equals() is called on the literal, so an untagged view (a null tag) also fails here. A
        // view from any other layout throws, and its tag appears in the message.
        if (!"layout/fragment_house_business_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHouseBusinessBinding(bindingComponent, view);
    }
}
