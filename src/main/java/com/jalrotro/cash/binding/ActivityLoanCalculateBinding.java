/*
 * Binds the loan calculator screen. mapBindings pulls the input fields, option rows and result
 * texts into public fields and creates a separate binding for the included toolbar, which this
 * binding then invalidates, checks and executes along with itself. Clicks on the rate-type row,
 * the three option rows and the calculate button all go through one LoanCalculateClickHandler,
 * which forwards them to the bound activity's onClick. mDirtyFlags uses three bits: 1 when the
 * toolbar binding reports a change, 2 when setActivity runs, and 4 on invalidateAll; only bits 2
 * and 4 cause the listeners to be reattached. The static factories reach the constructor after a
 * tag check.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.activity.LoanCalculateActivity;

public class ActivityLoanCalculateBinding extends ViewDataBinding {
    /**
     * The array has 25 slots, and include entry 0 describes what the view in slot 0 includes.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(25);
    private static final SparseIntArray sViewsWithIds;

    private LoanCalculateActivity activity;
    /**
     * Reused across rebinds, so the listener object stays the same and only the activity inside it
     * is swapped.
     */
    private LoanCalculateClickHandler clickHandler;
    public final EditText editLoanMoney;
    public final EditText editLoanRate;
    public final LayoutToolbarBinding includedToolbar;
    public final LinearLayout layoutRateType;
    private final LinearLayout layoutLoanType1;
    private final LinearLayout layoutRepayType;
    public final RelativeLayout layoutBenxiOption;
    public final RelativeLayout layoutBenjinOption;
    public final RelativeLayout layoutFirstOption;
    public final LinearLayout llBenjin;
    public final LinearLayout llBenxi;
    public final TextView tvBenjin;
    public final TextView tvBenxi;
    public final TextView tvCalculate;
    public final TextView tvDescMoney;
    public final TextView tvFirstMonth;
    public final TextView tvLoanHint;
    public final TextView tvMonthRepay;
    public final TextView tvRate;
    public final TextView tvRateCalculate;
    public final TextView tvRateHint;
    public final TextView tvRepayMoneyBenjin;
    public final TextView tvRepayTotal;
    public final TextView tvTotalInterest;
    public final TextView tvTotalRepay;
    private long mDirtyFlags;

    /**
     * Forwards each click it receives to the activity last given to withActivity.
     */
    public static class LoanCalculateClickHandler implements View.OnClickListener {
        private LoanCalculateActivity activity;

        public LoanCalculateClickHandler withActivity(LoanCalculateActivity LoanCalculateActivity) {
            this.activity = LoanCalculateActivity;
            // A null activity yields null, so callers get no listener at all rather than one with
            // nothing to forward to.
            return LoanCalculateActivity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Depends on an earlier withActivity call with a non-null activity.
            this.activity.onClick(arg0);
        }
    }

    static {
        // The view in slot 0 includes layout_toolbar, whose binding goes in slot 7. Slots 8 to 24
        // are filled from the ids below, and slots 1 to 6 from layout tags.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{7}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_loan_money, 8);
        sViewsWithIds.put(R.id.textView1, 9);
        sViewsWithIds.put(R.id.tv_rate, 10);
        sViewsWithIds.put(R.id.tv_rate_calculate, 11);
        sViewsWithIds.put(R.id.edit_loan_rate, 12);
        sViewsWithIds.put(R.id.textView3, 13);
        sViewsWithIds.put(R.id.tv_benxi, 14);
        sViewsWithIds.put(R.id.tv_benjin, 15);
        sViewsWithIds.put(R.id.ll_benxi, 16);
        sViewsWithIds.put(R.id.tv_month_repay, 17);
        sViewsWithIds.put(R.id.tv_total_interest, 18);
        sViewsWithIds.put(R.id.tv_total_repay, 19);
        sViewsWithIds.put(R.id.ll_benjin, 20);
        sViewsWithIds.put(R.id.tv_first_month, 21);
        sViewsWithIds.put(R.id.tv_desc_money, 22);
        sViewsWithIds.put(R.id.tv_repay_money_benjin, 23);
        sViewsWithIds.put(R.id.tv_repay_total, 24);
    }

    public ActivityLoanCalculateBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange treats as the toolbar
        // binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Slot 7 holds a LayoutToolbarBinding rather than a View because of the include entry set
        // up in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.editLoanMoney = (EditText) bindings[8];
        this.editLoanRate = (EditText) bindings[12];
        this.llBenjin = (LinearLayout) bindings[20];
        this.llBenxi = (LinearLayout) bindings[16];
        this.layoutRateType = (LinearLayout) bindings[6];
        this.layoutRateType.setTag(null);
        this.layoutLoanType1 = (LinearLayout) bindings[0];
        this.layoutLoanType1.setTag(null);
        this.layoutRepayType = (LinearLayout) bindings[2];
        this.layoutRepayType.setTag(null);
        this.layoutBenxiOption = (RelativeLayout) bindings[4];
        this.layoutBenxiOption.setTag(null);
        this.layoutBenjinOption = (RelativeLayout) bindings[3];
        this.layoutBenjinOption.setTag(null);
        this.layoutFirstOption = (RelativeLayout) bindings[1];
        this.layoutFirstOption.setTag(null);
        this.tvLoanHint = (TextView) bindings[9];
        this.tvRateHint = (TextView) bindings[13];
        this.includedToolbar = (LayoutToolbarBinding) bindings[7];
        // Makes this binding the container of the toolbar binding, so the toolbar's rebinds run as
        // part of this one's.
        setContainedBinding(this.includedToolbar);
        this.tvBenjin = (TextView) bindings[15];
        this.tvBenxi = (TextView) bindings[14];
        this.tvCalculate = (TextView) bindings[5];
        this.tvCalculate.setTag(null);
        this.tvDescMoney = (TextView) bindings[22];
        this.tvFirstMonth = (TextView) bindings[21];
        this.tvMonthRepay = (TextView) bindings[17];
        this.tvRate = (TextView) bindings[10];
        this.tvRateCalculate = (TextView) bindings[11];
        this.tvRepayMoneyBenjin = (TextView) bindings[23];
        this.tvRepayTotal = (TextView) bindings[24];
        this.tvTotalInterest = (TextView) bindings[18];
        this.tvTotalRepay = (TextView) bindings[19];
        setRootTag(root);
        // Replaces the initial -1 with 4 and schedules the first pass; that pass installs the
        // listeners, or null if no activity has been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The toolbar is invalidated as well, so its views are rebound when executeBindings
        // reaches executeBindingsOn.
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; pending work in the included toolbar counts as
        // pending work of this binding.
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // data binding id of the activity variable
            case 8:
                setActivity((LoanCalculateActivity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setActivity(LoanCalculateActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Bit 2 marks the activity change, and executeBindings tests it through the mask 6.
            this.mDirtyFlags |= 2;
        }
        // 8 is the same variable id that setVariable accepts, so property listeners hear of the
        // change under that id.
        notifyPropertyChanged(8);
        // Schedules executeBindings, where the click listeners are moved to the new activity.
        super.requestRebind();
    }

    public LoanCalculateActivity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the toolbar binding, observed through the count of 1 passed to
                // the constructor.
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(LayoutToolbarBinding toolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 1 records a toolbar change; it lies outside the mask 6, so it leaves the
                    // click listeners alone.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LoanCalculateActivity activity = this.activity;
        LoanCalculateClickHandler loanCalculateClickHandler = null;
        // rebind click listeners when the activity changed or everything was invalidated
        if (!((dirtyFlags & 6) == 0 || activity == null)) {
            if (this.clickHandler == null) {
                this.clickHandler = new LoanCalculateClickHandler();
            }
            // Example: after setActivity alone the flags are 2, and 2 & 6 = 2, so the handler is
            // pointed at the activity; after only a toolbar change they are 1, and 1 & 6 = 0, so
            // this step is skipped.
            loanCalculateClickHandler = this.clickHandler.withActivity(activity);
        }
        // When bit 2 or 4 is set but the activity is null, the handler stays null and all five
        // listeners are cleared.
        if ((dirtyFlags & 6) != 0) {
            this.layoutRateType.setOnClickListener(loanCalculateClickHandler);
            this.layoutBenxiOption.setOnClickListener(loanCalculateClickHandler);
            this.layoutBenjinOption.setOnClickListener(loanCalculateClickHandler);
            this.layoutFirstOption.setOnClickListener(loanCalculateClickHandler);
            this.tvCalculate.setOnClickListener(loanCalculateClickHandler);
        }
        // The toolbar's pending bindings run on every pass, whichever bits were set.
        executeBindingsOn(this.includedToolbar);
    }

    public static ActivityLoanCalculateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanCalculateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLoanCalculateBinding) DataBindingUtil.inflate(inflater, R.layout.activity_loan_calculate, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoanCalculateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanCalculateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the layout root unattached, and bind
        // checks it by tag.
        return bind(inflater.inflate(R.layout.activity_loan_calculate, null, false), bindingComponent);
    }

    public static ActivityLoanCalculateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanCalculateBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; any other view makes a
        // RuntimeException that names the tag found.
        if ("layout/activity_loan_calculate_0".equals(view.getTag())) {
            return new ActivityLoanCalculateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
