/*
 * Binds the basic-info fragment layout, keeping only its root linear layout and a fragment
 * reference. No view takes a value from the fragment: setFragment() just stores it, and
 * executeBindings() only clears the dirty bits that invalidateAll() set. The static factories
 * either inflate fragment_basic_info or check an existing view's tag before building a binding.
 */
package com.jalrotro.cash.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.jalrotro.cash.ui.fragment.BasicInfoFragment;

public class BasicInfoFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because this layout has no included bindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes =
            null;
    /**
     * Null, so no view is looked up by resource id.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }

    /**
     * 0x2 is the bit invalidateAll() sets. Every bit starts set.
     */
    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    private BasicInfoFragment fragment;

    public BasicInfoFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 because this binding observes no local fields, so onFieldChange(int, Object, int) always returns
        // false.
        super(bindingComponent, root, 0);
        // One slot, holding the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets flags to 0x2 and schedules the first pass, which clears them again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1 with 0x2. executeBindings() reads no particular bit, so any
            // non-zero value only marks work as pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's flags are checked, because it has no child bindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True only for id 6. Any other id returns false and changes nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                // Throws ClassCastException if the object is not a BasicInfoFragment.
                setFragment((BasicInfoFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets no flag and requests no rebind, so changing the fragment never causes a pass.
     */
    public void setFragment(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    public BasicInfoFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared without updating any view. After one pass, hasPendingBindings() reports nothing pending
        // until invalidateAll() runs again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    public static BasicInfoFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BasicInfoFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_basic_info through DataBindingUtil with the given component.
        return (BasicInfoFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, com.jalrotro.cash.R.layout.fragment_basic_info, root, attachToRoot, bindingComponent);
    }

    public static BasicInfoFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BasicInfoFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind() and its tag check.
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.fragment_basic_info, null, false), bindingComponent);
    }

    public static BasicInfoFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BasicInfoFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a null or different tag, because equals() on the literal returns false.
        if (!"layout/fragment_basic_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BasicInfoFragmentBinding(bindingComponent, view);
    }
}
