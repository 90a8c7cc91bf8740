/*
 * Holds typed references to the views of the activity_help layout and attaches a click handler on
 * the content layout that forwards to a bound HelpActivity. The constructor fills four slots from
 * the view tree, links the included toolbar binding and invalidates. setActivity and invalidateAll
 * set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, sets or clears the content layout's listener, and then runs the toolbar's
 * bindings. The static inflate and bind methods create instances and refuse a root whose tag
 * belongs to another layout.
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
import com.jalrotro.cash.ui.activity.HelpActivity;

public class HelpBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final RelativeLayout contentLayout;
    public final LayoutToolbarBinding toolbar;
    public final TextView qqText;
    private final RelativeLayout rootLayout;
    private HelpActivity activity;
    /**
     * Created on the first pass that needs it and retargeted on later passes, so the content
     * layout keeps one listener object.
     */
    private HelpClickListener clickListener;
    // bit 0: toolbar changed, bit 1: activity changed, bit 2: invalidate all
    private long dirtyFlags = -1;

    /**
     * The 1 passed to super reserves one observed field, used by the toolbar as local field 0.
     */
    public HelpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots: 0 is the root, 1 the content layout, 2 the toolbar include and 3 the qq
        // text.
        Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the lookup tag from each tagged view once it is found.
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        // Found through VIEWS_WITH_IDS by ID, so its tag is not touched.
        this.qqText = (TextView) bindings[3];
        setRootTag(root);
        // Replaces the starting -1 with the invalidate-all bit, so the first pass attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 discards other pending bits; 4 & 6 is non-zero, so the next pass still
            // refreshes the listener.
            this.dirtyFlags = 4;
        }
        // executeBindings does not dirty the toolbar, so it must be invalidated here.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Local bits decide first; with none set, the toolbar's pending state is returned.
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
        // Variable ID 19 is the only one accepted and is cast to HelpActivity; any other ID
        // returns false.
        switch (variableId) {
            case 19:
                setActivity((HelpActivity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setActivity(HelpActivity activity) {
        // Stored before bit 1 is set, so the scheduled rebind picks up this value.
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public HelpActivity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The toolbar is the single observed field, at local ID 0.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(LayoutToolbarBinding toolbar, int fieldId) {
        switch (fieldId) {
            // A change to field 0 of the toolbar sets bit 0, which only leads to the toolbar being
            // re-run, not the listener being rewired.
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
            // The snapshot is taken and the flags cleared under the lock, so a later setActivity
            // schedules its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HelpActivity activity = this.activity;
        HelpClickListener activityOnClickAndroidViewViewOnClickListener = null;
        // Needs bit 1 or 2 and a non-null activity. A toolbar-only change (flags 1) gives 1 & 6 =
        // 0 and leaves the listener as it is.
        if (!((dirtyFlags & 6) == 0 || activity == null)) {
            if (this.clickListener == null) {
                activityOnClickAndroidViewViewOnClickListener = new HelpClickListener();
                this.clickListener = activityOnClickAndroidViewViewOnClickListener;
            } else {
                activityOnClickAndroidViewViewOnClickListener = this.clickListener;
            }
            activityOnClickAndroidViewViewOnClickListener = activityOnClickAndroidViewViewOnClickListener.setActivity(activity);
        }
        // If the activity is null at this point, the content layout's listener is set to null.
        if ((dirtyFlags & 6) != 0) {
            this.contentLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // The toolbar binding runs on every pass, whatever the flags hold.
        executeBindingsOn(this.toolbar);
    }

    public static HelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HelpBinding) DataBindingUtil.inflate(inflater, R.layout.activity_help, root, attachToRoot, bindingComponent);
    }

    public static HelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HelpBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_help, null, false), bindingComponent);
    }

    public static HelpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HelpBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with a different tag throws RuntimeException rather than being mapped.
        if ("layout/activity_help_0".equals(view.getTag())) {
            return new HelpBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        INCLUDES = new IncludedLayouts(4);
        // The view in slot 0 includes the toolbar layout, bound into slot 2.
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The qq text has no binding tag and is placed into slot 3 by its ID.
        VIEWS_WITH_IDS.put(R.id.tv_qq, 3);
    }

    // Forwards clicks to the bound activity; returns null when no activity is bound.
    public static class HelpClickListener implements View.OnClickListener {
        private HelpActivity activity;

        /**
         * Returns itself so the caller can use the result directly as the view's listener.
         */
        public HelpClickListener setActivity(HelpActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.activity.onClick(view);
        }
    }
}
