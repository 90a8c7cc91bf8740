/*
 * Holds the type, title, content and limit text views of one home list row, looked up once by id
 * in the constructor. With no variables, setVariable refuses all ids, onFieldChange ignores all
 * changes and executeBindings merely clears the pending flag, so the caller writes the texts
 * itself. The inflate overloads and bind produce instances; bind requires the root tag of
 * list_item_home.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;

public class ListItemHomeBinding extends ViewDataBinding {

    /**
     * This layout includes no other layouts.
     */
    private static final IncludedLayouts includes = null;
    /**
     * Maps the four ids to slots 1 to 4 of the bindings array. Slot 0 is the RelativeLayout root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tv_type, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_content, 3);
        viewsWithIds.put(R.id.tv_limit, 4);
    }

    public final TextView contentText;
    public final TextView limitText;
    public final TextView titleText;
    public final TextView typeText;
    private final RelativeLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll sets the value to 1.
     */
    private long dirtyFlags = -1;

    public ListItemHomeBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields.
        super(bindingComponent, root, 0);

        // Five slots: the root plus four text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);

        this.rootLayout = ((RelativeLayout) bindings[0]);
        // Clears the root tag that was checked in bind. The binding is stored on the root
        // afterwards by setRootTag.
        this.rootLayout.setTag(null);

        this.contentText = ((TextView) bindings[3]);

        this.limitText = ((TextView) bindings[4]);

        this.titleText = ((TextView) bindings[2]);

        this.typeText = ((TextView) bindings[1]);

        setRootTag(root);

        // Schedules a first pass even though it binds nothing, so hasPendingBindings is true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidation until executeBindings clears the flag.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, since this layout takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clears the flag; there is no variable-dependent view to update.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ListItemHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row and attaches it to root only when attachToRoot is true.
        return (ListItemHomeBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_home, root, attachToRoot, bindingComponent);
    }

    public static ListItemHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflation, then the same tag check as bind.
        return bind(inflater.inflate(R.layout.list_item_home, null, false), bindingComponent);
    }

    public static ListItemHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from list_item_home that still has its layout tag passes. A view
        // that was already bound fails, because the constructor removed the tag.
        if (!"layout/list_item_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemHomeBinding(bindingComponent, view);
    }
}
