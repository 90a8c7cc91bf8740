/*
 * Binds the activity_test layout to an object that exposes its share button, with no variables to
 * set and no bound expressions. The constructor maps the view tree into slots by binding index,
 * copies the slots it needs into fields, and marks the binding dirty. After that, invalidateAll
 * sets a single dirty bit, hasPendingBindings reports it, and executeBindings clears it. Every
 * static inflate and bind helper ends in the constructor, and bind rejects any view whose tag does
 * not name this layout.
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

public class ActivityTestBinding extends ViewDataBinding {
    
    public final Button btnShare;
    private final LinearLayout rootLayout;
    
    /**
     * Starts with every bit set, so the binding already counts as pending before invalidateAll
     * narrows it to the one bit this layout uses.
     */
    private long mDirtyFlags = -1L;
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        // Gives the share button slot 1. Slot 0 is the root, which is why mapBindings below is
        // asked for 2 slots.
        sViewsWithIds.put(R.id.btn_share, 1);
    }
    
    public ActivityTestBinding(DataBindingComponent bindingComponent, View root) {
        // The final argument is the number of observable local fields, and there are none here, so
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.btnShare = (Button) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the root view before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only dirty bit. Once set, hasPendingBindings returns true until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a concurrent invalidateAll either
            // lands before the read or leaves its bit for the next pass. Nothing is bound, so the
            // only effect is that hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityTestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityTestBinding)DataBindingUtil.inflate(inflater, R.layout.activity_test, root, attachToRoot, bindingComponent);
    }
    public static ActivityTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTestBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // applies on this path too.
        return bind(inflater.inflate(R.layout.activity_test, null, false), bindingComponent);
    }
    public static ActivityTestBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTestBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of the inflated layout must carry exactly this tag. A view with no tag fails
        // with a message ending in "null".
        if (!"layout/activity_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTestBinding(bindingComponent, view);
    }
}
