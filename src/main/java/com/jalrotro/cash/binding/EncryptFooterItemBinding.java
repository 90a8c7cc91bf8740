/*
 * Binds the encrypt_footer_item layout, which has only a FrameLayout root and no named children.
 * The constructor maps that single slot, clears its marker tag, attaches the binding to the root
 * and requests a first rebind through invalidateAll. With no variables, observed fields or id map,
 * the dirty flag is the only state, and executeBindings resets it so hasPendingBindings turns
 * false. The static factories inflate the layout or wrap an existing view after checking its tag.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalrotro.cash.R;

public class EncryptFooterItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null since no child view is looked up by id; only the root slot exists.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EncryptFooterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root FrameLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x1 is the only flag this binding has.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default: return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
            long dirtyFlags = 0;
        // The lock shared with invalidateAll and hasPendingBindings makes the read and the reset
        // of mDirtyFlags a single step.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static EncryptFooterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static EncryptFooterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (EncryptFooterItemBinding)DataBindingUtil.inflate(inflater, R.layout.encrypt_footer_item, root, attachToRoot, bindingComponent);
    }
    public static EncryptFooterItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static EncryptFooterItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through bind so the root tag is verified before
        // construction.
        return bind(inflater.inflate(R.layout.encrypt_footer_item, null, false), bindingComponent);
    }
    public static EncryptFooterItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static EncryptFooterItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/encrypt_footer_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EncryptFooterItemBinding(bindingComponent, view);
    }
}
