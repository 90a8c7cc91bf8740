/*
 * Binds the message center layout: a root, a frame for the message list, and an included toolbar
 * binding. It stores a MessageCenterActivity, but setActivity sets no dirty bit and requests no
 * rebind, and executeBindings only clears the flags and runs the toolbar's bindings. So in the
 * code shown the stored activity affects no view. Pending state combines this binding's flags with
 * the toolbar's.
 */
package com.jalrotro.cash.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;

public class ActivityMessageCenterBinding extends android.databinding.ViewDataBinding  {

    /**
     * Three slots: root at 0, the toolbar binding at 1 from this include entry, and the list frame
     * at 2, found by id.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_message_list, 2);
    }
    // views
    public final android.widget.LinearLayout layoutRoot;
    public final android.widget.FrameLayout flMessageList;
    public final LayoutToolbarBinding layoutToolbar;
    // variables
    private com.jalrotro.cash.ui.activity.MessageCenterActivity mActivity;
    /**
     * Bit 0x1 marks a toolbar change and 0x4 a full invalidation; the initial -1 makes the first
     * pass pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityMessageCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, the toolbar binding, handled as field 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flMessageList = (android.widget.FrameLayout) bindings[2];
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutToolbar = (LayoutToolbarBinding) bindings[1];
        // Links the toolbar as a child so its changes arrive through onFieldChange.
        setContainedBinding(this.layoutToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the bits to the full-invalidation value before the child is invalidated
                // and a rebind is requested.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the child as well so that executeBindingsOn reruns the toolbar's bindings.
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
        // A toolbar with pending work makes this binding pending too.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 32 is the activity variable; every other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            // binding variable id of the activity
            case 32 :
                setActivity((com.jalrotro.cash.ui.activity.MessageCenterActivity) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(com.jalrotro.cash.ui.activity.MessageCenterActivity Activity) {
        // Only stores the reference; no flag is set and no rebind or property notification
        // follows.
        this.mActivity = Activity;
    }
    public com.jalrotro.cash.ui.activity.MessageCenterActivity getActivity() {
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
     * Only fieldId 0, a change of the whole object, marks 0x1; other ids return false.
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

        // Clears the flags under the lock; no bit is tested afterward because no view of this
        // layout depends on them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The toolbar's own bindings run on each pass.
        executeBindingsOn(layoutToolbar);
    }

	public static ActivityMessageCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMessageCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMessageCenterBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_message_center, root, attachToRoot, bindingComponent);
    }
    public static ActivityMessageCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMessageCenterBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_message_center, null, false), bindingComponent);
    }
    public static ActivityMessageCenterBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMessageCenterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not the layout tag, including a null tag, by throwing.
        if (!"layout/activity_message_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageCenterBinding(bindingComponent, view);
    }


}
