/*
 * Binds the dialog_verify_login layout, a LinearLayout root holding one button exposed as
 * btnVerifyLogin. Construction maps two slots, strips the root's marker tag, registers the binding
 * on the root and calls invalidateAll, which sets the lone dirty bit and requests a rebind. With
 * no variables or expressions, executeBindings only swaps the dirty flags to zero under the object
 * lock. Callers obtain instances through the inflate or bind factories, and bind throws if the
 * root's tag does not match this layout.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;

public class DialogVerifyLoginBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only btn_verify_login is registered, at slot 1; the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final Button btnVerifyLogin;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.btn_verify_login, 1);
    }

    public DialogVerifyLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.btnVerifyLogin = (Button) bindings[1];
        // The root is kept in a private field; callers reach it through getRoot on the base class.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        synchronized (this) {
            // Reading and resetting under one lock means a later invalidateAll sets the flag again
            // and requests its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogVerifyLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogVerifyLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogVerifyLoginBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_verify_login, root, attachToRoot, bindingComponent);
    }
    public static DialogVerifyLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogVerifyLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not resolved against a
        // container, then validates the tag through bind.
        return bind(inflater.inflate(R.layout.dialog_verify_login, null, false), bindingComponent);
    }
    public static DialogVerifyLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogVerifyLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_verify_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogVerifyLoginBinding(bindingComponent, view);
    }
}
