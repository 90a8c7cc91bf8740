/*
 * Holds typed references to the many result views of the activity_house_group_detail layout and
 * routes clicks on its two tab views to a bound LoanCalculateGroupActivity. The constructor fills
 * eighteen slots, three from tagged views and fourteen by view ID plus the toolbar include, then
 * links the toolbar and invalidates. setActivity and invalidateAll set bits in dirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, attaches one
 * shared listener to both tabs or removes it, and runs the toolbar's bindings. The text views,
 * layouts and list are exposed only as references; no binding pass writes to them.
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
import com.jalrotro.cash.ui.activity.LoanCalculateGroupActivity;

public class LoanCalculateGroupBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Like every other text, layout and list field below, this reference is filled once in the
     * constructor and never changed by this class, so callers set any values on it.
     */
    public final TextView accumulationRepayText;
    public final TextView benjinText;
    public final LinearLayout benjinLayout;
    /**
     * One of the two tab views that receive the click listener; it comes from a tagged view in
     * slot 1.
     */
    public final RelativeLayout benjinTab;
    public final TextView benxiText;
    public final LinearLayout benxiLayout;
    /**
     * The second clickable tab, from slot 2; it shares the listener instance with benjinTab.
     */
    public final RelativeLayout benxiTab;
    public final TextView businessRepayText;
    public final TextView descMoneyText;
    public final TextView firstMonthText;
    public final ListView groupList;
    public final TextView monthRepayText;
    public final TextView repayAccumulationBenjinText;
    public final TextView repayBusinessBenjinText;
    public final TextView repayMoneyBenjinText;
    public final TextView totalInterestText;
    public final LayoutToolbarBinding toolbar;
    private final LinearLayout rootLayout;
    private LoanCalculateGroupActivity activity;
    /**
     * One listener serves both tabs. It is created when first needed and retargeted when the
     * activity changes.
     */
    private LoanCalculateGroupClickListener clickListener;
    // bit 0: toolbar changed, bit 1: activity changed, bit 2: invalidate all
    private long dirtyFlags = -1;

    /**
     * The 1 given to super reserves one observed field, which the toolbar uses as local field 0.
     */
    public LoanCalculateGroupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Eighteen slots: 0 is the root, 1 and 2 the tabs, 3 the toolbar include, and 4 to 17 come
        // from VIEWS_WITH_IDS.
        Object[] bindings = mapBindings(bindingComponent, root, 18, INCLUDES, VIEWS_WITH_IDS);
        // The views located by ID keep their tags untouched; only the root and the two tabs have
        // theirs cleared.
        this.accumulationRepayText = (TextView) bindings[10];
        this.benjinText = (TextView) bindings[5];
        this.benjinLayout = (LinearLayout) bindings[11];
        this.benjinTab = (RelativeLayout) bindings[1];
        // Removes the lookup tag from each tab once it is located.
        this.benjinTab.setTag(null);
        this.benxiText = (TextView) bindings[4];
        this.benxiLayout = (LinearLayout) bindings[6];
        this.benxiTab = (RelativeLayout) bindings[2];
        this.benxiTab.setTag(null);
        this.businessRepayText = (TextView) bindings[9];
        this.descMoneyText = (TextView) bindings[13];
        this.firstMonthText = (TextView) bindings[12];
        this.groupList = (ListView) bindings[17];
        this.monthRepayText = (TextView) bindings[7];
        this.repayAccumulationBenjinText = (TextView) bindings[16];
        this.repayBusinessBenjinText = (TextView) bindings[15];
        this.repayMoneyBenjinText = (TextView) bindings[14];
        this.totalInterestText = (TextView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[3];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Replaces the initial -1 with the invalidate-all bit, so the first pass attaches the tab
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with bit 2. Because 4 & 6 = 4, the next pass rewires the
            // tabs whatever was pending before.
            this.dirtyFlags = 4;
        }
        // The toolbar must be invalidated here, since executeBindings only runs it.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Local bits are checked first under the lock; when none are set, the toolbar decides.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (!this.toolbar.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles variable ID 17 only, casting it to LoanCalculateGroupActivity; other IDs return
        // false.
        switch (variableId) {
            case 17:
                setActivity((LoanCalculateGroupActivity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setActivity(LoanCalculateGroupActivity activity) {
        // Written before bit 1 is set, so the pass the flag schedules reads this activity.
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public LoanCalculateGroupActivity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(LayoutToolbarBinding toolbar, int fieldId) {
        switch (fieldId) {
            // A toolbar change on field 0 sets bit 0. That bit is outside mask 6, so it re-runs
            // the toolbar but leaves the tab listener untouched.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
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
            // Snapshot and reset happen together under the lock, so a change during the pass waits
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoanCalculateGroupActivity activity = this.activity;
        LoanCalculateGroupClickListener activityOnClickAndroidViewViewOnClickListener = null;
        // Requires bit 1 or 2 and a bound activity. After setActivity(a) the flags are 2, and 2 &
        // 6 = 2, so the cached listener is pointed at a.
        if (!((dirtyFlags & 6) == 0 || activity == null)) {
            if (this.clickListener == null) {
                activityOnClickAndroidViewViewOnClickListener = new LoanCalculateGroupClickListener();
                this.clickListener = activityOnClickAndroidViewViewOnClickListener;
            } else {
                activityOnClickAndroidViewViewOnClickListener = this.clickListener;
            }
            activityOnClickAndroidViewViewOnClickListener = activityOnClickAndroidViewViewOnClickListener.setActivity(activity);
        }
        // Both tabs get the same listener, and the activity's onClick receives the clicked view.
        // When the activity is null, both tabs lose their listener.
        if ((dirtyFlags & 6) != 0) {
            this.benxiTab.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.benjinTab.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // The toolbar's bindings run on every pass.
        executeBindingsOn(this.toolbar);
    }

    public static LoanCalculateGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanCalculateGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout resource is activity_house_group_detail; the cast relies on it resolving to
        // this class.
        return (LoanCalculateGroupBinding) DataBindingUtil.inflate(inflater, R.layout.activity_house_group_detail, root, attachToRoot, bindingComponent);
    }

    public static LoanCalculateGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanCalculateGroupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes through bind, so the root tag is verified.
        return bind(inflater.inflate(R.layout.activity_house_group_detail, null, false), bindingComponent);
    }

    public static LoanCalculateGroupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoanCalculateGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag string; otherwise RuntimeException is thrown
        // and no binding is built.
        if ("layout/activity_house_group_detail_0".equals(view.getTag())) {
            return new LoanCalculateGroupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        INCLUDES = new IncludedLayouts(18);
        // The view in slot 0 includes the toolbar layout, whose binding goes into slot 3.
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Untagged views are placed by ID into slots 4 to 17 in the order listed; each slot index
        // matches the index the constructor reads for the corresponding field.
        VIEWS_WITH_IDS.put(R.id.tv_benxi, 4);
        VIEWS_WITH_IDS.put(R.id.tv_benjin, 5);
        VIEWS_WITH_IDS.put(R.id.ll_benxi, 6);
        VIEWS_WITH_IDS.put(R.id.tv_month_repay, 7);
        VIEWS_WITH_IDS.put(R.id.tv_total_interest, 8);
        VIEWS_WITH_IDS.put(R.id.tv_business_repay, 9);
        VIEWS_WITH_IDS.put(R.id.tv_accmulation_repay, 10);
        VIEWS_WITH_IDS.put(R.id.ll_benjin, 11);
        VIEWS_WITH_IDS.put(R.id.tv_first_month, 12);
        VIEWS_WITH_IDS.put(R.id.tv_desc_money, 13);
        VIEWS_WITH_IDS.put(R.id.tv_repay_money_benjin, 14);
        VIEWS_WITH_IDS.put(R.id.tv_repay_business_benjin, 15);
        VIEWS_WITH_IDS.put(R.id.tv_repay_accmulation_benjin, 16);
        VIEWS_WITH_IDS.put(R.id.lv_group_list, 17);
    }

    // Forwards clicks to the bound activity; returns null when no activity is bound.
    public static class LoanCalculateGroupClickListener implements View.OnClickListener {
        private LoanCalculateGroupActivity activity;

        /**
         * Returns itself for a non-null activity, so executeBindings can pass the result straight
         * to both tabs.
         */
        public LoanCalculateGroupClickListener setActivity(LoanCalculateGroupActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.activity.onClick(view);
        }
    }
}
