/*
 * Holds typed references to the views of the activity_feedback layout and routes clicks on the
 * submit button and on a clickable layout to a bound FeedbackActivity. The constructor maps the
 * inflated tree into seven slots, registers the included toolbar as a child binding and
 * invalidates everything. setActivity and invalidateAll set bits in dirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits under the lock, attaches one shared
 * listener to both clickable views or removes it, and runs the toolbar's bindings. The text fields
 * are exposed only as references; no binding pass writes to them.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.activity.FeedbackActivity;

public class FeedbackBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final Button submitButton;
    public final EditText contentEdit;
    public final LinearLayout clickableLayout;
    public final LayoutToolbarBinding toolbar;
    public final TextView companyPhoneText;
    public final TextView sizeText;
    private final LinearLayout rootLayout;
    private FeedbackActivity activity;
    /**
     * One listener instance per binding, created lazily and shared by the submit button and the
     * clickable layout.
     */
    private FeedbackClickListener clickListener;
    // bit 0: toolbar changed, bit 1: activity changed, bit 2: invalidate all
    private long dirtyFlags = -1;

    /**
     * The 1 given to super is the number of observed fields; the toolbar occupies local field 0.
     */
    public FeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Seven slots: 0 is the root, 1 the submit button, 2 the clickable layout, 3 the toolbar
        // include, 4 the size text, 5 the content edit and 6 the company phone text.
        Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS);
        this.submitButton = (Button) bindings[1];
        // Removes the lookup tag after the view has been found.
        this.submitButton.setTag(null);
        // Found by ID through VIEWS_WITH_IDS, so no tag needs clearing; the same holds for slots 4
        // and 6.
        this.contentEdit = (EditText) bindings[5];
        this.clickableLayout = (LinearLayout) bindings[2];
        this.clickableLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[3];
        setContainedBinding(this.toolbar);
        this.companyPhoneText = (TextView) bindings[6];
        this.sizeText = (TextView) bindings[4];
        setRootTag(root);
        // Sets the flags to the invalidate-all bit, replacing the initial -1, so the first pass
        // attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with bit 2; the mask of 6 in executeBindings treats that
            // as a full refresh of the listener.
            this.dirtyFlags = 4;
        }
        // Needed because executeBindings never marks the toolbar dirty itself.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if any local bit is set; otherwise the answer comes from the toolbar.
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
        // Only variable ID 16 is handled, and it is cast to FeedbackActivity; any other ID reports
        // false, meaning the layout has no such variable.
        switch (variableId) {
            case 16:
                setActivity((FeedbackActivity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setActivity(FeedbackActivity activity) {
        // The field is written before bit 1 is raised, so the rebind the flag schedules reads the
        // new activity.
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public FeedbackActivity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(LayoutToolbarBinding toolbar, int fieldId) {
        switch (fieldId) {
            // Field ID 0 of the toolbar raises bit 0 and reports the change as handled; other
            // field IDs are ignored.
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
            // Copies and resets the flags in one locked step, so a change arriving during the pass
            // is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedbackActivity activity = this.activity;
        FeedbackClickListener activityOnClickAndroidViewViewOnClickListener = null;
        // Enters only when bit 1 or 2 is set and an activity is bound. For example, flags of 2
        // after setActivity give 2 & 6 = 2, so the cached listener is pointed at the activity.
        if (!((dirtyFlags & 6) == 0 || activity == null)) {
            if (this.clickListener == null) {
                activityOnClickAndroidViewViewOnClickListener = new FeedbackClickListener();
                this.clickListener = activityOnClickAndroidViewViewOnClickListener;
            } else {
                activityOnClickAndroidViewViewOnClickListener = this.clickListener;
            }
            activityOnClickAndroidViewViewOnClickListener = activityOnClickAndroidViewViewOnClickListener.setActivity(activity);
        }
        // With a null activity both views get a null listener, which removes any earlier click
        // handling.
        if ((dirtyFlags & 6) != 0) {
            this.submitButton.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.clickableLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // Runs the toolbar's bindings on every pass.
        executeBindingsOn(this.toolbar);
    }

    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FeedbackBinding) DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with no parent and then calling bind keeps the root-tag check on this path.
        return bind(inflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
    }

    public static FeedbackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag throws RuntimeException
        // naming the tag found.
        if ("layout/activity_feedback_0".equals(view.getTag())) {
            return new FeedbackBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        INCLUDES = new IncludedLayouts(7);
        // The view in slot 0 includes the toolbar layout, bound into slot 3.
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Untagged views are located by ID: size text into slot 4, content edit into 5 and company
        // phone text into 6.
        VIEWS_WITH_IDS.put(R.id.tv_size, 4);
        VIEWS_WITH_IDS.put(R.id.et_content, 5);
        VIEWS_WITH_IDS.put(R.id.tv_company_phone, 6);
    }

    // Forwards clicks to the bound activity; returns null when no activity is bound.
    public static class FeedbackClickListener implements View.OnClickListener {
        private FeedbackActivity activity;

        /**
         * Returning itself lets executeBindings hand the result straight to both
         * setOnClickListener calls.
         */
        public FeedbackClickListener setActivity(FeedbackActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.activity.onClick(view);
        }
    }
}
