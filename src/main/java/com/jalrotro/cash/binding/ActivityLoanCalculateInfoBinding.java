/*
 * Binds the repayment detail screen. mapBindings fills public fields for the summary texts, the
 * two plan rows and the repayment list view, and creates the binding for the included toolbar,
 * which this binding invalidates, polls and executes along with its own work. The two repay rows
 * share one LoanCalculateInfoClickHandler that forwards clicks to the bound activity. mDirtyFlags
 * uses bit 1 for a toolbar change, bit 2 for setActivity and bit 4 for invalidateAll, and
 * executeBindings reattaches the listeners only when bit 2 or 4 is set. The static factories reach
 * the constructor after checking the root tag.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.activity.LoanCalculateInfoActivity;

public class ActivityLoanCalculateInfoBinding extends ViewDataBinding {
    /**
     * The array has 16 slots: 0 is the root, 1 and 2 are tagged rows, 3 is the toolbar include,
     * and 4 to 15 come from the ids below.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds;

    private LoanCalculateInfoActivity activity;
    /**
     * Created the first time it is needed and then reused, with only its activity replaced.
     */
    private LoanCalculateInfoClickHandler clickHandler;
    public final LayoutToolbarBinding includedToolbar;
    private final LinearLayout layoutRoot;
    public final LinearLayout llBenjin;
    public final LinearLayout llBenxi;
    public final ListView lvRepay;
    public final RelativeLayout layoutRepayBenxi;
    public final RelativeLayout layoutRepayBenjin;
    public final TextView tvBenjin;
    public final TextView tvBenxi;
    public final TextView tvDescMoney;
    public final TextView tvFirstMonth;
    public final TextView tvMonthRepay;
    public final TextView tvRepayMoneyBenjin;
    public final TextView tvRepayTotal;
    public final TextView tvTotalInterest;
    public final TextView tvTotalRepay;
    private long mDirtyFlags;

    /**
     * Passes each click to the activity last given to withActivity.
     */
    public static class LoanCalculateInfoClickHandler implements View.OnClickListener {
        private LoanCalculateInfoActivity activity;

        public LoanCalculateInfoClickHandler withActivity(LoanCalculateInfoActivity LoanCalculateInfoActivity) {
            this.activity = LoanCalculateInfoActivity;
            // Null in gives null out, so executeBindings can hand the result straight to
            // setOnClickListener.
            return LoanCalculateInfoActivity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Depends on an earlier withActivity call with a non-null activity.
            this.activity.onClick(arg0);
        }
    }

    static {
        // The root in slot 0 includes layout_toolbar, whose binding lands in slot 3.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_benxi, 4);
        sViewsWithIds.put(R.id.tv_benjin, 5);
        sViewsWithIds.put(R.id.ll_benxi, 6);
        sViewsWithIds.put(R.id.tv_month_repay, 7);
        sViewsWithIds.put(R.id.tv_total_interest, 8);
        sViewsWithIds.put(R.id.tv_total_repay, 9);
        sViewsWithIds.put(R.id.ll_benjin, 10);
        sViewsWithIds.put(R.id.tv_first_month, 11);
        sViewsWithIds.put(R.id.tv_desc_money, 12);
        sViewsWithIds.put(R.id.tv_repay_money_benjin, 13);
        sViewsWithIds.put(R.id.tv_repay_total, 14);
        sViewsWithIds.put(R.id.lv_repay, 15);
    }

    public ActivityLoanCalculateInfoBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, id 0: the toolbar binding, handled by onChangeToolbar.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.llBenjin = (LinearLayout) bindings[10];
        this.llBenxi = (LinearLayout) bindings[6];
        this.lvRepay = (ListView) bindings[15];
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutRepayBenxi = (RelativeLayout) bindings[2];
        this.layoutRepayBenxi.setTag(null);
        this.layoutRepayBenjin = (RelativeLayout) bindings[1];
        this.layoutRepayBenjin.setTag(null);
        this.includedToolbar = (LayoutToolbarBinding) bindings[3];
        // Links the toolbar binding to this one as its container, so its rebinds run within this
        // binding's pass.
        setContainedBinding(this.includedToolbar);
        this.tvBenjin = (TextView) bindings[5];
        this.tvBenxi = (TextView) bindings[4];
        this.tvDescMoney = (TextView) bindings[12];
        this.tvFirstMonth = (TextView) bindings[11];
        this.tvMonthRepay = (TextView) bindings[7];
        this.tvRepayMoneyBenjin = (TextView) bindings[13];
        this.tvRepayTotal = (TextView) bindings[14];
        this.tvTotalInterest = (TextView) bindings[8];
        this.tvTotalRepay = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the invalidate-all bit; under the mask 6 in executeBindings it forces the
            // listeners to be reattached.
            this.mDirtyFlags = 4;
        }
        // The toolbar is invalidated too, so its views are rebound in the next pass.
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
        // Even with no work of its own pending, this binding reports pending while the toolbar has
        // pending work.
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // data binding id of the activity variable
            case 13:
                setActivity((LoanCalculateInfoActivity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setActivity(LoanCalculateInfoActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Bit 2 tells executeBindings that the activity changed.
            this.mDirtyFlags |= 2;
        }
        // Uses variable id 13, the same one that setVariable accepts.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public LoanCalculateInfoActivity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(LayoutToolbarBinding toolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Sets bit 1 only: a toolbar change leads to a pass that runs the toolbar's
                    // bindings but leaves the click listeners untouched.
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
        LoanCalculateInfoActivity activity = this.activity;
        LoanCalculateInfoClickHandler loanCalculateInfoClickHandler = null;
        // rebind click listeners when the activity changed or everything was invalidated
        if (!((dirtyFlags & 6) == 0 || activity == null)) {
            if (this.clickHandler == null) {
                this.clickHandler = new LoanCalculateInfoClickHandler();
            }
            // Example: after invalidateAll and then setActivity the flags are 6, and 6 & 6 = 6, so
            // the handler is pointed at the activity; flags of 1 give 1 & 6 = 0, and this step is
            // skipped.
            loanCalculateInfoClickHandler = this.clickHandler.withActivity(activity);
        }
        // With bit 2 or 4 set and no activity, null is passed and both rows lose their listener.
        if ((dirtyFlags & 6) != 0) {
            this.layoutRepayBenxi.setOnClickListener(loanCalculateInfoClickHandler);
            this.layoutRepayBenjin.setOnClickListener(loanCalculateInfoClickHandler);
        }
        // The toolbar's bindings run on every pass, whatever the flags held.
        executeBindingsOn(this.includedToolbar);
    }

    public static ActivityLoanCalculateInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanCalculateInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLoanCalculateInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_loan_calculate_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoanCalculateInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanCalculateInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent with no attach returns the unattached layout root for bind to check.
        return bind(inflater.inflate(R.layout.activity_loan_calculate_info, null, false), bindingComponent);
    }

    public static ActivityLoanCalculateInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanCalculateInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view other than this layout's tagged root, including one with no tag, throws a
        // RuntimeException.
        if ("layout/activity_loan_calculate_info_0".equals(view.getTag())) {
            return new ActivityLoanCalculateInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
