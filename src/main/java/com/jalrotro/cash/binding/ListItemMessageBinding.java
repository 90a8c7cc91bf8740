/*
 * Gives typed access to the views of the list_item_message row and binds no data. The inflate and
 * bind factories build an instance, and the constructor places the root and four id'd views into
 * fields. It then marks the binding dirty, so the data binding framework schedules one
 * executeBindings pass, which only clears that flag. Text and visibility are set by whoever holds
 * the public view fields.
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

/**
 * Binding for one row of the message list. MessageListAdapter fills the views directly, so the
 * layout declares no variables.
 */
public class ListItemMessageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is always the
     * root, so the ids take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvTime;
    public final View viewNewMessage;
    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the constructor
     * reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ListItemMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 5 must be one more than the highest slot in sViewsWithIds; a view put in
        // slot 5 would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root, and setRootTag below associates this binding
        // with the root view.
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvContent = (TextView) bindings[2];
        this.tvTime = (TextView) bindings[3];
        this.viewNewMessage = (View) bindings[4];
        setRootTag(root);
        // Leaves a single dirty bit and asks for a rebind, so executeBindings runs once and
        // pending bindings then read false.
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
            // Stays true from construction or invalidateAll until executeBindings resets the flags
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered here, so a change report never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // No expressions: only the flags are cleared.
            mDirtyFlags = 0;
        }
    }

    public static ListItemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemMessageBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_message, root, attachToRoot, bindingComponent);
    }
    public static ListItemMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent the root's layout_ attributes are not resolved against any container,
        // and bind then checks the marker tag.
        return bind(inflater.inflate(R.layout.list_item_message, null, false), bindingComponent);
    }
    public static ListItemMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from list_item_message carries this marker; any other view makes
        // the factory throw instead of casting the wrong views.
        if (!"layout/list_item_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMessageBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.view_new_message, 4);
    }
}
