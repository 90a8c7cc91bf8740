/*
 * Binds the explanation screen: a confirm button and an included toolbar binding. Once a
 * NounExplainActivity is set, clicks on the button are forwarded to the activity's onClick.
 * setActivity sets a dirty bit and requests a rebind. executeBindings takes and clears the bits
 * under the lock, attaches or clears the listener, and then runs the toolbar's bindings. Static
 * inflate and bind methods create instances after checking the root's layout tag.
 */
package com.jalrotro.cash.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;

public class ActivityNounExplainBinding extends android.databinding.ViewDataBinding  {

    /**
     * Three slots: root at 0, the confirm button at 1, and the toolbar binding at 2 from this
     * include entry.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        // Null because no view is located by resource id.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.Button btnConfirm;
    public final LayoutToolbarBinding layoutToolbar;
    // variables
    private com.jalrotro.cash.ui.activity.NounExplainActivity mActivity;
    private NounExplainClickListener mClickListener;
    /**
     * Bit 0x1 marks a toolbar change, 0x2 a new activity, and 0x4 a full invalidation; the initial
     * -1 makes the first pass pending.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout layoutRoot;

    public ActivityNounExplainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, the toolbar binding, which reaches onFieldChange as field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnConfirm = (android.widget.Button) bindings[1];
        this.btnConfirm.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutToolbar = (LayoutToolbarBinding) bindings[2];
        setContainedBinding(this.layoutToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x6 mask in executeBindings, so a full invalidation reapplies
                // the button listener.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the child too so that its bindings rerun during executeBindingsOn.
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
        // Only id 36, the activity variable, is accepted; other ids return false.
        boolean variableSet = true;
        switch (variableId) {
            // binding variable id of the activity
            case 36 :
                setActivity((com.jalrotro.cash.ui.activity.NounExplainActivity) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(com.jalrotro.cash.ui.activity.NounExplainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 makes the next pass rebuild the button's listener for the new activity.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 36 before the rebind is requested.
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public com.jalrotro.cash.ui.activity.NounExplainActivity getActivity() {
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
     * Only fieldId 0, a change of the whole object, sets 0x1; other ids return false.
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
            // The flags are taken and zeroed together under the lock, so a change made during this
            // pass sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variable delcarations
        NounExplainClickListener clickListener = null;
        com.jalrotro.cash.ui.activity.NounExplainActivity activity = mActivity;

        // Example: after setActivity, dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so the listener
        // is prepared; a toolbar-only change (0x1) gives 0, and the button is not touched.
        if (((dirtyFlags & 0x6L) != 0L) && activity != null) {

                // The listener is created once and reused; each pass only updates its activity
                // reference.
                if (mClickListener == null) {
                    mClickListener = new NounExplainClickListener();
                }
                clickListener = mClickListener.setActivity(activity);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // With no activity, clickListener is still null here, so the button's click listener
            // is removed.
            this.btnConfirm.setOnClickListener(clickListener);
        }
        // The toolbar's own bindings run after the button is updated.
        executeBindingsOn(layoutToolbar);
    }
    // Listener Stub Implementations
    public static class NounExplainClickListener implements android.view.View.OnClickListener{
        private com.jalrotro.cash.ui.activity.NounExplainActivity mActivity;

        /**
         * Returning null for a null activity lets executeBindings clear the button's listener
         * rather than attach one that would call through a null reference.
         */
        public NounExplainClickListener setActivity(com.jalrotro.cash.ui.activity.NounExplainActivity value) {
            this.mActivity = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view, which is always the confirm button, to the activity's
            // onClick.
            this.mActivity.onClick(arg0); 
        }
    }

	public static ActivityNounExplainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNounExplainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityNounExplainBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_noun_explain, root, attachToRoot, bindingComponent);
    }
    public static ActivityNounExplainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNounExplainBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds through the tag check below.
        return bind(inflater.inflate(R.layout.activity_noun_explain, null, false), bindingComponent);
    }
    public static ActivityNounExplainBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNounExplainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws if the root lacks this layout's tag, including when the tag is null, and shows
        // the actual tag in the message.
        if (!"layout/activity_noun_explain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNounExplainBinding(bindingComponent, view);
    }


}
