/*
 * Binds the retrieve-password screen to a RetrievePasswordActivity so that taps on the next button
 * go to the activity's onClick. The constructor maps four view slots, embeds the toolbar binding
 * and calls invalidateAll to queue the first pass. setActivity, invalidateAll and toolbar field
 * changes record bits in dirtyFlags. executeBindings takes and clears them, resets the button's
 * handler when the activity or full-rebind bit is set, and then runs the toolbar's bindings on
 * every pass. The phone edit is located by id and only exposed as a field.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;

public class RetrievePasswordBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;

    public final Button nextButton;
    public final EditText userPhoneEdit;
    private final LinearLayout rootLayout;
    public final LayoutToolbarBinding toolbar;

    /**
     * Target of the next button's handler. While it is null, executeBindings installs a null
     * handler.
     */
    private com.jalrotro.cash.ui.activity.RetrievePasswordActivity activity;

    /**
     * Created on the first pass with a non-null activity and reused afterwards, with only its
     * activity swapped.
     */
    private ClickListener clickListener;

    // bit 0: toolbar changed, bit 1: activity changed, bit 2: full rebind
    private long dirtyFlags = -1l;

    public RetrievePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 counts the toolbar as the one observed local field, id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Four slots: 0 root, 1 next button, 2 toolbar binding, 3 phone edit.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        
        this.nextButton = (Button) bindings[1];
        // Tags are cleared only on the button and the root; the phone edit is found through
        // viewsWithIds.
        this.nextButton.setTag(null);
        this.userPhoneEdit = (EditText) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[2];
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x4, which passes the 0x6 mask, so the next pass resets
                // the button's handler.
                dirtyFlags = 0x4l;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work while this binding has a flag set or the toolbar is pending.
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
        // Only id 41 is accepted, cast to RetrievePasswordActivity. A value of another type throws
        // ClassCastException, and other ids return false.
        boolean variableSet = true;
        switch (variableId) {
        
            case 41 :
                setActivity((com.jalrotro.cash.ui.activity.RetrievePasswordActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }            return variableSet;
    }

    /**
     * Sets bit 0x2, notifies property 41 and requests a rebind. The handler is replaced on the
     * next executeBindings pass.
     */
    public void setActivity(com.jalrotro.cash.ui.activity.RetrievePasswordActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public com.jalrotro.cash.ui.activity.RetrievePasswordActivity getActivity() {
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
        // Toolbar field 0 sets bit 0x1. Since 0x1 & 0x6 is 0, the next pass leaves the button
        // alone and reruns the toolbar.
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
        // The flags are taken and zeroed in one locked step, so bits set during the pass are kept
        // for the next.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalrotro.cash.ui.activity.RetrievePasswordActivity activity = this.activity;
        ClickListener activityJavaLangObjectNull = null;

        // Worked example: after setActivity the flags are 0x2, and 0x2 & 0x6 = 0x2, so the
        // listener is refreshed. After invalidateAll the flags are 0x4, and 0x4 & 0x6 = 0x4, with
        // the same result.
        if ((dirtyFlags & 0x6l) != 0) {

                // A null activity leaves the local null, which clears the button's handler below.
                if (activity != null) {
                    // read activity::onClick
                    if (clickListener == null) {
                        clickListener = new ClickListener();
                    }
                    activityJavaLangObjectNull = clickListener.setActivity(activity);
                }
        }

        if ((dirtyFlags & 0x6l) != 0) {

            this.nextButton.setOnClickListener(activityJavaLangObjectNull);
        }
        executeBindingsOn(toolbar);
    }

    public static RetrievePasswordBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RetrievePasswordBinding inflate(android.view.LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RetrievePasswordBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_retrieve_password, null, false), bindingComponent);
    }

    public static RetrievePasswordBinding inflate(android.view.LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil.inflate does the work, and the result is cast to
        // this type.
        return (RetrievePasswordBinding)DataBindingUtil.inflate(inflater, R.layout.activity_retrieve_password, root, attachToRoot, bindingComponent);
    }

    public static RetrievePasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RetrievePasswordBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or a missing one, throws RuntimeException naming the tag it found.
        if (!"layout/activity_retrieve_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RetrievePasswordBinding(bindingComponent, view);
    }
    /**
     * Passes clicks to the stored activity's onClick. It is installed only after receiving a
     * non-null activity.
     */
    public static class ClickListener implements View.OnClickListener{
        private com.jalrotro.cash.ui.activity.RetrievePasswordActivity activity;

        public ClickListener setActivity(com.jalrotro.cash.ui.activity.RetrievePasswordActivity activity) {
            this.activity = activity;
            // Null in gives null out, so the result can go straight to setOnClickListener.
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick(arg0);
        }
    }
    static {
        // Sized 4 to match the mapBindings slot count. The root includes layout_toolbar at slot 2.
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.et_user_phone, 3);
    }
}
