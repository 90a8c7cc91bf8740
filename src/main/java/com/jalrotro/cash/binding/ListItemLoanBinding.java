/*
 * Gives field access to the eleven id-bearing views of one loan list row: logo, divider, title,
 * two labels, content, rate and people-count pairs, and a tag text. The views are looked up once
 * in the constructor through mapBindings. Nothing is data-bound: setVariable and onFieldChange
 * always return false, and executeBindings only resets the pending flag, so every value comes from
 * code that writes to these fields. Instances come from the inflate overloads, or from bind on a
 * root tagged for list_item_loan.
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

public class ListItemLoanBinding extends ViewDataBinding {

    /**
     * The row includes no other layouts.
     */
    private static final IncludedLayouts includes = null;
    /**
     * Maps eleven ids to slots 1 to 11 of the bindings array. Slot 0 is the LinearLayout root. The
     * slot numbers must match the casts in the constructor.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.iv_logo, 1);
        viewsWithIds.put(R.id.view_line, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.tv_label_1, 4);
        viewsWithIds.put(R.id.tv_label_2, 5);
        viewsWithIds.put(R.id.tv_content, 6);
        viewsWithIds.put(R.id.tv_rate_txt, 7);
        viewsWithIds.put(R.id.tv_rate, 8);
        viewsWithIds.put(R.id.tv_number_of_people_txt, 9);
        viewsWithIds.put(R.id.tv_number_of_people, 10);
        viewsWithIds.put(R.id.tv_tag, 11);
    }

    public final ImageView logoImage;
    public final TextView contentText;
    public final TextView label1Text;
    public final TextView label2Text;
    public final TextView peopleCountText;
    public final TextView peopleCountLabel;
    public final TextView rateText;
    public final TextView rateLabel;
    public final TextView tagText;
    public final TextView titleText;
    public final View dividerView;
    private final LinearLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public ListItemLoanBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields.
        super(bindingComponent, root, 0);

        // Twelve slots: the root plus the eleven id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);

        this.logoImage = ((ImageView) bindings[1]);

        this.rootLayout = ((LinearLayout) bindings[0]);
        // Clears the layout tag that bind verified. The private root field serves only this step.
        this.rootLayout.setTag(null);

        this.contentText = ((TextView) bindings[6]);

        this.label1Text = ((TextView) bindings[4]);

        this.label2Text = ((TextView) bindings[5]);

        this.peopleCountText = ((TextView) bindings[10]);

        this.peopleCountLabel = ((TextView) bindings[9]);

        this.rateText = ((TextView) bindings[8]);

        this.rateLabel = ((TextView) bindings[7]);

        this.tagText = ((TextView) bindings[11]);

        this.titleText = ((TextView) bindings[3]);

        // Cast only to View, so code using dividerView gets no widget-specific methods.
        this.dividerView = ((View) bindings[2]);

        // Stores the binding on the root so it can be retrieved from the row view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers the whole row.
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only while a pass is pending after invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The row defines no variables, so every id is refused.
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
            // Reads and clears the flags without updating any view. After this, hasPendingBindings
            // returns false.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ListItemLoanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemLoanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflation and attaches the row to root only when
        // attachToRoot is true.
        return (ListItemLoanBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_loan, root, attachToRoot, bindingComponent);
    }

    public static ListItemLoanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemLoanBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root tag in bind.
        return bind(inflater.inflate(R.layout.list_item_loan, null, false), bindingComponent);
    }

    public static ListItemLoanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemLoanBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root still carries the list_item_loan layout tag. The constructor
        // clears it, so a second bind on the same view is rejected.
        if (!"layout/list_item_loan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemLoanBinding(bindingComponent, view);
    }
}
