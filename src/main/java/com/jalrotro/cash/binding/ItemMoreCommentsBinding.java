/*
 * Wraps one more-comments list row and exposes its logo and name views, plus the root
 * LinearLayout, which is public here. No variables are bound, so a rebind only clears the dirty
 * flag. Every inflate and bind overload ends in the constructor, which maps the three views and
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;

public class ItemMoreCommentsBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives iv_logo slot 1 and tv_name slot 2. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }
    
    public final ImageView ivLogo;
    /**
     * Public, so callers can reach the row container directly, for example to attach a listener to
     * the whole row.
     */
    public final LinearLayout root;
    public final TextView tvName;
    /**
     * All bits are set at creation. invalidateAll narrows this to 0x1, the one flag this binding
     * uses.
     */
    private long dirtyFlags = -1;

    public ItemMoreCommentsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3: the root and the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivLogo = (ImageView) bindings[1];
        this.root = (LinearLayout) bindings[0];
        // Clears the root tag checked by bind. The view then no longer matches that tag.
        this.root.setTag(null);
        this.tvName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Marks the one flag, then asks for a rebind pass.
                dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock. No view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ItemMoreCommentsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMoreCommentsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMoreCommentsBinding)DataBindingUtil.inflate(inflater, com.jalrotro.cash.R.layout.item_rv_more_comments, root, attachToRoot, bindingComponent);
    }

    public static ItemMoreCommentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMoreCommentsBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates detached, then hands the root to bind for the tag check and mapping.
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.item_rv_more_comments, null, false), bindingComponent);
    }

    public static ItemMoreCommentsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMoreCommentsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from any layout other than item_rv_more_comments, or with no tag, makes this
        // throw.
        if (!"layout/item_rv_more_comments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMoreCommentsBinding(bindingComponent, view);
    }

}
