/*
 * Wraps the item_loading layout, whose single mapped view is its root ProgressBar. Nothing is
 * bound, so each rebind only clears the dirty flag. Every inflate and bind overload ends in the
 * constructor, which maps the root and schedules one rebind.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class ItemLoadingBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the root is the only mapped view, so no id lookup is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    
    private final ProgressBar progressBar;
    private long dirtyFlags = -1;

    public ItemLoadingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 1 holds just the root, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.progressBar = (ProgressBar) bindings[0];
        // Clears the root tag that bind checked, so bind rejects this same view if it is called on
        // it again.
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag in use. Setting it marks the layout for one rebind.
                dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. There is nothing to bind afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ItemLoadingBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLoadingBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding for item_loading and returns it, so the cast holds.
        return (ItemLoadingBinding)DataBindingUtil.inflate(inflater, com.jalrotro.cash.R.layout.item_loading, root, attachToRoot, bindingComponent);
    }

    public static ItemLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLoadingBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root gets no layout params from a container. It then
        // goes through the tag check in bind.
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.item_loading, null, false), bindingComponent);
    }

    public static ItemLoadingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLoadingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from item_loading, including one whose tag is null.
        if (!"layout/item_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLoadingBinding(bindingComponent, view);
    }

}
