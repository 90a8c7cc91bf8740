/*
 * Binds the hint dialog layout. It exposes its text views and divider views and sends clicks on
 * the cancel and confirm views to the AlertFragmentDialog set as its dialog variable. setDialog,
 * or setVariable with the matching id, stores the dialog, ORs in bit 1 and requests a rebind.
 * executeBindings reads and clears the flags under the lock and then attaches or removes one
 * shared click listener. Every static inflate and bind helper ends in the constructor after the
 * root's tag has been checked against dialog_hint.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.dialog.AlertFragmentDialog;

public class DialogHintBinding extends ViewDataBinding {
    /**
     * Passes each click to the dialog in mDialog. One instance is kept in mHandler and reused
     * across rebinds.
     */
    public static class HintDialogClickListener implements View.OnClickListener {
        private AlertFragmentDialog mDialog;

        public HintDialogClickListener setDialog(AlertFragmentDialog dialog) {
            this.mDialog = dialog;
            // Returns null for a null dialog, so the result can go straight to setOnClickListener
            // and remove the listener.
            return this.mDialog == null ? null : this;
        }

        public void onClick(View arg0) {
            this.mDialog.onClick(arg0);
        }
    }

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 8 are the views registered by id. Slot 0 is the root, and slots 1 and 2 are the
     * confirm and cancel views, which get listeners. That makes 9 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private AlertFragmentDialog mDialog;
    // dirty bits: 1 = dialog set, 2 = invalidate all
    private long mDirtyFlags;
    private HintDialogClickListener mHandler;
    private final LinearLayout rootLayout;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvContent;
    public final TextView tvLogo;
    public final TextView tvRegister;
    public final TextView tvTitle;
    public final View viewHorizontal;
    public final View viewVertical;

    static {
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_logo, 5);
        sViewsWithIds.put(R.id.tv_register, 6);
        sViewsWithIds.put(R.id.view_horizontal, 7);
        sViewsWithIds.put(R.id.view_vertical, 8);
    }

    public DialogHintBinding(DataBindingComponent bindingComponent, View root) {
        // No observable local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCancel = (TextView) bindings[2];
        // The cancel and confirm views have their binding tags cleared because executeBindings
        // sets their listeners.
        this.tvCancel.setTag(null);
        this.tvConfirm = (TextView) bindings[1];
        this.tvConfirm.setTag(null);
        this.tvContent = (TextView) bindings[4];
        this.tvLogo = (TextView) bindings[5];
        this.tvRegister = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[3];
        this.viewHorizontal = (View) bindings[7];
        this.viewVertical = (View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 2, the invalidate-all bit, which the mask in
            // executeBindings also covers.
            this.mDirtyFlags = 2;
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
        boolean z = true;
        switch (variableId) {
            case 14:
                setDialog((AlertFragmentDialog) variable);
                break;
            default:
                // Other ids return false so the caller knows the variable does not belong to this
                // layout.
                z = false;
                break;
        }
        return z;
    }

    public void setDialog(AlertFragmentDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            // ORs bit 1 into the flags instead of assigning, so a pending full invalidation (bit
            // 2) is kept.
            this.mDirtyFlags |= 1;
        }
        // Reports the change under the same id that setVariable dispatches on.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public AlertFragmentDialog getDialog() {
        return this.mDialog;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AlertFragmentDialog dialog = this.mDialog;
        View.OnClickListener dialogandroid = null;
        // Mask 3 covers both the dialog-set and invalidate-all bits. The handler is created
        // lazily, only once a dialog exists. For example, flags 2 right after construction with no
        // dialog leave mHandler null, and a later setDialog gives flags 1 and creates it.
        if (!(((dirtyFlags & 3) == 0 || dialog == null) || this.mHandler != null)) {
            this.mHandler = new HintDialogClickListener();
        }
        // Skipped when no dialog is set, leaving the listener null.
        if ((dirtyFlags & 3) != 0 && dialog != null) {
            dialogandroid = this.mHandler.setDialog(dialog);
        }
        // Any pass with bit 1 or 2 rewrites both listeners. A setDialog(null) therefore reaches
        // here with null and detaches cancel and confirm.
        if ((dirtyFlags & 3) != 0) {
            this.tvCancel.setOnClickListener(dialogandroid);
            this.tvConfirm.setOnClickListener(dialogandroid);
        }
    }

    public static DialogHintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogHintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogHintBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_hint, root, attachToRoot, bindingComponent);
    }

    public static DialogHintBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogHintBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.dialog_hint, null, false), bindingComponent);
    }

    public static DialogHintBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogHintBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for dialog_hint is accepted. Any other view throws, with its tag in
        // the message.
        if ("layout/dialog_hint_0".equals(view.getTag())) {
            return new DialogHintBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
