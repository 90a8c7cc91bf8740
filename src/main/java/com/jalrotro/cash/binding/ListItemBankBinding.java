/*
 * Gives typed access to the logo, title, content and bank label views of one bank list row, found
 * once by id when the binding is built. No variables exist, so setVariable refuses every id and
 * executeBindings only resets the pending flag; callers set the views directly. Instances come
 * from the inflate overloads, or from bind on a view whose root tag names list_item_bank.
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

public class ListItemBankBinding extends ViewDataBinding {

    /**
     * No nested layouts.
     */
    private static final IncludedLayouts includes = null;
    /**
     * Maps the four ids to slots 1 to 4 of the bindings array. Slot 0 is the RelativeLayout root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.iv_logo, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_content, 3);
        viewsWithIds.put(R.id.tv_bank_txt, 4);
    }

    public final ImageView logoImage;
    public final TextView bankLabel;
    public final TextView contentText;
    public final TextView titleText;
    private final RelativeLayout rootLayout;
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces that with 1.
     */
    private long dirtyFlags = -1;

    public ListItemBankBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);

        // Five slots: the root plus the four id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);

        this.logoImage = ((ImageView) bindings[1]);

        this.rootLayout = ((RelativeLayout) bindings[0]);
        // The root is kept private and is used only to clear the tag that mapBindings and bind
        // relied on.
        this.rootLayout.setTag(null);

        this.bankLabel = ((TextView) bindings[4]);

        this.contentText = ((TextView) bindings[3]);

        this.titleText = ((TextView) bindings[2]);

        // Stores the binding on the root so DataBindingUtil can find it from the row view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks the whole row as needing a pass.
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
        // The row declares no variables, so every id returns false.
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
            // The flags are read and cleared but select no work, because no view here depends on a
            // variable.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ListItemBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil, which attaches the row to root when attachToRoot is true.
        return (ListItemBankBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_bank, root, attachToRoot, bindingComponent);
    }

    public static ListItemBankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemBankBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.list_item_bank, null, false), bindingComponent);
    }

    public static ListItemBankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemBankBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards against a view from another layout. The constructor clears this tag, so a second
        // bind on the same view also fails here.
        if (!"layout/list_item_bank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemBankBinding(bindingComponent, view);
    }
}
