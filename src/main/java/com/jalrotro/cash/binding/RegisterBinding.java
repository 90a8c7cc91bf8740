/*
 * Binds the registration screen to a RegisterActivity, so that taps on the submit button, the
 * login text and the agreement text all go to the activity's onClick through one shared
 * ClickListener. Construction maps seven view slots, embeds the toolbar binding and calls
 * invalidateAll to queue the first pass. setActivity, invalidateAll and toolbar field changes set
 * bits in dirtyFlags. executeBindings takes and clears those bits, reattaches listeners only when
 * the activity or full-rebind bit is set, and then runs the toolbar's bindings on every pass. The
 * phone and password edits are located by id and only exposed as fields.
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
import com.jalrotro.cash.widget.ClearEditText;

public class RegisterBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;

    public final Button submitButton;
    public final ClearEditText passwordEdit;
    public final EditText phoneNumberEdit;
    private final LinearLayout rootLayout;
    public final LayoutToolbarBinding toolbar;
    public final TextView agreementText;
    public final TextView loginText;

    /**
     * Target of all three click handlers. While it is null, executeBindings leaves those handlers
     * null.
     */
    private com.jalrotro.cash.ui.activity.RegisterActivity activity;

    /**
     * Created on the first pass that sees a non-null activity, then reused with its activity
     * reference swapped.
     */
    private ClickListener clickListener;

    // bit 0: toolbar changed, bit 1: activity changed, bit 2: full rebind
    private long dirtyFlags = -1l;

    public RegisterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 counts the toolbar as the one observed local field, id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Seven slots: 0 root, 1 login text, 2 submit button, 3 agreement text, 4 toolbar binding,
        // 5 phone edit, 6 password edit.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        
        this.submitButton = (Button) bindings[2];
        // Tags are cleared only on slots 0 to 3, the views not found through viewsWithIds.
        this.submitButton.setTag(null);
        this.passwordEdit = (ClearEditText) bindings[6];
        this.phoneNumberEdit = (EditText) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[4];
        setContainedBinding(toolbar);
        this.agreementText = (TextView) bindings[3];
        this.agreementText.setTag(null);
        this.loginText = (TextView) bindings[1];
        this.loginText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x4, dropping any other pending bit. 0x4 passes
                // the 0x6 mask, so the next pass reattaches the listeners anyway.
                dirtyFlags = 0x4l;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work while this binding has a flag set or the toolbar is still pending.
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
        // Only id 40 is accepted, cast to RegisterActivity. A value of another type throws
        // ClassCastException, and any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
        
            case 40 :
                setActivity((com.jalrotro.cash.ui.activity.RegisterActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }            return variableSet;
    }

    /**
     * Sets bit 0x2, notifies property 40 and requests a rebind. The handlers are swapped on the
     * next executeBindings pass, not here.
     */
    public void setActivity(com.jalrotro.cash.ui.activity.RegisterActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public com.jalrotro.cash.ui.activity.RegisterActivity getActivity() {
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
        // Toolbar field 0 sets bit 0x1 only. Since 0x1 & 0x6 is 0, the next pass skips the
        // listener block and just reruns the toolbar.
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
        // Taking and zeroing the flags in one locked step keeps any bit set during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClickListener activityJavaLangObjectNull = null;
        com.jalrotro.cash.ui.activity.RegisterActivity activity = this.activity;

        // Worked example: after setActivity the flags are 0x2, and 0x2 & 0x6 = 0x2, so the
        // listener is rebuilt. After the constructor the flags are 0x4, and 0x4 & 0x6 = 0x4, with
        // the same result.
        if ((dirtyFlags & 0x6l) != 0) {

                // A null activity leaves the local listener null, so the calls below clear all
                // three handlers.
                if (activity != null) {
                    // read activity::onClick
                    if (clickListener == null) {
                        clickListener = new ClickListener();
                    }
                    activityJavaLangObjectNull = clickListener.setActivity(activity);
                }
        }

        if ((dirtyFlags & 0x6l) != 0) {

            // All three views share one listener, so RegisterActivity.onClick must tell them apart
            // by the clicked View.
            this.submitButton.setOnClickListener(activityJavaLangObjectNull);
            this.loginText.setOnClickListener(activityJavaLangObjectNull);
            this.agreementText.setOnClickListener(activityJavaLangObjectNull);
        }
        executeBindingsOn(toolbar);
    }

    public static RegisterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RegisterBinding inflate(android.view.LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RegisterBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    public static RegisterBinding inflate(android.view.LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil.inflate handles inflation and binding, and the
        // result is cast to this type.
        return (RegisterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    public static RegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RegisterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or a missing one, throws RuntimeException naming the tag that was found.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterBinding(bindingComponent, view);
    }
    /**
     * Passes every click to the stored activity's onClick. It is installed only after setActivity
     * has been given a non-null activity.
     */
    public static class ClickListener implements View.OnClickListener{
        private com.jalrotro.cash.ui.activity.RegisterActivity activity;

        public ClickListener setActivity(com.jalrotro.cash.ui.activity.RegisterActivity activity) {
            this.activity = activity;
            // Null in gives null out, so the result can be handed straight to setOnClickListener.
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick(arg0);
        }
    }
    static {
        // Sized 7 to match the mapBindings slot count. The root includes layout_toolbar at slot 4.
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {4},
            new int[] {R.layout.layout_toolbar});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.edt_phone_number, 5);
        viewsWithIds.put(R.id.edt_password, 6);
    }
}
