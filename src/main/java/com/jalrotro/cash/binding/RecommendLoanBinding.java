/*
 * Binds the recommend-loan screen to a RecommendLoanActivity: taps on the address and occupation
 * rows go to the activity's onClick, and taps on the commit button go to its commitOnClick. The
 * constructor finds every view through mapBindings, embeds the toolbar binding and calls
 * invalidateAll, which queues the first pass. Changes are recorded as bits in dirtyFlags by
 * setActivity, invalidateAll or a toolbar field change. executeBindings later takes and clears
 * those bits, reattaches the listeners only when the activity or full-rebind bit is set, and
 * always runs the toolbar's own bindings. The static block runs at class initialisation, so
 * includes and viewsWithIds are filled before the constructor passes them to mapBindings.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrotro.cash.R;

public class RecommendLoanBinding extends android.databinding.ViewDataBinding  {

    /**
     * Filled in the static block: the root at slot 0 includes layout_toolbar, and its binding is
     * placed at slot 4 of the mapBindings array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to slots 5 through 10 of the mapBindings array, for the views found by id
     * rather than by position.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    public final EditText edtMoney;
    public final LinearLayout occupationLayout;
    public final LinearLayout addressLayout;
    private final LinearLayout rootLayout;
    private final Button commitButton;
    public final RadioGroup accumulationFundGroup;
    public final RadioGroup creditCardGroup;
    public final RadioGroup taobaoAccountGroup;
    public final LayoutToolbarBinding toolbar;
    public final TextView addressText;
    public final TextView occupationText;

    /**
     * Target of both click listeners. While it is null, executeBindings installs null listeners,
     * which removes any earlier handlers.
     */
    private com.jalrotro.cash.ui.activity.RecommendLoanActivity activity;

    /**
     * Created on the first pass that sees a non-null activity and reused after that; later passes
     * only swap its activity reference.
     */
    private ClickListener clickListener;

    private CommitClickListener commitClickListener;

    // bit 0: toolbar changed, bit 1: activity changed, bit 2: full rebind
    private long dirtyFlags = -1l;

    public RecommendLoanBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields. The toolbar is that field, with local id
        // 0, which is the case onFieldChange handles.
        super(bindingComponent, root, 1);
        // Returns 11 slots: 0 root, 1 address row, 2 occupation row, 3 commit button, 4 toolbar
        // binding, and 5 to 10 the views listed in viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        
        this.edtMoney = (EditText) bindings[5];
        this.occupationLayout = (LinearLayout) bindings[2];
        // Tags are cleared only on slots 0 to 3, the views not located through viewsWithIds; the
        // id-mapped views keep their tags.
        this.occupationLayout.setTag(null);
        this.addressLayout = (LinearLayout) bindings[1];
        this.addressLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commitButton = (Button) bindings[3];
        this.commitButton.setTag(null);
        this.accumulationFundGroup = (RadioGroup) bindings[8];
        this.creditCardGroup = (RadioGroup) bindings[10];
        this.taobaoAccountGroup = (RadioGroup) bindings[9];
        this.toolbar = (LayoutToolbarBinding) bindings[4];
        // Registers the toolbar so that its field changes reach onFieldChange and its rebinding is
        // driven from this binding.
        setContainedBinding(toolbar);
        this.addressText = (TextView) bindings[7];
        this.occupationText = (TextView) bindings[6];
        setRootTag(root);
        // Queues the first pass with only the 0x4 bit set, so listeners are installed even if no
        // activity has been set yet; in that case they are null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Overwrites the flags instead of ORing them. This drops any pending 0x1 or 0x2 bit, but
        // 0x4 alone still passes the 0x6 mask in executeBindings, so the listeners are rebuilt
        // anyway.
        synchronized(this) {
                dirtyFlags = 0x4l;
        }
        // The toolbar is invalidated separately because executeBindings here only hands it off and
        // does not touch its views.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        
            case 28 :
                setActivity((com.jalrotro.cash.ui.activity.RecommendLoanActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }            return variableSet;
    }

    /**
     * Sets bit 0x2, notifies property 28 and requests a rebind. The click listeners change on the
     * next executeBindings pass, not inside this call.
     */
    public void setActivity(com.jalrotro.cash.ui.activity.RecommendLoanActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public com.jalrotro.cash.ui.activity.RecommendLoanActivity getActivity() {
        return activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case  0 :
                return onChangeLayoutToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only toolbar field 0 counts as a change. It sets bit 0x1, which lies outside the 0x6 mask,
     * so the next pass reruns the toolbar and leaves the listeners alone.
     */
    private boolean onChangeLayoutToolbar(LayoutToolbarBinding LayoutToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so bits set while this pass runs
        // survive for the following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClickListener activityJavaLangObjectNull = null;
        com.jalrotro.cash.ui.activity.RecommendLoanActivity activity = this.activity;

        CommitClickListener activityCommitJavaLangObjectNull = null;

        // Worked example: after setActivity the flags are 0x2, and 0x2 & 0x6 = 0x2, so the
        // listeners are rebuilt. After a toolbar-only change the flags are 0x1, and 0x1 & 0x6 = 0,
        // so this block is skipped.
        if ((dirtyFlags & 0x6l) != 0) {

                // With a null activity both locals stay null, and the setOnClickListener calls
                // below then clear the handlers.
                if (activity != null) {
                    // read activity::onClick
                    if (clickListener == null) {
                        clickListener = new ClickListener();
                    }
                    // Returns this, because the activity is known to be non-null at this point.
                    activityJavaLangObjectNull = clickListener.setActivity(activity);
                }
                if (activity != null) {
                    // read activity::commitOnClick
                    if (commitClickListener == null) {
                        commitClickListener = new CommitClickListener();
                    }
                    activityCommitJavaLangObjectNull = commitClickListener.setActivity(activity);
                }
        }

        if ((dirtyFlags & 0x6l) != 0) {

            // Both rows share one listener, so the activity's onClick has to tell them apart by
            // the View it receives.
            this.occupationLayout.setOnClickListener(activityJavaLangObjectNull);
            this.addressLayout.setOnClickListener(activityJavaLangObjectNull);
            this.commitButton.setOnClickListener(activityCommitJavaLangObjectNull);
        }
        // Unconditional, so pending toolbar changes are applied even when no bit of this binding
        // was set.
        executeBindingsOn(toolbar);
    }

    public static RecommendLoanBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecommendLoanBinding inflate(android.view.LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecommendLoanBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the root tag before the
        // binding is built.
        return bind(inflater.inflate(R.layout.activity_recommend_loan, null, false), bindingComponent);
    }

    public static RecommendLoanBinding inflate(android.view.LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, inflation and binding go through DataBindingUtil.inflate, and the
        // result is cast to this type.
        return (RecommendLoanBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recommend_loan, root, attachToRoot, bindingComponent);
    }

    public static RecommendLoanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RecommendLoanBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. A missing tag also fails, because equals on null
        // returns false, and the exception message then shows null.
        if (!"layout/activity_recommend_loan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecommendLoanBinding(bindingComponent, view);
    }
    /**
     * Forwards clicks to the activity's onClick. executeBindings installs it only after giving it
     * a non-null activity.
     */
    public static class ClickListener implements View.OnClickListener{
        private com.jalrotro.cash.ui.activity.RecommendLoanActivity activity;

        public ClickListener setActivity(com.jalrotro.cash.ui.activity.RecommendLoanActivity activity) {
            this.activity = activity;
            // Returning null for a null activity lets the result go straight to setOnClickListener
            // to clear a handler.
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick(arg0);
        }
    }
    /**
     * Works the same way as ClickListener but calls commitOnClick; only the commit button uses it.
     */
    public static class CommitClickListener implements View.OnClickListener{
        private com.jalrotro.cash.ui.activity.RecommendLoanActivity activity;

        public CommitClickListener setActivity(com.jalrotro.cash.ui.activity.RecommendLoanActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.commitOnClick(arg0);
        }
    }
    static {
        // Sized 11 to match the slot count passed to mapBindings.
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {4},
            new int[] {R.layout.layout_toolbar});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.edt_money, 5);
        viewsWithIds.put(R.id.tv_occupation, 6);
        viewsWithIds.put(R.id.tv_address, 7);
        viewsWithIds.put(R.id.rg_accumulation_fund, 8);
        viewsWithIds.put(R.id.rg_Taobao_account, 9);
        viewsWithIds.put(R.id.rg_credit_card, 10);
    }
}
