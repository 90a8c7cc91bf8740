/*
 * Binds the views of a screen with phone and verification-code inputs to typed fields, and sends
 * clicks on its send button and send-code text to the attached RetrievePasswordSendCodeActivity.
 * The static inflate and bind methods produce an instance, the constructor sorts the layout's
 * views into a slot array, and the included toolbar is adopted as a child binding. setActivity,
 * onToolbarChanged and invalidateAll set bits in the lock-guarded dirtyFlags. executeBindings
 * takes a snapshot of those bits, clears them, reattaches the click listeners if needed and then
 * runs the toolbar's bindings. Until setActivity supplies a non-null activity, a binding pass
 * leaves both listeners null.
 */
package com.jalrotro.cash.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;

public class ActivityRetrievePasswordSendCodeBinding extends android.databinding.ViewDataBinding {

    /**
     * Seven slots in total; slot 0, the root, includes layout_toolbar at slot 3, so bindings[3]
     * holds a LayoutToolbarBinding rather than a plain view.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Gives views that are reached only by id the fixed slots 4 to 6, after the tagged views in
     * slots 0 to 2 and the include in slot 3.
     */
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES =
                new android.databinding.ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{com.jalrotro.cash.R.layout.layout_toolbar});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.edt_user_phone, 4);
        VIEWS_WITH_IDS.put(R.id.layout_verify_login, 5);
        VIEWS_WITH_IDS.put(R.id.et_verification_code, 6);
    }

    public final android.widget.Button sendButton;
    public final android.widget.EditText codeEdit;
    public final android.widget.EditText phoneEdit;
    public final com.jalrotro.cash.binding.LayoutToolbarBinding toolbarBinding;
    public final android.widget.TextView sendCodeText;
    private final android.widget.LinearLayout rootLayout;
    private com.jalrotro.cash.ui.activity.RetrievePasswordSendCodeActivity activity;
    private com.jalrotro.cash.binding.ActivityRetrievePasswordSendCodeBinding.ClickHandler clickHandler;
    public final android.widget.LinearLayout verifyLoginLayout;

    /**
     * Bit 0x1 means a toolbar field changed, 0x2 means a new activity and 0x4 means a full
     * invalidation; starting at -1 sets every bit until invalidateAll replaces the value.
     */
    private long dirtyFlags = -1L;

    public ActivityRetrievePasswordSendCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which onFieldChange dispatches as localFieldId 0
        // to the toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS);
        this.sendButton = (android.widget.Button) bindings[2];
        // Clearing the tag that mapBindings used to locate this view leaves the view's tag free
        // once mapping is done.
        this.sendButton.setTag(null);
        this.codeEdit = (android.widget.EditText) bindings[6];
        this.phoneEdit = (android.widget.EditText) bindings[4];
        this.verifyLoginLayout = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarBinding = (com.jalrotro.cash.binding.LayoutToolbarBinding) bindings[3];
        // Makes the toolbar a child binding, so this binding's pending state and execution include
        // it.
        setContainedBinding(this.toolbarBinding);
        this.sendCodeText = (android.widget.TextView) bindings[1];
        this.sendCodeText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit and schedules the first pass, which attaches listeners or
        // sets them to null if no activity has been set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any local bit is set or while the toolbar still has work,
        // because executeBindings also drives the toolbar.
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
            case 41:
                setActivity((com.jalrotro.cash.ui.activity.RetrievePasswordSendCodeActivity) variable);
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
            // Assigns rather than ORs, because 0x4 alone passes the 0x6 test in executeBindings
            // and makes the other bits redundant.
            dirtyFlags = 0x4L;
        }
        // The toolbar keeps its own flags, so it must be invalidated separately.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    public void setActivity(@Nullable com.jalrotro.cash.ui.activity.RetrievePasswordSendCodeActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // The 0x2 bit makes the next pass rebuild the listeners; a null activity clears them
            // on that pass.
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding, then schedules a rebind; the new listener takes
        // effect only after that pass runs.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public com.jalrotro.cash.ui.activity.RetrievePasswordSendCodeActivity getActivity() {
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
                    // A toolbar change sets 0x1, which lies outside the 0x6 mask in
                    // executeBindings, so the listeners are left alone; returning true makes the
                    // base class request a rebind.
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
        // Reading and clearing the flags under the lock lets bits set by another thread during
        // this pass survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalrotro.cash.ui.activity.RetrievePasswordSendCodeActivity activity = this.activity;
        com.jalrotro.cash.binding.ActivityRetrievePasswordSendCodeBinding.ClickHandler clickHandlerNew = null;

        // Example: after construction and setActivity the flags are 0x4|0x2 = 0x6, and 0x6 & 0x6
        // is nonzero, so the handler is built; with only 0x1 set, 0x1 & 0x6 is 0 and the listeners
        // stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            if (activity != null) {
                // Reuses one ClickHandler for the life of the binding and repoints it at the
                // current activity; with a null activity this step is skipped and clickHandlerNew
                // stays null.
                clickHandlerNew = clickHandler == null ? (clickHandler = new ClickHandler()) : clickHandler;
                clickHandlerNew = clickHandlerNew.setActivity(activity);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both views share one handler, so the activity's onClick has to tell them apart by
            // the view it receives.
            this.sendButton.setOnClickListener(clickHandlerNew);
            this.sendCodeText.setOnClickListener(clickHandlerNew);
        }
        // Runs the toolbar's pending bindings on every pass, whatever the local flags say.
        executeBindingsOn(toolbarBinding);
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivityRetrievePasswordSendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivityRetrievePasswordSendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.jalrotro.cash.binding.ActivityRetrievePasswordSendCodeBinding>inflate(inflater, com.jalrotro.cash.R.layout.activity_retrieve_password_send_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivityRetrievePasswordSendCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivityRetrievePasswordSendCodeBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.activity_retrieve_password_send_code, null, false), bindingComponent);
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivityRetrievePasswordSendCodeBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivityRetrievePasswordSendCodeBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout fails here, and so
        // does a root already wrapped, because the constructor cleared its tag.
        if (!"layout/activity_retrieve_password_send_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.jalrotro.cash.binding.ActivityRetrievePasswordSendCodeBinding(bindingComponent, view);
    }

    /**
     * Forwards each click to the activity it was last given; setActivity returns null for a null
     * activity, so its result can go straight to setOnClickListener.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        private com.jalrotro.cash.ui.activity.RetrievePasswordSendCodeActivity activity;

        public ClickHandler setActivity(com.jalrotro.cash.ui.activity.RetrievePasswordSendCodeActivity activity) {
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
