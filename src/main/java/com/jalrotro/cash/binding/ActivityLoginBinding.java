/*
 * Binds the login screen layout to typed view fields and gives seven of its views one shared click
 * handler once a LoginActivity is supplied. The constructor maps the inflated tree into a 20-slot
 * array, using sIncludes for the included toolbar and sViewsWithIds for views found by resource
 * id, then marks everything dirty. setActivity sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the object's lock, attaches or clears the
 * listener, and then runs the nested toolbar binding. The static inflate and bind methods are the
 * ways to obtain an instance.
 */
package com.jalrotro.cash.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;

public class ActivityLoginBinding extends android.databinding.ViewDataBinding  {

    /**
     * Sized 20 to match the count passed to mapBindings; the include entry below puts the toolbar
     * binding from the root (slot 0) at array index 9.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(20);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {9},
            new int[] {R.layout.layout_toolbar});
        // Views listed here are located by resource id and land at indexes 10 to 19; the
        // constructor clears the tag only on the views at indexes 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_pwd_login, 10);
        sViewsWithIds.put(R.id.iv_pwd_login, 11);
        sViewsWithIds.put(R.id.tv_verify_login, 12);
        sViewsWithIds.put(R.id.iv_verify_login, 13);
        sViewsWithIds.put(R.id.edt_phone_number, 14);
        sViewsWithIds.put(R.id.layout_pwd_login, 15);
        sViewsWithIds.put(R.id.edt_password, 16);
        sViewsWithIds.put(R.id.layout_verify_login, 17);
        sViewsWithIds.put(R.id.edt_verify_code, 18);
        sViewsWithIds.put(R.id.tv_prompt, 19);
    }
    // views
    public final android.widget.Button btnLogin;
    public final android.widget.EditText edtPassword;
    public final android.widget.EditText edtPhoneNumber;
    public final android.widget.EditText edtVerifyCode;
    public final android.widget.ImageView ivPwdLogin;
    public final android.widget.ImageView ivVerifyLogin;
    public final android.widget.LinearLayout layoutPwdLogin;
    public final android.widget.FrameLayout flPwdLoginTab;
    public final android.widget.LinearLayout layoutVerifyLogin;
    public final android.widget.FrameLayout flVerifyLoginTab;
    public final LayoutToolbarBinding layoutToolbar;
    public final android.widget.TextView tvForgotPassword;
    public final android.widget.TextView tvRegister;
    public final android.widget.TextView tvPrompt;
    public final android.widget.TextView tvPwdLogin;
    public final android.widget.TextView tvAgreement;
    public final android.widget.TextView tvLogin;
    public final android.widget.TextView tvVerifyLogin;
    // variables
    private com.jalrotro.cash.ui.activity.LoginActivity mActivity;
    private LoginClickListener mLoginClickListener;
    /**
     * Bit 0x1 marks a toolbar change, 0x2 a new activity, and 0x4 a full invalidation; the initial
     * -1 sets every bit, so a binding counts as pending from the start.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout layoutRoot;
    private final android.widget.LinearLayout layoutContent;

    public ActivityLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; the only one is the toolbar binding, which
        // reaches onFieldChange as field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnLogin = (android.widget.Button) bindings[6];
        // Clears the tag that mapBindings used to find this view.
        this.btnLogin.setTag(null);
        this.edtPassword = (android.widget.EditText) bindings[16];
        this.edtPhoneNumber = (android.widget.EditText) bindings[14];
        this.edtVerifyCode = (android.widget.EditText) bindings[18];
        this.ivPwdLogin = (android.widget.ImageView) bindings[11];
        this.ivVerifyLogin = (android.widget.ImageView) bindings[13];
        this.layoutPwdLogin = (android.widget.LinearLayout) bindings[15];
        this.flPwdLoginTab = (android.widget.FrameLayout) bindings[1];
        this.flPwdLoginTab.setTag(null);
        this.layoutVerifyLogin = (android.widget.LinearLayout) bindings[17];
        this.flVerifyLoginTab = (android.widget.FrameLayout) bindings[2];
        this.flVerifyLoginTab.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutContent = (android.widget.LinearLayout) bindings[3];
        this.layoutContent.setTag(null);
        this.layoutToolbar = (LayoutToolbarBinding) bindings[9];
        // Registers the toolbar as a child binding so that its changes and its pending state are
        // reported through this binding.
        setContainedBinding(this.layoutToolbar);
       this.tvForgotPassword = (android.widget.TextView) bindings[5];
        this.tvForgotPassword.setTag(null);
        this.tvRegister = (android.widget.TextView) bindings[4];
        this.tvRegister.setTag(null);
        this.tvPrompt = (android.widget.TextView) bindings[19];
        this.tvPwdLogin = (android.widget.TextView) bindings[10];
        this.tvAgreement = (android.widget.TextView) bindings[7];
        this.tvAgreement.setTag(null);
        this.tvLogin = (android.widget.TextView) bindings[8];
        this.tvLogin.setTag(null);
        this.tvVerifyLogin = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // Runs last so the first executeBindings pass sees every bit; until an activity is set,
        // that pass attaches a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x6 mask in executeBindings, so a full invalidation
                // reapplies the listeners even when the activity has not changed.
                mDirtyFlags = 0x4L;
        }
        // The child binding is invalidated too, so its own bindings rerun when executeBindingsOn
        // reaches it.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included toolbar counts as pending for this binding as well.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for id 31, the activity variable; any other id returns false, which
        // tells the caller this layout has no such variable.
        boolean variableSet = true;
        switch (variableId) {
            // binding variable id of the activity
            case 31 :
                setActivity((com.jalrotro.cash.ui.activity.LoginActivity) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(com.jalrotro.cash.ui.activity.LoginActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings rebuild and reattach the click listener.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 31 changed before the rebind is scheduled.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public com.jalrotro.cash.ui.activity.LoginActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which stands for a change of the whole object, sets 0x1 and returns true;
     * any other field id is ignored and triggers no rebind.
     */
    private boolean onChangeLayoutToolbar(LayoutToolbarBinding LayoutToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed together under the lock, so a change made while the
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variable delcarations
        LoginClickListener loginClickListener = null;
        com.jalrotro.cash.ui.activity.LoginActivity activity = mActivity;

        // Example: after setActivity, dirtyFlags is 0x2, and 0x2 & 0x6 = 0x2, so the listener is
        // prepared; after a toolbar-only change, dirtyFlags is 0x1, and 0x1 & 0x6 = 0, so the
        // listeners are left alone.
        if (((dirtyFlags & 0x6L) != 0) && activity != null) {

                // One listener instance is created lazily and reused; later passes only point it
                // at the current activity.
                if (mLoginClickListener == null) {
                    mLoginClickListener = new LoginClickListener();
                }
                loginClickListener = mLoginClickListener.setActivity(activity);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // If the activity is null, loginClickListener stays null here, so all seven views lose
            // their click listeners.
            this.btnLogin.setOnClickListener(loginClickListener);
            this.flPwdLoginTab.setOnClickListener(loginClickListener);
            this.flVerifyLoginTab.setOnClickListener(loginClickListener);
            this.tvForgotPassword.setOnClickListener(loginClickListener);
            this.tvRegister.setOnClickListener(loginClickListener);
            this.tvAgreement.setOnClickListener(loginClickListener);
            this.tvLogin.setOnClickListener(loginClickListener);
        }
        // The toolbar's bindings run after this binding's own views are updated.
        executeBindingsOn(layoutToolbar);
    }
    // Listener Stub Implementations
    public static class LoginClickListener implements android.view.View.OnClickListener{
        private com.jalrotro.cash.ui.activity.LoginActivity mActivity;

        /**
         * Returns null for a null activity, so executeBindings clears the listeners instead of
         * attaching one whose onClick would call through a null reference.
         */
        public LoginClickListener setActivity(com.jalrotro.cash.ui.activity.LoginActivity value) {
            this.mActivity = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Every click from the seven views arrives here, and the clicked view is passed on so
            // the activity can tell which one it was.
            this.mActivity.onClick(arg0); 
        }
    }

	public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding for activity_login and attaches the view to
        // root only when attachToRoot is true.
        return (ActivityLoginBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    public static ActivityLoginBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag; a different tag or a null tag fails the equals test
        // and throws, with the actual tag in the message.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }


}
