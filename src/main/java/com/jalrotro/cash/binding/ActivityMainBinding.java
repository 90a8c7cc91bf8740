/*
 * Gives typed access to the main screen's content container, its radio group and four tab radio
 * buttons. The layout has no binding variables, no includes and no observed fields. The
 * constructor maps a 7-slot array by resource id and invalidates, and executeBindings only clears
 * the dirty state because there is nothing to push to the views. The static inflate and bind
 * methods create instances after checking the root's layout tag.
 */
package com.jalrotro.cash.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;

public class ActivityMainBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because this layout has no included layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the six ids to indexes 1 to 6; index 0 is the untagged-by-id root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.tab_group, 2);
        sViewsWithIds.put(R.id.tab_home, 3);
        sViewsWithIds.put(R.id.tab_credit, 4);
        sViewsWithIds.put(R.id.tab_loan, 5);
        sViewsWithIds.put(R.id.tab_my, 6);
    }
    // views
    public final android.widget.FrameLayout container;
    public final android.widget.RadioButton tabCredit;
    public final android.widget.RadioGroup tabGroup;
    public final android.widget.RadioButton tabHome;
    public final android.widget.RadioButton tabLoan;
    public final android.widget.RadioButton tabMy;
    // variables
    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout rootLayout;

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabCredit = (android.widget.RadioButton) bindings[4];
        this.tabGroup = (android.widget.RadioGroup) bindings[2];
        this.tabHome = (android.widget.RadioButton) bindings[3];
        this.tabLoan = (android.widget.RadioButton) bindings[5];
        this.tabMy = (android.widget.RadioButton) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit so hasPendingBindings reports true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id falls to the default and returns false, since this layout declares no
        // variables.
        boolean variableSet = true;
        switch (variableId) {
            default :
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock is the whole pass; it turns
        // hasPendingBindings back to false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

	public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMainBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent so that bind can check the tag and wrap the root.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    public static ActivityMainBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without the "layout/activity_main_0" tag, including a null tag, throws instead of
        // being bound.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }


}
