/*
 * Wraps one inflated activity-center list row and exposes its theme image, title and arrow views
 * to callers, who fill them in directly. The layout binds no variables, so a rebind only clears
 * the dirty flag. Every inflate and bind overload ends in the constructor. The constructor maps
 * the view tree into an array indexed by the numbers in sViewsWithIds, then schedules a first
 * rebind.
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

public class ItemActivityCenterBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array from mapBindings. Slot 0 is always the root, so these
     * ids take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_theme, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_enter, 3);
    }
    
    public final ImageView ivEnter;
    public final ImageView ivTheme;
    private final RelativeLayout root;
    public final TextView tvTitle;
    /**
     * Starts with every bit set. Bit 0x1 means the whole layout must be rebound. It is only read
     * and written inside synchronized(this).
     */
    private long dirtyFlags = -1;

    public ItemActivityCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 holds the root plus the three id-mapped views. For example, the view with id
        // iv_theme lands in bindings[1] and becomes ivTheme.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivEnter = (ImageView) bindings[3];
        this.ivTheme = (ImageView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Clears the root tag that bind checked. After this, the same view no longer passes the
        // tag check in bind.
        this.root.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1;
        }
        // Only schedules executeBindings. Repeated requests before it runs lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a rebind was requested and executeBindings has not yet consumed it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags under the lock, so a request arriving during the pass sets a
        // fresh bit for the next one. There are no expressions to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ItemActivityCenterBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemActivityCenterBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemActivityCenterBinding)DataBindingUtil.inflate(inflater, com.jalrotro.cash.R.layout.item_rv_activity_center, root, attachToRoot, bindingComponent);
    }

    public static ItemActivityCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemActivityCenterBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.item_rv_activity_center, null, false), bindingComponent);
    }

    public static ItemActivityCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemActivityCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of item_rv_activity_center carries this tag. A view from another layout, or one
        // with a null tag, fails here and the message shows the tag it had.
        if (!"layout/item_rv_activity_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActivityCenterBinding(bindingComponent, view);
    }

}
