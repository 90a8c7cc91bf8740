/*
 * Wraps one loan-record list row and exposes its logo, name, arrow, apply-state and apply-time
 * views, which callers fill in directly. No variables are bound, so a rebind only clears the dirty
 * flag. All inflate and bind overloads end in the constructor, which maps the views by id and
 * schedules a first rebind.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;

public class ItemLoanRecordBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. Slot 0 is kept for the root, so the five ids take 1 to
     * 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_enter, 3);
        sViewsWithIds.put(R.id.tv_apply_state, 4);
        sViewsWithIds.put(R.id.tv_apply_time, 5);
    }
    
    public final ImageView ivEnter;
    public final ImageView ivLogo;
    private final RelativeLayout root;
    public final TextView tvApplyState;
    public final TextView tvApplyTime;
    public final TextView tvName;
    /**
     * Every bit is set until the constructor calls invalidateAll. After that, 0x1 means a rebind
     * is pending.
     */
    private long dirtyFlags = -1;

    public ItemLoanRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root at 0 and five id-mapped views. For example, tv_apply_state is put in
        // bindings[4] and becomes tvApplyState.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivEnter = (ImageView) bindings[3];
        this.ivLogo = (ImageView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Clears the root tag that bind checked, so calling bind on this same view again would
        // fail its tag check.
        this.root.setTag(null);
        this.tvApplyState = (TextView) bindings[4];
        this.tvApplyTime = (TextView) bindings[5];
        this.tvName = (TextView) bindings[2];
        // Stores this binding on the root view so it can be looked up from the view through
        // DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1;
        }
        // Schedules executeBindings for later. The flag set above is what hasPendingBindings
        // reports until then.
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
        // No variables exist in this layout, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags under the lock. Nothing further is bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ItemLoanRecordBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLoanRecordBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets the caller choose the parent and whether to attach. DataBindingUtil returns this
        // binding type for item_rv_loan_record.
        return (ItemLoanRecordBinding)DataBindingUtil.inflate(inflater, R.layout.item_rv_loan_record, root, attachToRoot, bindingComponent);
    }

    public static ItemLoanRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLoanRecordBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root has no container layout params, then runs the tag
        // check.
        return bind(inflater.inflate(R.layout.item_rv_loan_record, null, false), bindingComponent);
    }

    public static ItemLoanRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLoanRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from item_rv_loan_record passes. A null or different tag throws
        // with that tag in the message.
        if (!"layout/item_rv_loan_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLoanRecordBinding(bindingComponent, view);
    }

}
