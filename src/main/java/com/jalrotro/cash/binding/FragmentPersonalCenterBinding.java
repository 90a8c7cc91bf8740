/*
 * Connects the views of the fragment_personal_center layout to fields and sends the clicks of
 * eight of them to a PersonalCenterFragment. Views are found by mapBindings in the constructor,
 * which then calls invalidateAll to schedule a first pass. setFragment records the fragment and
 * marks it dirty, and executeBindings attaches one cached listener, pointed at that fragment, to
 * each clickable view. The static inflate and bind methods create instances after the root tag has
 * been checked.
 */
package com.jalrotro.cash.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.fragment.PersonalCenterFragment;

public class FragmentPersonalCenterBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because no layouts are included, so views are found by tag or through the id table.
     */
    private static final IncludedLayouts sBindingInfo =  null;
    /**
     * The id table fills slots 9 to 14; tagged views take slots 0 to 8, and the constructor clears
     * their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 9);
        sViewsWithIds.put(R.id.fl_avatar, 10);
        sViewsWithIds.put(R.id.iv_avatar, 11);
        sViewsWithIds.put(R.id.tv_name, 12);
        sViewsWithIds.put(R.id.tv_phone, 13);
        sViewsWithIds.put(R.id.shadow, 14);
    }
    // views
    public final FrameLayout flAvatar;
    public final ImageView ivAvatar;
    public final RelativeLayout layoutOrders;
    public final RelativeLayout layoutCoupons;
    public final TextView tvBalance;
    public final TextView tvVip;
    public final TextView tvWallet;
    public final TextView tvCredit;
    public final TextView tvLoan;
    public final TextView tvLogout;
    // variables
    private PersonalCenterFragment fragment;
    // listeners
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 means a new fragment and 0x2 means invalidated. executeBindings tests 0x3, and the
     * starting -1 becomes 0x2 once the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final View shadow;
    public final RelativeLayout top;
    public final TextView tvName;
    public final TextView tvPhone;
    public FragmentPersonalCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 15 slots, one more than the highest index (14).
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sBindingInfo, sViewsWithIds);
        this.flAvatar = (FrameLayout) bindings[10];
        this.ivAvatar = (ImageView) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag used to find the root; the other tagged views in slots 1 to 8 are
        // cleared the same way.
        this.rootLayout.setTag(null);
        this.layoutOrders = (RelativeLayout) bindings[4];
        this.layoutOrders.setTag(null);
        this.layoutCoupons = (RelativeLayout) bindings[2];
        this.layoutCoupons.setTag(null);
        this.shadow = (View) bindings[14];
        this.top = (RelativeLayout) bindings[9];
        this.tvBalance = (TextView) bindings[3];
        this.tvBalance.setTag(null);
        this.tvVip = (TextView) bindings[7];
        this.tvVip.setTag(null);
        this.tvWallet = (TextView) bindings[1];
        this.tvWallet.setTag(null);
        this.tvCredit = (TextView) bindings[6];
        this.tvCredit.setTag(null);
        this.tvLoan = (TextView) bindings[5];
        this.tvLoan.setTag(null);
        this.tvName = (TextView) bindings[12];
        this.tvPhone = (TextView) bindings[13];
        this.tvLogout = (TextView) bindings[8];
        this.tvLogout.setTag(null);
        // Marks the root with this binding, then schedules the first pass so listeners are set up
        // front.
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 37 is accepted; a value that is not a PersonalCenterFragment makes the
        // cast throw ClassCastException.
        switch(variableId) {
            case 37 :
                setFragment((PersonalCenterFragment) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * The field is written before the dirty bit and rebind request so the pass reads the new
     * value. null removes the listeners on the next pass.
     */
    public void setFragment(PersonalCenterFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public PersonalCenterFragment getFragment() {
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
        PersonalCenterFragment fragment = this.fragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        // Worked example: flags 0x2 after construction or 0x1 after setFragment each give a
        // nonzero result with 0x3, so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null fragment leaves the listener null, which clears click handling on the
                // views below.
                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickAndroidViewViewOnClickListener = (mFragmentOnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickAndroidViewViewOnClickListener;
                    fragmentOnClickAndroidViewViewOnClickListener = fragmentOnClickAndroidViewViewOnClickListener.withFragment(fragment);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All eight views share one listener, and PersonalCenterFragment.onClick distinguishes
            // them by the View passed in.
            this.layoutOrders.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.layoutCoupons.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvBalance.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvVip.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvWallet.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvCredit.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvLoan.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvLogout.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    public static FragmentPersonalCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonalCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout resource, which is why the cast
        // holds.
        return (FragmentPersonalCenterBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_personal_center, root, attachToRoot, bindingComponent);
    }
    public static FragmentPersonalCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonalCenterBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates unattached, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_personal_center, null, false), bindingComponent);
    }
    public static FragmentPersonalCenterBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonalCenterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root tag other than this layout's, or a null tag, throws before any binding is
        // created.
        if (!"layout/fragment_personal_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalCenterBinding(bindingComponent, view);
    }
        /**
         * Cached per binding and shared by all wired views; withFragment changes its target in
         * place.
         */
        public static class OnClickListenerImpl implements View.OnClickListener{
            private PersonalCenterFragment fragment;
            public OnClickListenerImpl withFragment(PersonalCenterFragment fragment) {
                this.fragment = fragment;
                // Null for a null fragment, so the result can be passed straight to
                // setOnClickListener to clear it.
                return fragment == null ? null : this;
            }
            @Override
            public void onClick(android.view.View view) {
                // Forwards the click and its view to the fragment from the last withFragment call.
                this.fragment.onClick(view); }
        }
}
