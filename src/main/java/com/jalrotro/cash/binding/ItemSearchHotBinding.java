/*
 * Wraps one hot-search item, a LinearLayout root holding a single text view that callers set
 * directly. No variables are bound, so a rebind only clears the dirty flag. All inflate and bind
 * overloads end in the constructor, which maps both views and schedules a first rebind.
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

public class ItemSearchHotBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only tv_hot is looked up by id, into slot 1, next to the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_hot, 1);
    }
    
    private final LinearLayout root;
    public final TextView tvHot;
    /**
     * Every bit is set initially. After construction, 0x1 alone means a rebind is pending.
     */
    private long dirtyFlags = -1;

    public ItemSearchHotBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 covers the root and tvHot.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // Clears the root tag that bind matched, so bind rejects the same view if it is called on
        // it again.
        this.root.setTag(null);
        this.tvHot = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag. It stays set until executeBindings clears it.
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
        // Every id returns false because no variables are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag under the lock. Nothing else is bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ItemSearchHotBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchHotBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding for item_search_hot, so the cast holds for this
        // layout.
        return (ItemSearchHotBinding)DataBindingUtil.inflate(inflater, com.jalrotro.cash.R.layout.item_search_hot, root, attachToRoot, bindingComponent);
    }

    public static ItemSearchHotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchHotBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with no parent, then applies the tag check in bind.
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.item_search_hot, null, false), bindingComponent);
    }

    public static ItemSearchHotBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchHotBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of item_search_hot passes this check. Anything else throws.
        if (!"layout/item_search_hot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchHotBinding(bindingComponent, view);
    }

}
