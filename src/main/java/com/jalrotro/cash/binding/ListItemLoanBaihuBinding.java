/*
 * Exposes the logo, title, content and rate label views of one ListItemLoanBaihu row as fields,
 * resolved once through mapBindings. The binding carries no variables or expressions: setVariable
 * and onFieldChange always return false, and executeBindings does nothing beyond resetting
 * dirtyFlags. Callers obtain it from an inflate overload or from bind, which accepts only a root
 * tagged for list_item_loan_baihu, and then fill the views themselves.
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

public class ListItemLoanBaihuBinding extends ViewDataBinding {

    /**
     * No included layouts in this row.
     */
    private static final IncludedLayouts includes = null;
    /**
     * Maps the four ids to slots 1 to 4. Slot 0 is the LinearLayout root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.iv_logo, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_content, 3);
        viewsWithIds.put(R.id.tv_rate_txt, 4);
    }

    public final ImageView logoImage;
    public final TextView contentText;
    public final TextView rateLabel;
    public final TextView titleText;
    private final LinearLayout rootLayout;
    /**
     * All bits are set until invalidateAll in the constructor sets it to 1.
     */
    private long dirtyFlags = -1;

    public ListItemLoanBaihuBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so field-change callbacks never trigger a rebind here.
        super(bindingComponent, root, 0);

        // Five slots: the root and the four id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);

        this.logoImage = ((ImageView) bindings[1]);

        this.rootLayout = ((LinearLayout) bindings[0]);
        // Clears the layout tag that bind checked. The root field exists only for this step.
        this.rootLayout.setTag(null);

        this.contentText = ((TextView) bindings[3]);

        this.rateLabel = ((TextView) bindings[4]);

        this.titleText = ((TextView) bindings[2]);

        // Attaches this binding to the root for later lookup through DataBindingUtil.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit stands for the whole row, as there is nothing finer to track.
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work only between invalidateAll and the next executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this row, so every id is refused.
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
            // Reads and clears the flags. No view here depends on a variable, so nothing else
            // happens.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ListItemLoanBaihuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemLoanBaihuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation through DataBindingUtil; attachToRoot decides whether the row is added to
        // root.
        return (ListItemLoanBaihuBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_loan_baihu, root, attachToRoot, bindingComponent);
    }

    public static ListItemLoanBaihuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemLoanBaihuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so validation happens in bind.
        return bind(inflater.inflate(R.layout.list_item_loan_baihu, null, false), bindingComponent);
    }

    public static ListItemLoanBaihuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemLoanBaihuBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the list_item_loan_baihu layout tag. A view already bound has lost
        // that tag and is rejected.
        if (!"layout/list_item_loan_baihu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemLoanBaihuBinding(bindingComponent, view);
    }
}
