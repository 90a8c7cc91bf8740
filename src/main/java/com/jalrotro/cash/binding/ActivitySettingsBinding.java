/*
 * Binds the views of a settings screen to typed fields, and sends clicks on a container and four
 * text rows to the attached SettingsActivity. The static inflate and bind methods produce an
 * instance, the constructor sorts the layout's views into a ten-slot array, and the included
 * toolbar is adopted as a child binding. setActivity, onToolbarChanged and invalidateAll set bits
 * in the lock-guarded dirtyFlags. executeBindings takes a snapshot of those bits, clears them,
 * reattaches one shared handler to all five click targets when needed and always runs the
 * toolbar's bindings. Until setActivity supplies a non-null activity, a binding pass leaves those
 * listeners null.
 */
package com.jalrotro.cash.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;

public class ActivitySettingsBinding extends android.databinding.ViewDataBinding {

    /**
     * Ten slots in total; slot 0, the root, includes layout_toolbar at slot 6, so bindings[6]
     * holds a LayoutToolbarBinding rather than a plain view.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Views reached only by id get slots 7 to 9, after the tagged slots 0 to 5 and the include in
     * slot 6.
     */
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES =
                new android.databinding.ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{6}, new int[]{com.jalrotro.cash.R.layout.layout_toolbar});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.line_feedback, 7);
        VIEWS_WITH_IDS.put(R.id.line_about_us, 8);
        VIEWS_WITH_IDS.put(R.id.tv_version, 9);
    }

    public final android.widget.FrameLayout container;
    public final android.view.View aboutUsLine;
    private com.jalrotro.cash.ui.activity.SettingsActivity activity;
    private com.jalrotro.cash.binding.ActivitySettingsBinding.ClickHandler clickHandler;
    public final android.widget.TextView feedbackText;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView versionText;
    public final com.jalrotro.cash.binding.LayoutToolbarBinding toolbarBinding;
    public final android.view.View feedbackLine;
    public final android.widget.TextView versionLabelText;
    public final android.widget.TextView aboutUsText;
    public final android.widget.TextView logoutText;

    /**
     * Bit 0x1 means a toolbar field changed, 0x2 means a new activity and 0x4 means a full
     * invalidation; -1 sets every bit until invalidateAll replaces the value.
     */
    private long dirtyFlags = -1L;

    public ActivitySettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves the observed-field slot that onFieldChange handles as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS);
        this.container = (android.widget.FrameLayout) bindings[4];
        // Clearing the tag that mapBindings used to find this view leaves the view's tag free;
        // versionText and the two line views are reached by id and keep theirs.
        this.container.setTag(null);
        this.aboutUsLine = (android.view.View) bindings[8];
        this.feedbackLine = (android.view.View) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarBinding = (com.jalrotro.cash.binding.LayoutToolbarBinding) bindings[6];
        // Makes the toolbar a child binding, so pending checks and execution cover it too.
        setContainedBinding(this.toolbarBinding);
        this.feedbackText = (android.widget.TextView) bindings[3];
        this.feedbackText.setTag(null);
        this.aboutUsText = (android.widget.TextView) bindings[1];
        this.aboutUsText.setTag(null);
        this.logoutText = (android.widget.TextView) bindings[5];
        this.logoutText.setTag(null);
        this.versionLabelText = (android.widget.TextView) bindings[2];
        this.versionLabelText.setTag(null);
        this.versionText = (android.widget.TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while a local bit is set or the toolbar still has its own work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only the id that setActivity also announces through notifyPropertyChanged is
            // accepted; a value of the wrong type throws ClassCastException, and any other id
            // returns false.
            case 43:
                setActivity((com.jalrotro.cash.ui.activity.SettingsActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone passes the 0x6 test in executeBindings.
            dirtyFlags = 0x4L;
        }
        // The toolbar keeps its own flags and must be invalidated separately.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    public void setActivity(@Nullable com.jalrotro.cash.ui.activity.SettingsActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // The 0x2 bit makes the next pass rebuild the listeners; a null activity clears them
            // on that pass.
            dirtyFlags |= 0x2L;
        }
        // Notifies observers, then schedules a rebind; the listeners change only when that pass
        // runs.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    public com.jalrotro.cash.ui.activity.SettingsActivity getActivity() {
        return activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((com.jalrotro.cash.binding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarChanged(com.jalrotro.cash.binding.LayoutToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A toolbar change sets 0x1, which lies outside the 0x6 mask, so the five
                    // listeners are left alone; returning true makes the base class request a
                    // rebind.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock keeps bits set during this pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalrotro.cash.ui.activity.SettingsActivity activity = this.activity;
        com.jalrotro.cash.binding.ActivitySettingsBinding.ClickHandler clickHandlerNew = null;

        // Example: a full invalidation plus setActivity gives 0x6, and 0x6 & 0x6 is nonzero, so
        // the handler is built; flags of only 0x1 give 0x1 & 0x6 = 0 and the listeners stay as
        // they were.
        if ((dirtyFlags & 0x6L) != 0) {

            if (activity != null) {
                // Reuses one ClickHandler per binding and repoints it at the current activity; a
                // null activity leaves clickHandlerNew null.
                clickHandlerNew = clickHandler == null ? (clickHandler = new ClickHandler()) : clickHandler;
                clickHandlerNew = clickHandlerNew.setActivity(activity);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All five targets share the handler, so the activity's onClick has to tell them apart
            // by the view it receives; versionText gets no listener here.
            this.container.setOnClickListener(clickHandlerNew);
            this.feedbackText.setOnClickListener(clickHandlerNew);
            this.aboutUsText.setOnClickListener(clickHandlerNew);
            this.logoutText.setOnClickListener(clickHandlerNew);
            this.versionLabelText.setOnClickListener(clickHandlerNew);
        }
        // Runs the toolbar's pending bindings on every pass, whatever the local flags say.
        executeBindingsOn(toolbarBinding);
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.jalrotro.cash.binding.ActivitySettingsBinding>inflate(inflater, com.jalrotro.cash.R.layout.activity_settings, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.activity_settings, null, false), bindingComponent);
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySettingsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySettingsBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views from any other layout, and a root this class already wrapped, because the
        // constructor cleared the root's tag.
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.jalrotro.cash.binding.ActivitySettingsBinding(bindingComponent, view);
    }

    /**
     * Forwards each click to the activity it was last given; setActivity returns null for a null
     * activity, so its result can go straight to setOnClickListener.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        private com.jalrotro.cash.ui.activity.SettingsActivity activity;

        public ClickHandler setActivity(com.jalrotro.cash.ui.activity.SettingsActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this handler only after calling setActivity with a non-null
            // activity.
            this.activity.onClick(arg0);
        }
    }
}
