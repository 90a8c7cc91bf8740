/*
 * Shows a single message: three text views display the title, send date and content of a
 * MessageDetail, under an included toolbar. setMessage sets bit 0x2 and requests a rebind.
 * executeBindings then reads the three strings when the 0xa mask matches, writes them through
 * TextViewBindingAdapter.setText, and finally runs the toolbar's bindings. The
 * MessageDetailActivity reference is only stored, and no view uses it.
 */
package com.jalrotro.cash.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;

public class ActivityMessageDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Five slots: root at 0, title at 1, date at 2, content at 3, and the toolbar binding at 4.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {4},
            new int[] {R.layout.layout_toolbar});
        // Null because every view is located by its binding tag rather than by resource id.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.LinearLayout layoutRoot;
    public final LayoutToolbarBinding layoutToolbar;
    public final android.widget.TextView tvMessageContent;
    public final android.widget.TextView tvMessageSendDate;
    public final android.widget.TextView tvMessageTitle;
    // variables
    private com.jalrotro.cash.bean.MessageDetail mMessage;
    private com.jalrotro.cash.ui.activity.MessageDetailActivity mActivity;
    /**
     * Bit 0x1 marks a toolbar change, 0x2 a new message, and 0x8 a full invalidation; the initial
     * -1 sets them all.
     */
    private long mDirtyFlags = -1L;

    public ActivityMessageDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, the toolbar binding, handled as field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutToolbar = (LayoutToolbarBinding) bindings[4];
        setContainedBinding(this.layoutToolbar);
       this.tvMessageContent = (android.widget.TextView) bindings[3];
        // Clears the tag that mapBindings used to locate the view; the same is done for each view
        // that the constructor tags.
        this.tvMessageContent.setTag(null);
        this.tvMessageSendDate = (android.widget.TextView) bindings[2];
        this.tvMessageSendDate.setTag(null);
        this.tvMessageTitle = (android.widget.TextView) bindings[1];
        this.tvMessageTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the 0xa mask, so a full invalidation rewrites all three texts
                // even without a new message.
                mDirtyFlags = 0x8L;
        }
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
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 12 sets the message and id 33 sets the activity; any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            // binding variable id of the message
            case 12 :
                setMessage((com.jalrotro.cash.bean.MessageDetail) variable);
                break;
            // binding variable id of the activity
            case 33 :
                setActivity((com.jalrotro.cash.ui.activity.MessageDetailActivity) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(com.jalrotro.cash.bean.MessageDetail Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread and redisplay the three fields.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers that property 12 changed before scheduling the rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public com.jalrotro.cash.bean.MessageDetail getMessage() {
        return mMessage;
    }
    public void setActivity(com.jalrotro.cash.ui.activity.MessageDetailActivity Activity) {
        // Only stores the reference, with no dirty bit or rebind, so setting it alone changes no
        // view.
        this.mActivity = Activity;
    }
    public com.jalrotro.cash.ui.activity.MessageDetailActivity getActivity() {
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
     * Only fieldId 0 marks the toolbar bit 0x1; other ids return false and cause no rebind.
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
        // Field delcarations
        java.lang.String messageMessageTitle = null;
        java.lang.String messageMessageContent = null;
        java.lang.String messageMessageSendDate = null;

        synchronized(this) {
            // Copying and zeroing under the lock keeps a message set during this pass from being
            // lost; it sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so all three texts in this pass come from the same
        // object.
        com.jalrotro.cash.bean.MessageDetail message = mMessage;

        // Example: 0xa is 0x8 | 0x2, so after setMessage (0x2) or invalidateAll (0x8) the texts
        // are read; after a toolbar-only change (0x1) the result is 0, and the texts are left
        // unchanged.
        if ((dirtyFlags & 0xaL) != 0) {
			// With a null message, all three strings stay null and are passed to setText as null.
			if (message != null) {
                // read message.messageTitle
                messageMessageTitle = message.getMessageTitle();
                // read message.messageContent
                messageMessageContent = message.getMessageContent();
                // read message.messageSendDate
                messageMessageSendDate = message.getMessageSendDate();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The content, send date and title views each receive their string in the same pass,
            // under the same mask as the reads.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessageContent, messageMessageContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessageSendDate, messageMessageSendDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessageTitle, messageMessageTitle);
        }
        // The toolbar's bindings run after the texts are written.
        executeBindingsOn(layoutToolbar);
    }

	public static ActivityMessageDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMessageDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMessageDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_message_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityMessageDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMessageDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_message_detail, null, false), bindingComponent);
    }
    public static ActivityMessageDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMessageDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag; a null tag also fails.
        if (!"layout/activity_message_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageDetailBinding(bindingComponent, view);
    }


}
