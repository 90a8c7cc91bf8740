/*
 * Binds the send-code registration step to a RegisterSendCodeActivity, so that taps on the
 * send-code button, the resend text and the submit text all go to the activity's onClick through
 * one shared ClickListener. The constructor maps eight view slots, embeds the toolbar binding and
 * calls invalidateAll to queue the first pass. setActivity, invalidateAll and toolbar field
 * changes record bits in dirtyFlags. executeBindings takes and clears them, reattaches the three
 * handlers when the activity or full-rebind bit is set, and then runs the toolbar's bindings on
 * every pass. The phone text and the code and password edits are located by id and only exposed as
 * fields.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;

public class RegisterSendCodeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;

    public final LinearLayout rootLayout;
    public final Button sendCodeButton;
    public final EditText passwordEdit;
    public final EditText verificationCodeEdit;
    /**
     * Private, unlike the other views here, so outside code reaches it only through the handler
     * installed by executeBindings.
     */
    private final TextView resendText;
    public final LayoutToolbarBinding toolbar;
    public final TextView submitText;
    public final TextView userPhoneText;

    /**
     * Target of the three click handlers. While it is null, those handlers stay null.
     */
    private com.jalrotro.cash.ui.activity.RegisterSendCodeActivity activity;

    /**
     * Created lazily on the first pass with a non-null activity; later passes reuse it and replace
     * only its activity.
     */
    private ClickListener clickListener;

    // bit 0: toolbar changed, bit 1: activity changed, bit 2: full rebind
    private long dirtyFlags = -1l;

    public RegisterSendCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 counts the toolbar as the one observed local field, id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Eight slots: 0 root, 1 submit text, 2 resend text, 3 send-code button, 4 toolbar
        // binding, 5 phone text, 6 code edit, 7 password edit.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared only on slots 0 to 3; the views at 5 to 7 are found through
        // viewsWithIds and keep their tags.
        this.rootLayout.setTag(null);
        this.sendCodeButton = (Button) bindings[3];
        this.sendCodeButton.setTag(null);
        this.passwordEdit = (EditText) bindings[7];
        this.verificationCodeEdit = (EditText) bindings[6];
        this.resendText = (TextView) bindings[2];
        this.resendText.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[4];
        setContainedBinding(toolbar);
        this.submitText = (TextView) bindings[1];
        this.submitText.setTag(null);
        this.userPhoneText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with the full-rebind bit 0x4. Because 0x4 & 0x6 is non-zero,
                // the next pass reattaches the handlers.
                dirtyFlags = 0x4l;
        }
        // The toolbar is invalidated separately because this binding only hands off to it and does
        // not update its views.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding has a flag set or the toolbar has pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 40 is accepted, cast to RegisterSendCodeActivity. A value of another type throws
        // ClassCastException, and other ids return false.
        boolean variableSet = true;
        switch (variableId) {
        
            case 40 :
                setActivity((com.jalrotro.cash.ui.activity.RegisterSendCodeActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }            return variableSet;
    }

    /**
     * Sets bit 0x2, notifies property 40 and requests a rebind. The handlers change on the next
     * pass, not during this call.
     */
    public void setActivity(com.jalrotro.cash.ui.activity.RegisterSendCodeActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public com.jalrotro.cash.ui.activity.RegisterSendCodeActivity getActivity() {
        return activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case  0 :
                return onChangeLayoutToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(LayoutToolbarBinding LayoutToolbar, int fieldId) {
        // Toolbar field 0 sets bit 0x1, which the 0x6 mask excludes, so that change reruns only
        // the toolbar's bindings.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock keeps bits that arrive during this
        // pass for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClickListener activityJavaLangObjectNull = null;
        com.jalrotro.cash.ui.activity.RegisterSendCodeActivity activity = this.activity;

        // Worked example: flags 0x2 after setActivity give 0x2 & 0x6 = 0x2, so the listener is
        // rebuilt. Flags 0x1 after a toolbar change give 0, so this block is skipped.
        if ((dirtyFlags & 0x6l) != 0) {

                // With a null activity the local stays null, and the calls below remove the three
                // handlers.
                if (activity != null) {
                    // read activity::onClick
                    if (clickListener == null) {
                        clickListener = new ClickListener();
                    }
                    activityJavaLangObjectNull = clickListener.setActivity(activity);
                }
        }

        if ((dirtyFlags & 0x6l) != 0) {

            // One listener serves all three views, so the activity's onClick must distinguish them
            // by the View argument.
            this.sendCodeButton.setOnClickListener(activityJavaLangObjectNull);
            this.resendText.setOnClickListener(activityJavaLangObjectNull);
            this.submitText.setOnClickListener(activityJavaLangObjectNull);
        }
        executeBindingsOn(toolbar);
    }

    public static RegisterSendCodeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RegisterSendCodeBinding inflate(android.view.LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RegisterSendCodeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_register_send_code, null, false), bindingComponent);
    }

    public static RegisterSendCodeBinding inflate(android.view.LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil.inflate does inflation and binding, and the result
        // is cast to this type.
        return (RegisterSendCodeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register_send_code, root, attachToRoot, bindingComponent);
    }

    public static RegisterSendCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RegisterSendCodeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or none at all, throws RuntimeException showing the tag that was found.
        if (!"layout/activity_register_send_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterSendCodeBinding(bindingComponent, view);
    }
    /**
     * Forwards every click to the stored activity's onClick. executeBindings installs it only with
     * a non-null activity set.
     */
    public static class ClickListener implements View.OnClickListener{
        private com.jalrotro.cash.ui.activity.RegisterSendCodeActivity activity;

        public ClickListener setActivity(com.jalrotro.cash.ui.activity.RegisterSendCodeActivity activity) {
            this.activity = activity;
            // Null in gives null out, so the result can be passed directly to setOnClickListener.
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick(arg0);
        }
    }
    static {
        // Sized 8 to match the mapBindings slot count. The root includes layout_toolbar at slot 4.
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {4},
            new int[] {R.layout.layout_toolbar});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tv_user_phone, 5);
        viewsWithIds.put(R.id.et_verification_code, 6);
        viewsWithIds.put(R.id.edt_password, 7);
    }
}
