/*
 * Gives typed access to the toolbar layout's root Toolbar and its left, title and right views,
 * found once by id when the binding is built. It has no variables and no expressions, so no data
 * flows into the views from here. ActivityApplyDetailBinding holds one as includedToolbar,
 * invalidates it together with itself and flushes it at the end of its own pass.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrotro.cash.R;

public class LayoutToolbarBinding extends ViewDataBinding {

    /**
     * Null because this layout nests no other layout.
     */
    private static final IncludedLayouts includes = null;

    /**
     * Maps the three ids to slots 1 to 3. Slot 0 is the Toolbar root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tv_left, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_right, 3);
    }

    public final Toolbar toolbar;

    public final ImageView leftImage;

    public final TextView rightText;

    public final TextView titleText;
    private long dirtyFlags = -1;

    public LayoutToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, so there is nothing for onFieldChange to report.
        super(bindingComponent, root, 0);

        // Four slots: the root plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);

        this.toolbar = ((Toolbar) bindings[0]);
        // Clears the tag that mapBindings read on the root. setRootTag then stores the binding on
        // the root.
        this.toolbar.setTag(null);

        this.leftImage = ((ImageView) bindings[1]);

        this.rightText = ((TextView) bindings[3]);

        this.titleText = ((TextView) bindings[2]);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables to track separately.
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids belong to this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Only clears the pending state. No view depends on data, so afterwards hasPendingBindings
        // returns false.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static LayoutToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutToolbarBinding) DataBindingUtil.inflate(inflater, R.layout.layout_toolbar, root, attachToRoot, bindingComponent);
    }

    public static LayoutToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_toolbar, null, false), bindingComponent);
    }

    public static LayoutToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not name layout_toolbar, including a view this
        // binding already cleared.
        if (!"layout/layout_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToolbarBinding(bindingComponent, view);
    }
}
