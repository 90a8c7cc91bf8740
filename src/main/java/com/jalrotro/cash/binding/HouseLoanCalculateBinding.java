/*
 * Holds typed references to the views of the activity_house_loan_calculate layout and drives only
 * the bindings of its included toolbar. The constructor maps three slots, links the toolbar as a
 * child binding and invalidates. Toolbar changes and invalidateAll set bits in dirtyFlags and lead
 * to executeBindings, which clears the bits and runs the toolbar's bindings without reading them.
 * A LoanHouseCalculateActivity can be stored and read back, but no binding pass uses it.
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

import com.jalrotro.cash.R;
import com.jalrotro.cash.base.tab.FragmentHostTabGroup;
import com.jalrotro.cash.ui.activity.LoanHouseCalculateActivity;

public class HouseLoanCalculateBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Holds the same view object as tabGroup (both are slot 1), typed as a plain View.
     */
    public final View hostView;
    public final LayoutToolbarBinding toolbar;
    public final FragmentHostTabGroup tabGroup;
    private final LinearLayout rootLayout;
    private LoanHouseCalculateActivity activity;
    // bit 0: toolbar changed, bit 2: invalidate all
    private long dirtyFlags = -1;

    /**
     * The 1 passed to super reserves one observed field; the toolbar takes local field 0.
     */
    public HouseLoanCalculateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Three slots: 0 is the root, 1 the tab group and 2 the toolbar include. With
        // VIEWS_WITH_IDS null, nothing is located by ID alone.
        Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS);
        this.tabGroup = (FragmentHostTabGroup) bindings[1];
        // Clears the lookup tag once the view is found; slot 1 gets cleared again through hostView
        // because it is the same view.
        this.tabGroup.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hostView = (View) bindings[1];
        this.hostView.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Sets the flags to 4 in place of the initial -1, so hasPendingBindings reports true until
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2; since executeBindings ignores the bits, the effect is that a pass is
            // pending and the toolbar has been invalidated.
            this.dirtyFlags = 4;
        }
        // The toolbar is invalidated too, because that call is the only way to make the child
        // rebuild its own views.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any local bit makes the binding pending; with none set, the toolbar's state is the
            // answer.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (!this.toolbar.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts variable ID 30, cast to LoanHouseCalculateActivity, and returns false for any
        // other ID.
        switch (variableId) {
            case 30:
                setActivity((LoanHouseCalculateActivity) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Only stores the reference. No flag is set and no rebind is requested, so this call never
     * starts a binding pass.
     */
    public void setActivity(LoanHouseCalculateActivity activity) {
        this.activity = activity;
    }

    public LoanHouseCalculateActivity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar; other field IDs are not observed.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(LayoutToolbarBinding toolbar, int fieldId) {
        switch (fieldId) {
            // Field 0 of the toolbar sets bit 0 and reports the change, which makes
            // hasPendingBindings return true until the next pass.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared under the lock but never tested. Clearing them still
            // matters, because hasPendingBindings reads the same field.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The only work of each pass is running the toolbar's bindings.
        executeBindingsOn(this.toolbar);
    }

    public static HouseLoanCalculateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HouseLoanCalculateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HouseLoanCalculateBinding) DataBindingUtil.inflate(inflater, R.layout.activity_house_loan_calculate, root, attachToRoot, bindingComponent);
    }

    public static HouseLoanCalculateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HouseLoanCalculateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with no parent and then calling bind keeps the root-tag check in place.
        return bind(inflater.inflate(R.layout.activity_house_loan_calculate, null, false), bindingComponent);
    }

    public static HouseLoanCalculateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HouseLoanCalculateBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for another layout throws RuntimeException that names the tag found.
        if ("layout/activity_house_loan_calculate_0".equals(view.getTag())) {
            return new HouseLoanCalculateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        INCLUDES = new IncludedLayouts(4);
        // The view in slot 0 includes the toolbar layout, bound into slot 2.
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        VIEWS_WITH_IDS = null;
    }
}
