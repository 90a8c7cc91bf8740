/*
 * Connects the views of the fragment_my layout to fields and sends the clicks of seven of them to
 * a MyFragment. The constructor finds the views with mapBindings and calls invalidateAll to
 * schedule a first binding pass. setFragment stores the fragment and marks it dirty.
 * executeBindings then points one cached OnClickListenerImpl at the fragment and attaches it to
 * each clickable view. The inflate and bind factories create instances, and bind checks that the
 * root tag belongs to this layout.
 */
package com.jalrotro.cash.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.fragment.MyFragment;

public class FragmentMyBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because this layout includes no other binding layouts, so views are found only by tag
     * or through the id table.
     */
    private static final IncludedLayouts sBindingInfo =  null;
    /**
     * The id table fills slots 8 to 23; slots 0 to 7 hold the tagged views whose tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_data, 8);
        sViewsWithIds.put(R.id.tv_acc_data, 9);
        sViewsWithIds.put(R.id.tv_schedule, 10);
        sViewsWithIds.put(R.id.iv_setting, 11);
        sViewsWithIds.put(R.id.tv_account_setting, 12);
        sViewsWithIds.put(R.id.tv_set, 13);
        sViewsWithIds.put(R.id.iv_message, 14);
        sViewsWithIds.put(R.id.tv_message_center, 15);
        sViewsWithIds.put(R.id.tv_msg, 16);
        sViewsWithIds.put(R.id.tv_new_message, 17);
        sViewsWithIds.put(R.id.iv_feedback, 18);
        sViewsWithIds.put(R.id.tv_feedback, 19);
        sViewsWithIds.put(R.id.tv_feed, 20);
        sViewsWithIds.put(R.id.iv_about_us, 21);
        sViewsWithIds.put(R.id.tv_about_us, 22);
        sViewsWithIds.put(R.id.tv_about, 23);
    }
    // views
    public final ImageView ivAboutUs;
    public final ImageView ivData;
    public final ImageView ivFeedback;
    /**
     * Declared as an ImageView; it is the view in slot 1 and one of the click targets.
     */
    public final ImageView layoutAccount;
    public final ImageView ivMessage;
    public final ImageView ivSetting;
    public final RelativeLayout layoutData;
    public final RelativeLayout layoutSetting;
    public final RelativeLayout layoutMessage;
    public final RelativeLayout layoutFeedback;
    public final RelativeLayout layoutAboutUs;
    public final TextView tvAbout;
    public final TextView tvAboutUs;
    public final TextView tvAccData;
    public final TextView tvAccountSetting;
    public final TextView tvFeed;
    public final TextView tvFeedback;
    public final TextView tvMessageCenter;
    public final TextView tvMsg;
    public final TextView tvLogout;
    /**
     * Typed as a plain View, so only View methods can be called on it without a cast.
     */
    public final View tvNewMessage;
    public final TextView tvSchedule;
    public final TextView tvSet;
    // variables
    private MyFragment fragment;
    // listeners
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 marks a new fragment and bit 0x2 a full invalidation. executeBindings tests the mask
     * 0x3, and the constructor's invalidateAll replaces the starting -1 with 0x2.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    public FragmentMyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 24 slots, one more than the highest index used (23).
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sBindingInfo, sViewsWithIds);
        this.ivAboutUs = (ImageView) bindings[21];
        this.ivData = (ImageView) bindings[8];
        this.ivFeedback = (ImageView) bindings[18];
        this.layoutAccount = (ImageView) bindings[1];
        // Clears the tag mapBindings used to find this view; only slots 0 to 7 are cleared.
        this.layoutAccount.setTag(null);
        this.ivMessage = (ImageView) bindings[14];
        this.ivSetting = (ImageView) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutData = (RelativeLayout) bindings[7];
        this.layoutData.setTag(null);
        this.layoutSetting = (RelativeLayout) bindings[4];
        this.layoutSetting.setTag(null);
        this.layoutMessage = (RelativeLayout) bindings[6];
        this.layoutMessage.setTag(null);
        this.layoutFeedback = (RelativeLayout) bindings[5];
        this.layoutFeedback.setTag(null);
        this.layoutAboutUs = (RelativeLayout) bindings[3];
        this.layoutAboutUs.setTag(null);
        this.tvAbout = (TextView) bindings[23];
        this.tvAboutUs = (TextView) bindings[22];
        this.tvAccData = (TextView) bindings[9];
        this.tvAccountSetting = (TextView) bindings[12];
        this.tvFeed = (TextView) bindings[20];
        this.tvFeedback = (TextView) bindings[19];
        this.tvMessageCenter = (TextView) bindings[15];
        this.tvMsg = (TextView) bindings[16];
        this.tvLogout = (TextView) bindings[2];
        this.tvLogout.setTag(null);
        this.tvNewMessage = (View) bindings[17];
        this.tvSchedule = (TextView) bindings[10];
        this.tvSet = (TextView) bindings[13];
        // The root is marked with this binding first, then invalidateAll schedules the first pass,
        // so listeners are set even before any fragment is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding; executeBindings clears them all at once.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 34 :
                setFragment((MyFragment) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Assigns before setting bit 0x1 and requesting a rebind, so the next pass sees this fragment.
     * A null fragment clears every click listener on that pass.
     */
    public void setFragment(MyFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public MyFragment getFragment() {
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
        MyFragment fragment = this.fragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        // Worked example: right after construction the flags are 0x2 and 0x2 & 0x3 = 2, so the
        // block runs; a later setFragment gives 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a fragment the listener variable stays null, so the views below lose
                // their listeners.
                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickAndroidViewViewOnClickListener = (mFragmentOnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickAndroidViewViewOnClickListener;
                    // The single cached listener is retargeted, so no new listener object is
                    // created per pass.
                    fragmentOnClickAndroidViewViewOnClickListener = fragmentOnClickAndroidViewViewOnClickListener.withFragment(fragment);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener goes to all seven views, so MyFragment.onClick has to branch on
            // the View it receives.
            this.layoutAccount.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.layoutData.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.layoutSetting.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.layoutMessage.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.layoutFeedback.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.layoutAboutUs.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvLogout.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    public static FragmentMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only because the layout resource belongs to this binding class.
        return (FragmentMyBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_my, root, attachToRoot, bindingComponent);
    }
    public static FragmentMyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_my, null, false), bindingComponent);
    }
    public static FragmentMyBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A wrong or null root tag throws a RuntimeException that includes the tag found.
        if (!"layout/fragment_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBinding(bindingComponent, view);
    }
        /**
         * One instance per binding, shared by every wired view; withFragment changes its target in
         * place.
         */
        public static class OnClickListenerImpl implements View.OnClickListener{
            private MyFragment fragment;
            public OnClickListenerImpl withFragment(MyFragment fragment) {
                this.fragment = fragment;
                // Null is returned for a null fragment so the caller can pass the result straight
                // to setOnClickListener.
                return fragment == null ? null : this;
            }
            @Override
            public void onClick(android.view.View view) {
                // Passes the clicked view on to the fragment last set by withFragment.
                this.fragment.onClick(view); }
        }
}
