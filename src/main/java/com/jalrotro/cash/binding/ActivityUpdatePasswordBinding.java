/*
 * Binds the password-update layout, exposing the two password fields, the confirm button, the next
 * and show-original text views, and an included toolbar binding. Clicks on the confirm button and
 * the next view go to the UpdatePasswordActivity set as the user variable. setUser, or setVariable
 * with the matching id, stores the activity, ORs in a dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits under the lock and attaches or removes one shared
 * click listener. The toolbar is a nested binding: its invalidation, pending state and execution
 * are chained from here, and its changes arrive through onFieldChange as local field 0.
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
import com.jalrotro.cash.ui.activity.UpdatePasswordActivity;

public class ActivityUpdatePasswordBinding extends ViewDataBinding {
    /**
     * Passes every click to the activity held in mActivity. One instance is kept in mHandler and
     * is only re-pointed through setActivity on later rebinds.
     */
    public static class UpdatePasswordClickListener implements View.OnClickListener {
        private UpdatePasswordActivity mActivity;

        public UpdatePasswordClickListener setActivity(UpdatePasswordActivity activity) {
            this.mActivity = activity;
            // Returns null for a null activity, so the caller can hand the result straight to
            // setOnClickListener and clear the listener that way.
            return this.mActivity == null ? null : this;
        }

        public void onClick(View arg0) {
            this.mActivity.onClick(arg0);
        }
    }

    /**
     * Seven slots: 0 is the root, 1 the next view, 2 the confirm button, 3 the included toolbar,
     * and 4 to 6 the views registered by id below.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;
    public final Button btnConfirm;
    public final EditText etNewPassword;
    public final EditText etOriginalPassword;
    // dirty bits: 1 = toolbar changed, 2 = user set, 4 = invalidate all
    private long mDirtyFlags;
    private UpdatePasswordClickListener mHandler;
    private UpdatePasswordActivity mUser;
    private final LinearLayout rootLayout;
    public final LayoutToolbarBinding toolbar;
    public final TextView tvNext;
    public final TextView tvShowOriginalPassword;

    static {
        // Registers the layout_toolbar include inside the root (slot 0) and puts its binding in
        // slot 3.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_show_original_password, 4);
        sViewsWithIds.put(R.id.edt_original_password, 5);
        sViewsWithIds.put(R.id.edt_new_password, 6);
    }

    public ActivityUpdatePasswordBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, the toolbar, which is why onFieldChange only recognises
        // localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnConfirm = (Button) bindings[2];
        // The button and the next view get their binding tags cleared because executeBindings sets
        // listeners on them.
        this.btnConfirm.setTag(null);
        this.etNewPassword = (EditText) bindings[6];
        this.etOriginalPassword = (EditText) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[3];
        // Registers the toolbar as a child binding, so its changes are reported back here through
        // onFieldChange.
        setContainedBinding(this.toolbar);
        this.tvNext = (TextView) bindings[1];
        this.tvNext.setTag(null);
        this.tvShowOriginalPassword = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Invalidates the toolbar as well, so both bindings rebuild on the next pass.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the toolbar has work left, even if this binding's own flags are
        // zero.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            case 44:
                setUser((UpdatePasswordActivity) variable);
                break;
            default:
                // Unknown ids return false so the caller knows this layout has no such variable.
                z = false;
                break;
        }
        return z;
    }

    public void setUser(UpdatePasswordActivity User) {
        this.mUser = User;
        synchronized (this) {
            // ORs bit 2 into the flags instead of replacing them, so a pending full invalidation
            // (4) or toolbar change (1) survives.
            this.mDirtyFlags |= 2;
        }
        // Reports the change under the same id that setVariable dispatches on.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public UpdatePasswordActivity getUser() {
        return this.mUser;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Sets bit 1 and returns true so the base class schedules a rebind. Any other
                    // field id is ignored.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UpdatePasswordActivity user = this.mUser;
        View.OnClickListener usernameandroid = null;
        // Mask 6 covers the user-set and invalidate-all bits. The handler is created lazily, only
        // when one of those bits is set and a user exists. For example, flags 2 with an activity
        // creates it, but flags 1 from a toolbar change does not.
        if (!(((dirtyFlags & 6) == 0 || user == null) || this.mHandler != null)) {
            this.mHandler = new UpdatePasswordClickListener();
        }
        if ((dirtyFlags & 6) != 0 && user != null) {
            // Right after construction the flags are 4 and there is no user, so this is skipped
            // and null is installed below.
            usernameandroid = this.mHandler.setActivity(user);
        }
        // Listeners are rewritten only when bit 2 or 4 is set, so a toolbar-only pass (flags 1)
        // leaves them alone. A later setUser(null) reaches here with a null listener and detaches
        // both views.
        if ((dirtyFlags & 6) != 0) {
            this.btnConfirm.setOnClickListener(usernameandroid);
            this.tvNext.setOnClickListener(usernameandroid);
        }
        // Runs the toolbar's pending bindings on every pass, whichever bits were set here.
        executeBindingsOn(this.toolbar);
    }

    public static ActivityUpdatePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUpdatePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityUpdatePasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_updata_password, root, attachToRoot, bindingComponent);
    }

    public static ActivityUpdatePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUpdatePasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_updata_password, null, false), bindingComponent);
    }

    public static ActivityUpdatePasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUpdatePasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for the activity_updata_password layout is accepted. Any other view
        // throws, with its tag in the message.
        if ("layout/activity_updata_password_0".equals(view.getTag())) {
            return new ActivityUpdatePasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
