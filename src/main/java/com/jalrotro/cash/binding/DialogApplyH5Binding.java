/*
 * Binds the apply dialog layout to an object exposing its yes and no buttons. Click handling is
 * not wired here: there are no variables, observed fields or bound expressions. The binding keeps
 * one dirty bit, which invalidateAll sets and executeBindings clears. The constructor maps three
 * slots and marks itself dirty. Every static helper ends in that constructor, and bind requires
 * the root's tag to name dialog_apply_h5.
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

public class DialogApplyH5Binding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * The no button is slot 1, the yes button slot 2 and the root slot 0, hence the 3 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnApplyNo;
    public final Button btnApplyYes;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.btn_apply_no, 1);
        sViewsWithIds.put(R.id.btn_apply_yes, 2);
    }

    public DialogApplyH5Binding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, so onFieldChange never reacts.
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll narrows the flags to bit 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnApplyNo = (Button) bindings[1];
        this.btnApplyYes = (Button) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 makes hasPendingBindings return true until the next executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Only clears the flag, because neither button is bound to a value or listener here.
            this.mDirtyFlags = 0;
        }
    }

    public static DialogApplyH5Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogApplyH5Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding from the layout id; the cast assumes that id maps to
        // this class.
        return (DialogApplyH5Binding) DataBindingUtil.inflate(inflater, R.layout.dialog_apply_h5, root, attachToRoot, bindingComponent);
    }

    public static DialogApplyH5Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogApplyH5Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.dialog_apply_h5, null, false), bindingComponent);
    }

    public static DialogApplyH5Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogApplyH5Binding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this exact tag throws, so a view from another layout cannot be bound by
        // mistake.
        if ("layout/dialog_apply_h5_0".equals(view.getTag())) {
            return new DialogApplyH5Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
