/*
 * Connects the about-us layout to code. The static block maps the included toolbar and the content
 * text view to binding slots, the constructor reads those views once, and executeBindings runs
 * only the toolbar's bindings. dirtyFlags records pending work under a lock: invalidateAll sets
 * the invalidate-all bit and marks the toolbar too, and toolbar field changes set bit 0.
 * executeBindings clears the flags before rebinding. bind accepts only a root view tagged
 * layout/activity_about_us_0 and throws for any other.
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
import com.jalrotro.cash.ui.activity.AboutUsActivity;

/**
 * Binds activity_about_us: the included toolbar and the text view that shows the about text. No
 * view reads the activity, so each pass only rebinds the toolbar.
 */
public class ActivityAboutUsBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final LayoutToolbarBinding toolbarBinding;
    public final TextView tvContent;
    private final LinearLayout rootLayout;
    private AboutUsActivity activity;
    // bit 0: toolbar changed, bit 1: invalidate all
    private long dirtyFlags = -1;

    public ActivityAboutUsBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field, the toolbar, at localFieldId 0.
        super(bindingComponent, root, 1);
        // Three slots: 0 is the root, 1 the included toolbar, and 2 tv_content, as set up in the
        // static block.
        Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarBinding = (LayoutToolbarBinding) bindings[1];
        // Marks the toolbar binding as contained in this one, so this binding's rebinds drive it.
        setContainedBinding(this.toolbarBinding);
        this.tvContent = (TextView) bindings[2];
        setRootTag(root);
        // Starts with everything dirty, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate-all bit; this assignment replaces any pending bit 0 rather than
            // adding to it.
            this.dirtyFlags = 2;
        }
        // The toolbar keeps its own flags, so it is invalidated here as well.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts too, even when this binding's own flags are clear.
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 1 is the activity variable id ("about").
            case 1:
                // A variable of any other type makes this cast throw ClassCastException.
                setActivity((AboutUsActivity) variable);
                return true;
            default:
                // Unknown ids return false, which tells the caller the variable does not belong to
                // this layout.
                return false;
        }
    }

    /**
     * Stores the reference only. executeBindings never reads it.
     */
    public void setActivity(AboutUsActivity activity) {
        this.activity = activity;
    }

    public AboutUsActivity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the toolbar binding, the only observed slot.
                return onChangeToolbarBinding((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarBinding(LayoutToolbarBinding toolbarBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only field id 0 of the toolbar marks work, setting bit 0; other ids are
                    // ignored and return false.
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
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // rebind is kept for the next pass.
            this.dirtyFlags = 0;
        }
        // Only the toolbar is rebound; tvContent is never written here.
        executeBindingsOn(this.toolbarBinding);
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAboutUsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_about_us, root, attachToRoot, bindingComponent);
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_about_us, null, false), bindingComponent);
    }

    public static ActivityAboutUsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutUsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_about_us_0 is accepted; any other tag, including
        // null, throws.
        if ("layout/activity_about_us_0".equals(view.getTag())) {
            return new ActivityAboutUsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Slot 0, the root, includes the toolbar at slot 1.
        INCLUDES = new IncludedLayouts(3);
        // Slot 1 is filled by inflating layout_toolbar inside the root at slot 0.
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        // tv_content has no binding expression and is found by id into slot 2.
        VIEWS_WITH_IDS.put(R.id.tv_content, 2);
    }
}
