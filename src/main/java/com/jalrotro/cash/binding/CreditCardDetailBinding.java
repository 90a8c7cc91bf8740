/*
 * Holds typed references to the views of the activity_credit_card_dateil layout and keeps the
 * submit button's click handler in step with a bound CreditCardDetailActivity. Construction sorts
 * the inflated view tree into a slot array, attaches the included toolbar binding and marks
 * everything dirty. Setting the activity or invalidating sets bits in dirtyFlags and asks for a
 * rebind. executeBindings later reads and clears those bits under the object lock, then wires or
 * clears the listener and runs the toolbar's own bindings. The static inflate and bind methods are
 * the entry points, and they reject views whose root tag does not match this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.base.tab.FragmentHostTabGroup;
import com.jalrotro.cash.ui.activity.CreditCardDetailActivity;

public class CreditCardDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final Button submitButton;
    public final ImageView bankImage;
    /**
     * Holds the same view object as tabGroup (both are slot 2), typed here as a plain View.
     */
    public final View hostView;
    public final LayoutToolbarBinding toolbar;
    public final FragmentHostTabGroup tabGroup;
    private final LinearLayout rootLayout;
    private CreditCardDetailActivity activity;
    /**
     * Cached listener: executeBindings creates it the first time it is needed and on later passes
     * points it at the current activity instead of replacing it.
     */
    private CreditCardDetailClickListener clickListener;
    // bit 0: toolbar changed, bit 1: activity changed, bit 2: invalidate all
    private long dirtyFlags = -1;

    /**
     * Expects a root view whose tag bind has already checked. The 1 passed to super reserves one
     * observed-field slot, which the toolbar uses as local field 0.
     */
    public CreditCardDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five slots: 0 is the root, 1 the submit button, 2 the tab group, 3 the toolbar include
        // and 4 the bank image.
        Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS);
        this.submitButton = (Button) bindings[1];
        // Clears the view's tag once the view has been located, so the lookup tag does not stay on
        // it.
        this.submitButton.setTag(null);
        this.tabGroup = (FragmentHostTabGroup) bindings[2];
        this.tabGroup.setTag(null);
        // The tag is left alone here because this view is found through VIEWS_WITH_IDS by its ID.
        this.bankImage = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hostView = (View) bindings[2];
        this.hostView.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[3];
        // Registers the toolbar as a child binding, so its pending state counts toward this
        // binding's state.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Replaces the initial -1 flags with the invalidate-all bit, so the first executeBindings
        // pass wires the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits collapse to bit 2, which the mask of 6
            // in executeBindings still catches.
            this.dirtyFlags = 4;
        }
        // The toolbar is invalidated separately because executeBindings only runs it and never
        // marks it dirty.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flags first under the lock; the toolbar's state decides the result
            // only when these are zero.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (!this.toolbar.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable ID 9 and casts the value to the activity type, so a value of
        // another type throws ClassCastException. Any other ID returns false, meaning this layout
        // does not use that variable.
        switch (variableId) {
            case 9:
                setActivity((CreditCardDetailActivity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setActivity(CreditCardDetailActivity activity) {
        // Stores the activity before setting bit 1, so the rebind that the flag triggers sees the
        // new value. The rebind runs later, not inside this call.
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public CreditCardDetailActivity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar; changes reported by any other field are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(LayoutToolbarBinding toolbar, int fieldId) {
        switch (fieldId) {
            // Only field ID 0 of the toolbar sets bit 0, and returning true tells the caller a
            // rebind is needed. Bit 0 alone never rewires the listener, because executeBindings
            // masks with 6.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and zeroes the flags under the lock, so a change made while the
            // bindings run is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreditCardDetailActivity activity = this.activity;
        CreditCardDetailClickListener activityOnClickAndroidViewViewOnClickListener = null;
        // Mask 6 tests bits 1 and 2. After invalidateAll the flags are 4, and 4 & 6 = 4, so the
        // listener is prepared. After only a toolbar change the flags are 1, and 1 & 6 = 0, so
        // this block is skipped.
        if (!((dirtyFlags & 6) == 0 || activity == null)) {
            if (this.clickListener == null) {
                activityOnClickAndroidViewViewOnClickListener = new CreditCardDetailClickListener();
                this.clickListener = activityOnClickAndroidViewViewOnClickListener;
            } else {
                activityOnClickAndroidViewViewOnClickListener = this.clickListener;
            }
            activityOnClickAndroidViewViewOnClickListener = activityOnClickAndroidViewViewOnClickListener.setActivity(activity);
        }
        // Also runs when the activity is null. The local is then still null, so the button's click
        // listener is removed.
        if ((dirtyFlags & 6) != 0) {
            this.submitButton.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // The toolbar's bindings run on every pass, whatever the flags hold.
        executeBindingsOn(this.toolbar);
    }

    public static CreditCardDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CreditCardDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding; the cast relies on this
        // layout resolving to this class.
        return (CreditCardDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_credit_card_dateil, root, attachToRoot, bindingComponent);
    }

    public static CreditCardDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CreditCardDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag is still checked.
        return bind(inflater.inflate(R.layout.activity_credit_card_dateil, null, false), bindingComponent);
    }

    public static CreditCardDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CreditCardDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string; a view from any other layout throws
        // RuntimeException instead of being mapped.
        if ("layout/activity_credit_card_dateil_0".equals(view.getTag())) {
            return new CreditCardDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        INCLUDES = new IncludedLayouts(6);
        // Records that the view in slot 0 includes the toolbar layout, whose binding goes into
        // slot 3.
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The bank image has no tag of its own, so it is placed into slot 4 by its view ID.
        VIEWS_WITH_IDS.put(R.id.iv_bank, 4);
    }

    // Forwards clicks to the bound activity; returns null when no activity is bound.
    public static class CreditCardDetailClickListener implements View.OnClickListener {
        private CreditCardDetailActivity activity;

        /**
         * Returns itself so that executeBindings can assign the result straight to the listener it
         * sets on the button.
         */
        public CreditCardDetailClickListener setActivity(CreditCardDetailActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.activity.onClick(view);
        }
    }
}
