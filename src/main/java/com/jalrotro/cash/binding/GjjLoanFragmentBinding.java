/*
 * Binds the GJJ loan fragment layout: a scroll view root and a background image found by the
 * resource id iv_business_background. A fragment can be stored and read back, but nothing here
 * reads it to set a view. invalidateAll() only marks a pass as pending, and executeBindings()
 * clears that mark. The static factories either inflate fragment_gjj_loan or check an existing
 * view's tag before building a binding.
 */
package com.jalrotro.cash.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.fragment.GjjLoanFragment;

public class GjjLoanFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because this layout has no included bindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes =
            null;
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // Maps R.id.iv_business_background to slot 1, so mapBindings() finds the image by its id.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.iv_business_background, 1);
    }

    private long dirtyFlags = -1;

    public final ImageView backgroundImage;


    private final ScrollView scrollView;

    private GjjLoanFragment fragment;

    public GjjLoanFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 because no local fields are observed, so onFieldChange(int, Object, int) always returns false.
        super(bindingComponent, root, 0);
        // Two slots: 0 is the scroll view root and 1 is the background image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.backgroundImage = (ImageView) bindings[1];
        this.scrollView = (ScrollView) bindings[0];
        // Only the root's tag is cleared here.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets flags to 0x2 and schedules a pass that only clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1 with 0x2. Only zero versus non-zero matters to the code
            // shown.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's flags are checked, because there are no child bindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True only for id 29. Other ids return false and change nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 29:
                // Throws ClassCastException if the object is not a GjjLoanFragment.
                setFragment((GjjLoanFragment
                		) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the reference only: no flag is set and no rebind is requested.
     */
    public void setFragment(GjjLoanFragment fragment) {
        this.fragment = fragment;
    }

    public GjjLoanFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without updating any view. hasPendingBindings() stays false until invalidateAll() runs again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    public static GjjLoanFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static GjjLoanFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_gjj_loan through DataBindingUtil with the given component.
        return (GjjLoanFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_gjj_loan, root, attachToRoot, bindingComponent);
    }

    public static GjjLoanFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static GjjLoanFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind() and its tag check.
        return bind(inflater.inflate(R.layout.fragment_gjj_loan, null, false), bindingComponent);
    }

    public static GjjLoanFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static GjjLoanFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails too, because equals() on the literal returns false.
        if (!"layout/fragment_gjj_loan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GjjLoanFragmentBinding(bindingComponent, view);
    }
}
