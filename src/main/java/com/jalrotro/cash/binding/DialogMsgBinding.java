/*
 * Binds the dialog_msg layout, whose root is itself the single TextView, to the tvMessage field.
 * The constructor maps one slot, clears the view's marker tag, registers the binding on the root
 * and schedules a first rebind. No variables exist, so the binding only tracks a dirty flag that
 * executeBindings resets to zero. The inflate overloads either go through DataBindingUtil with an
 * optional parent or inflate without a parent and pass the result through bind, which checks the
 * root's tag first.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.cash.R;

public class DialogMsgBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because the only bound view is the root itself, reached through its tag rather than an
     * id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView tvMessage;
    private long mDirtyFlags = -1L;

    public DialogMsgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvMessage = (TextView) bindings[0];
        this.tvMessage.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single invalidate-all bit; setting it makes hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it on the
        // spot.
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
            // Returns false for every id, telling callers that this layout declares no variable
            // with that id.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogMsgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogMsgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogMsgBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_msg, root, attachToRoot, bindingComponent);
    }
    public static DialogMsgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogMsgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_msg, null, false), bindingComponent);
    }
    public static DialogMsgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogMsgBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMsgBinding(bindingComponent, view);
    }
}
