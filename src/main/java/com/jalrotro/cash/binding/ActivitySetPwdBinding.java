/*
 * Binds the views of a screen with password and repeat-password inputs to typed fields, and sends
 * clicks on its submit button to the attached SetPwdActivity. The static inflate and bind methods
 * produce an instance, the constructor sorts the layout's views into a seven-slot array, and the
 * included toolbar is adopted as a child binding. setActivity, onToolbarChanged and invalidateAll
 * set bits in the lock-guarded dirtyFlags. executeBindings takes a snapshot of those bits, clears
 * them, reattaches the submit listener if needed and always runs the toolbar's bindings. Until
 * setActivity supplies a non-null activity, a binding pass leaves the submit listener null.
 */
package com.jalrotro.cash.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;

public class ActivitySetPwdBinding extends android.databinding.ViewDataBinding {

    /**
     * Slot 0, the root, includes layout_toolbar at slot 3, so bindings[3] holds a
     * LayoutToolbarBinding rather than a plain view.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Views reached only by id get slots 4 to 6, after the tagged slots 0 to 2 and the include in
     * slot 3.
     */
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES =
                new android.databinding.ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{com.jalrotro.cash.R.layout.layout_toolbar});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.et_password, 4);
        VIEWS_WITH_IDS.put(R.id.et_re_password, 5);
        VIEWS_WITH_IDS.put(R.id.tv_prompt, 6);
    }

    public final android.widget.Button submitButton;
    public final android.widget.EditText passwordEdit;
    private com.jalrotro.cash.ui.activity.SetPwdActivity activity;
    private com.jalrotro.cash.binding.ActivitySetPwdBinding.ClickHandler clickHandler;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout contentLayout;
    public final com.jalrotro.cash.binding.LayoutToolbarBinding toolbarBinding;
    public final android.widget.TextView promptText;
    public final android.widget.EditText rePasswordEdit;

    /**
     * Bit 0x1 means a toolbar field changed, 0x2 means a new activity and 0x4 means a full
     * invalidation; -1 sets every bit until invalidateAll replaces the value.
     */
    private long dirtyFlags = -1L;

    public ActivitySetPwdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves the observed-field slot that onFieldChange handles as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS);
        this.submitButton = (android.widget.Button) bindings[2];
        // Clearing the tag that mapBindings used to find this view leaves the view's tag free.
        this.submitButton.setTag(null);
        this.passwordEdit = (android.widget.EditText) bindings[4];
        this.rePasswordEdit = (android.widget.EditText) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.toolbarBinding = (com.jalrotro.cash.binding.LayoutToolbarBinding) bindings[3];
        // Makes the toolbar a child binding, so pending checks and execution cover it too.
        setContainedBinding(this.toolbarBinding);
        this.promptText = (android.widget.TextView) bindings[6];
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
            case 42:
                setActivity((com.jalrotro.cash.ui.activity.SetPwdActivity) variable);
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

    public void setActivity(@Nullable com.jalrotro.cash.ui.activity.SetPwdActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // The 0x2 bit makes the next pass rebuild the listener; a null activity clears it on
            // that pass.
            dirtyFlags |= 0x2L;
        }
        // Notifies observers, then schedules a rebind; the listener changes only when that pass
        // runs.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public com.jalrotro.cash.ui.activity.SetPwdActivity getActivity() {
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
                    // A toolbar change sets 0x1, which lies outside the 0x6 mask, so the submit
                    // listener is left alone; returning true makes the base class request a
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
        com.jalrotro.cash.ui.activity.SetPwdActivity activity = this.activity;
        com.jalrotro.cash.binding.ActivitySetPwdBinding.ClickHandler clickHandlerNew = null;

        // Example: a full invalidation plus setActivity gives 0x6, and 0x6 & 0x6 is nonzero, so
        // the handler is built; flags of only 0x1 give 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {

            if (activity != null) {
                // Reuses one ClickHandler per binding and repoints it at the current activity; a
                // null activity leaves clickHandlerNew null.
                clickHandlerNew = clickHandler == null ? (clickHandler = new ClickHandler()) : clickHandler;
                clickHandlerNew = clickHandlerNew.setActivity(activity);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.submitButton.setOnClickListener(clickHandlerNew);
        }
        // Runs the toolbar's pending bindings on every pass, whatever the local flags say.
        executeBindingsOn(toolbarBinding);
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.jalrotro.cash.binding.ActivitySetPwdBinding>inflate(inflater, com.jalrotro.cash.R.layout.activity_set_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.activity_set_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySetPwdBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySetPwdBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views from any other layout, and a root this class already wrapped, because the
        // constructor cleared the root's tag.
        if (!"layout/activity_set_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.jalrotro.cash.binding.ActivitySetPwdBinding(bindingComponent, view);
    }

    /**
     * Forwards each click to the activity it was last given; setActivity returns null for a null
     * activity, so its result can go straight to setOnClickListener.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        private com.jalrotro.cash.ui.activity.SetPwdActivity activity;

        public ClickHandler setActivity(com.jalrotro.cash.ui.activity.SetPwdActivity activity) {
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
