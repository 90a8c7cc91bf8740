/*
 * Inflates or binds the car loan calculator layout and keeps typed references to its root, its tab
 * group and the binding of the included toolbar. The constructor maps the tagged views into slots,
 * registers the toolbar binding as a child and marks everything dirty, so the first frame binds.
 * Later passes only read and clear the dirty bits and then run the toolbar binding's pending work.
 * The activity variable is held for callers but is never applied to a view.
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
import com.jalrotro.cash.ui.activity.CarLoanCountActivity;

/**
 * Binds the car loan calculator layout: the included toolbar and the tab group that hosts the
 * calculator fragments. No view reads the activity, so each pass only rebinds the toolbar.
 */
public class ActivityCarLoanCountBinding extends ViewDataBinding {
    /**
     * Slot plan for mapBindings: which slot holds the view with the include, which slot receives
     * the include's binding and which layout it inflates; it is filled in the static block.
     */
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final LayoutToolbarBinding includedToolbar;
    public final FragmentHostTabGroup tabGroup;
    private final LinearLayout rootLayout;
    private CarLoanCountActivity activity;
    // bit 0: toolbar changed, bit 1: invalidate all
    private long dirtyFlags = -1;

    public ActivityCarLoanCountBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field, the toolbar, at localFieldId 0.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns three slots. Tagged views land at their binding
        // index and the include lands as its own binding object, so the casts below depend on the
        // slot numbers in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout tag has done its job once the views are mapped, so it is cleared from the
        // root and the tab group.
        this.rootLayout.setTag(null);
        this.tabGroup = (FragmentHostTabGroup) bindings[1];
        this.tabGroup.setTag(null);
        this.includedToolbar = (LayoutToolbarBinding) bindings[2];
        // Makes the toolbar binding a child of this one, so its rebind requests go through this
        // binding and both are bound in the same pass.
        setContainedBinding(this.includedToolbar);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Runs last, so every field is set before the first pass is scheduled; it replaces the
        // initializer's -1 with 2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 1 alone stands for a full rebind and supersedes any
            // earlier bits.
            this.dirtyFlags = 2;
        }
        // The child is invalidated too, so the toolbar's views are rebound in the same pass.
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A clean host still reports pending work while the toolbar has unbound changes.
        return this.includedToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 10 is the activity variable id ("count").
            case 10:
                // The cast throws ClassCastException if a caller passes another type under id 10.
                setActivity((CarLoanCountActivity) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the reference only. executeBindings never reads it.
     */
    public void setActivity(CarLoanCountActivity activity) {
        this.activity = activity;
    }

    public CarLoanCountActivity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludedToolbar(LayoutToolbarBinding includedToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0 and returns true to ask for a rebind; any other id is reported
            // as unhandled and causes no pass.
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
        // Reading and clearing under the lock means a change flagged while views are being bound
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The toolbar is the only thing with bindings, so a pass here amounts to running the
        // toolbar binding's pending work.
        executeBindingsOn(this.includedToolbar);
    }

    public static ActivityCarLoanCountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCarLoanCountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, which is why the cast to
        // this type holds.
        return (ActivityCarLoanCountBinding) DataBindingUtil.inflate(inflater, R.layout.activity_car_loan_count, root, attachToRoot, bindingComponent);
    }

    public static ActivityCarLoanCountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCarLoanCountBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.activity_car_loan_count, null, false), bindingComponent);
    }

    public static ActivityCarLoanCountBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCarLoanCountBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout processing writes this tag onto the root. A view from another layout fails
        // the check, and the method throws instead of binding the wrong views.
        if ("layout/activity_car_loan_count_0".equals(view.getTag())) {
            return new ActivityCarLoanCountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Slot 0, the root, includes the toolbar at slot 2. Slot 1 is the tagged tab group.
        INCLUDES = new IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        VIEWS_WITH_IDS = null;
    }
}
