/*
 * Binds the welcome layout to an object exposing its view pager and indicator container. There are
 * no variables, observed fields or bound expressions, so the only state is a dirty flag. The
 * constructor sets that flag, hasPendingBindings reports it, and executeBindings clears it. The
 * static inflate and bind helpers create instances, and bind checks that the root view's tag names
 * this layout before calling the constructor.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrotro.cash.R;

public class ActivityWelcomeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and slots 1 and 2 are the pager and the indicator, which makes the 3
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llIndicator;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    public final ViewPager viewPager;

    static {
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.ll_indicator, 2);
    }

    public ActivityWelcomeBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, so onFieldChange has no case to handle.
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll narrows the flags to bit 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llIndicator = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone marks the binding as pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            // Only a non-zero flag counts as pending. There is no nested binding to consult.
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole effect, because no view in this layout is bound to
            // data.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityWelcomeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_wel_come, root, attachToRoot, bindingComponent);
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(R.layout.activity_wel_come, null, false), bindingComponent);
    }

    public static ActivityWelcomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWelcomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, throws instead of producing a binding.
        if ("layout/activity_wel_come_0".equals(view.getTag())) {
            return new ActivityWelcomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
