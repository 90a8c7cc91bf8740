/*
 * Binds the fragment_loan layout, which includes layout_toolbar. The constructor takes eight slots
 * from the view tree, and slot 1 holds the included toolbar's own binding rather than a view. This
 * binding sets no listeners or values of its own: its executeBindings() only runs the toolbar's
 * pending bindings. invalidateAll() and hasPendingBindings() pass through to the toolbar, and a
 * change reported by the toolbar sets bit 0x1 here.
 */
package com.jalrotro.cash.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.fragment.LoanFragment;
import com.jalrotro.cash.widget.DropDownMenu;

public class FragmentLoanBinding extends android.databinding.ViewDataBinding {

    /**
     * Declares one included layout at slot 1, so mapBindings() returns a binding object there
     * instead of a view.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final DropDownMenu dropDownMenu;
    public final FrameLayout flLoanList;
    private final LinearLayout llRoot;
    public final FrameLayout tabBg1;
    public final FrameLayout tabBg2;
    public final FrameLayout tabBg3;
    public final LayoutToolbarBinding layoutToolbar;
    public final TextView tvRecommend;
    private LoanFragment fragment;
    /**
     * Bit 0x1 is set when the toolbar reports field 0, and bit 0x4 is set by invalidateAll().
     */
    private long mDirtyFlags = -1L;


    public FragmentLoanBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one local field id, id 0, which onFieldChange() maps to the toolbar.
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slot 1 the included toolbar binding, and slots 2 to 7 the views
        // listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.dropDownMenu = (DropDownMenu) bindings[4];
        this.flLoanList = (FrameLayout) bindings[3];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tabBg1 = (FrameLayout) bindings[5];
        this.tabBg2 = (FrameLayout) bindings[6];
        this.tabBg3 = (FrameLayout) bindings[7];
        this.layoutToolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding so that its changes reach onFieldChange() with
        // local id 0.
        setContainedBinding(this.layoutToolbar);
        this.tvRecommend = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1.
            mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well, so both bindings rebind on the next pass.
        this.layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the toolbar counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 28 is handled. Any other id returns false.
        switch (variableId) {

            case 28:
                setFragment((LoanFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only stores the fragment. No flag is set, and executeBindings() never reads it.
     */
    public void setFragment(LoanFragment Fragment) {
        this.fragment = Fragment;
    }

    public LoanFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the only one registered, by the toolbar in the constructor.
            case 0:
                return onChangeLayoutToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutToolbar(LayoutToolbarBinding layoutToolbar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the toolbar marks this binding dirty. Any other field id
            // returns false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are cleared under the lock, so a later report from the toolbar sets its bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs any bindings the toolbar has pending.
        executeBindingsOn(layoutToolbar);
    }

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        // Slot 0 (the root) contains one include: layout_toolbar, placed in slot 1 and inflated
        // from R.layout.layout_toolbar.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 are views found by id. An id that is missing from the layout leaves its
        // field null.
        sViewsWithIds.put(R.id.tv_recommend, 2);
        sViewsWithIds.put(R.id.fl_loan_list, 3);
        sViewsWithIds.put(R.id.dropDownMenu, 4);
        sViewsWithIds.put(R.id.tab_bg_1, 5);
        sViewsWithIds.put(R.id.tab_bg_2, 6);
        sViewsWithIds.put(R.id.tab_bg_3, 7);
    }

    public static FragmentLoanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding, which this cast expects to
        // be of this class.
        return (FragmentLoanBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_loan, root, attachToRoot, bindingComponent);
    }

    public static FragmentLoanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoanBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the caller must add the root to a view
        // tree.
        return bind(inflater.inflate(R.layout.fragment_loan, null, false), bindingComponent);
    }

    public static FragmentLoanBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoanBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without a tag also fails this check. Any root from another layout throws, and its
        // tag appears in the message.
        if (!"layout/fragment_loan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoanBinding(bindingComponent, view);
    }
}
