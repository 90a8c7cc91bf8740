/*
 * Binds a DiscoverFragment as the click handler of three views in the top section of the discover
 * list. setFragment stores the fragment and marks it dirty. executeBindings later places one
 * shared DiscoverTopClickListener, pointed at that fragment, on ivTop, flFirst and flSecond. The
 * fragment can also be supplied through setVariable with variable id 15. The other views are
 * exposed by id for callers to use directly. A null fragment clears all three listeners on the
 * next pass.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;

public class LayoutDiscoverRvTopBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only three views are found by id, at slots 4 to 6. The clickable views at slots 1 to 3 are
     * found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_new_guide, 4);
        sViewsWithIds.put(R.id.iv_loan_communicate, 5);
        sViewsWithIds.put(R.id.tv_more_post, 6);
    }
    
    public final ImageView ivTop;
    public final ImageView ivLoanCommunicate;
    public final ImageView ivNewGuide;
    public final FrameLayout flFirst;
    public final FrameLayout flSecond;
    private final LinearLayout root;
    public final TextView tvMorePost;
    /**
     * The fragment whose onClick(View) receives clicks from the three clickable views.
     */
    private com.jalrotro.cash.ui.fragment.DiscoverFragment fragment;
    /**
     * A single listener reused across passes. It is created on the first pass that has a non-null
     * fragment.
     */
    private com.jalrotro.cash.binding.LayoutDiscoverRvTopBinding.DiscoverTopClickListener listener;
    /**
     * Bit 0x1 means the fragment changed and bit 0x2 means a full rebind. The initial -1 sets
     * both.
     */
    private long dirtyFlags = -1;

    public LayoutDiscoverRvTopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root, three clickable views at 1 to 3, and three id-mapped views at 4 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivTop = (ImageView) bindings[1];
        this.ivTop.setTag(null);
        this.ivLoanCommunicate = (ImageView) bindings[5];
        this.ivNewGuide = (ImageView) bindings[4];
        this.flFirst = (FrameLayout) bindings[3];
        this.flFirst.setTag(null);
        this.flSecond = (FrameLayout) bindings[2];
        this.flSecond.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.tvMorePost = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets the full-rebind bit only. The 0x3 mask in executeBindings still reattaches
                // the listeners.
                dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 15 is the id for the fragment. Any other id returns false.
            case 15 :
                setFragment((com.jalrotro.cash.ui.fragment.DiscoverFragment) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    /**
     * Stores the fragment, sets bit 0x1, notifies observers for id 15 and schedules a rebind.
     * Listeners change only when executeBindings runs.
     */
    public void setFragment(com.jalrotro.cash.ui.fragment.DiscoverFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public com.jalrotro.cash.ui.fragment.DiscoverFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays null unless a fragment is present, so a null fragment removes click handling from
        // all three views.
        com.jalrotro.cash.binding.LayoutDiscoverRvTopBinding.DiscoverTopClickListener fragmentNewListenerOnClickAndroidViewViewOnClickListener = null;
        // Read once so the whole pass uses one fragment.
        com.jalrotro.cash.ui.fragment.DiscoverFragment fragment = this.fragment;

        if ((dirtyFlags & 0x3L) != 0) {

                // Later passes only retarget the stored listener, so the object already attached
                // to the views is replaced by the same instance.
                if (fragment != null) {
                    // reuse one click listener that forwards to fragment::onClick
                    fragmentNewListenerOnClickAndroidViewViewOnClickListener = (((listener == null) ? (listener = new DiscoverTopClickListener()) : listener).setFragment(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener serves all three views, so the fragment tells them apart by the View
            // passed to onClick.
            this.ivTop.setOnClickListener(fragmentNewListenerOnClickAndroidViewViewOnClickListener);
            this.flFirst.setOnClickListener(fragmentNewListenerOnClickAndroidViewViewOnClickListener);
            this.flSecond.setOnClickListener(fragmentNewListenerOnClickAndroidViewViewOnClickListener);
        }
    }

    public static LayoutDiscoverRvTopBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDiscoverRvTopBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil returns this binding type for layout_discover_rv_top, so the cast holds.
        return (LayoutDiscoverRvTopBinding)DataBindingUtil.inflate(inflater, com.jalrotro.cash.R.layout.layout_discover_rv_top, root, attachToRoot, bindingComponent);
    }

    public static LayoutDiscoverRvTopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDiscoverRvTopBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.layout_discover_rv_top, null, false), bindingComponent);
    }

    public static LayoutDiscoverRvTopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDiscoverRvTopBinding bind(View view,
            DataBindingComponent bindingComponent) {
        // Only the root of layout_discover_rv_top carries this tag. A null or different tag
        // throws.
        if (!"layout/layout_discover_rv_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDiscoverRvTopBinding(bindingComponent, view);
    }

    /**
     * Forwards each click to the stored fragment's onClick(View). One instance is shared by the
     * three views and retargeted through setFragment.
     */
    public static class DiscoverTopClickListener implements android.view.View.OnClickListener{
        private com.jalrotro.cash.ui.fragment.DiscoverFragment value;
        /**
         * Returns this for a non-null fragment and null otherwise. The result can then go straight
         * to setOnClickListener, where null clears the listener.
         */
        public DiscoverTopClickListener setFragment(com.jalrotro.cash.ui.fragment.DiscoverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Has no null check: it relies on setFragment having received a non-null fragment,
            // which is the only case in which executeBindings attaches this listener.
            this.value.onClick(arg0); 
        }
    }
}
