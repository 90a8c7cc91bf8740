/*
 * Binds the credit-card fragment layout: a root linear layout, an included toolbar, and a header
 * with three selectable rows for loan type, bank and amount, each holding a text and an image,
 * plus a divider and a list container. Dirty bits track toolbar, fragment and full invalidation.
 * setFragment() and invalidateAll() request a rebind, and executeBindings() then points the three
 * rows at one reusable handler that forwards clicks to the fragment, before running the toolbar's
 * own pass. Views without a binding slot are found through resource ids. The static factories
 * either inflate fragment_credit_card or check an existing view's tag.
 */
package com.jalrotro.cash.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.fragment.CreditCardFragment;

public class CreditCardFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * 14 binding slots in total. The root, at index 0, includes layout_toolbar into slot 4.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes =
            new android.databinding.ViewDataBinding.IncludedLayouts(14);
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[] { "layout_toolbar" },
                new int[] { 4 }, new int[] {R.layout.layout_toolbar});
        // Slots 5 to 13 are found by resource id. The tagged views take slots 0 to 3, and the
        // toolbar takes slot 4.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.ll_header, 5);
        viewsWithIds.put(R.id.tv_loan_type, 6);
        viewsWithIds.put(R.id.iv_type, 7);
        viewsWithIds.put(R.id.tv_bank, 8);
        viewsWithIds.put(R.id.iv_bank, 9);
        viewsWithIds.put(R.id.tv_loan_money, 10);
        viewsWithIds.put(R.id.iv_money, 11);
        viewsWithIds.put(R.id.view_down, 12);
        viewsWithIds.put(R.id.fl_loan_list, 13);
    }

    /**
     * Bits: 0x1 toolbar changed, 0x2 fragment changed, 0x4 set by invalidateAll(). Every bit starts set.
     */
    private long dirtyFlags = -1;
    public final FrameLayout loanListLayout;

    public final ImageView bankImage;

    public final ImageView moneyImage;

    public final ImageView typeImage;
    public final LinearLayout typeLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout bankLayout;
    public final LinearLayout moneyLayout;

    private final LinearLayout rootLayout;

    public final com.jalrotro.cash.binding.LayoutToolbarBinding toolbarLayout;

    public final TextView bankText;

    public final TextView moneyText;

    public final TextView typeText;

    public final android.view.View downDivider;

    private CreditCardFragment fragment;

    public CreditCardFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 1 local field: the toolbar, id 0 in onFieldChange(int, Object, int).
        super(bindingComponent, root, 1);
        // The casts below follow the slot numbers above. Only the tagged views in slots 0 to 3
        // have their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewsWithIds);
        this.loanListLayout = (FrameLayout) bindings[13];
        this.bankImage = (ImageView) bindings[9];
        this.moneyImage = (ImageView) bindings[11];
        this.typeImage = (ImageView) bindings[7];
        this.typeLayout = (LinearLayout) bindings[2];
        this.typeLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[5];
        this.bankLayout = (LinearLayout) bindings[3];
        this.bankLayout.setTag(null);
        this.moneyLayout = (LinearLayout) bindings[1];
        this.moneyLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarLayout = (LayoutToolbarBinding) bindings[4];
        // Registers the toolbar as a contained binding of this one.
        setContainedBinding(this.toolbarLayout);
        this.bankText = (TextView) bindings[8];
        this.moneyText = (TextView) bindings[10];
        this.typeText = (TextView) bindings[6];
        this.downDivider = (View) bindings[12];
        setRootTag(root);
        // Sets flags to 0x4 and schedules the first pass. With no fragment set yet, all three rows
        // get a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops every earlier bit, including the initial -1, leaving only 0x4. That
            // bit is inside the 0x6 mask, so the click wiring is redone.
            dirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so its next pass redoes all of its own bindings.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any own bit is set or while the toolbar still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True only for id 11. Other ids return false and change nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 11 :
                // Throws ClassCastException if the object is not a CreditCardFragment.
                setFragment((CreditCardFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * A null fragment is accepted. The following pass then clears all three row listeners.
     */
    public void setFragment(CreditCardFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Uses the same id 11 as the case in setVariable(int, Object).
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public CreditCardFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets 0x1. Since 0x1 & 0x6 = 0, a toolbar change alone leaves the row
     * listeners untouched.
     */
    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so bits set during the pass are kept
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreditCardClickHandler fragmentClickAndroidViewViewOnClickListener = null;
        CreditCardFragment fragment = this.fragment;


        // 0x2: fragment changed, 0x4: everything invalidated
        if (((dirtyFlags & 0x6) != 0) && fragment != null) {

            // The handler is created once and reused across passes. Only its fragment is replaced.
            if (clickHandler == null) {
                clickHandler = new CreditCardClickHandler();
            }
            // The fragment is non-null on this path, so setFragment() returns the handler itself.
            fragmentClickAndroidViewViewOnClickListener = clickHandler.setFragment(fragment);
        }
        // Example: after the constructor the flags are 0x4. setFragment(F) adds 0x2, giving 0x6.
        // The mask is non-zero and F is non-null, so the type, bank and amount rows all share the
        // handler for F.
        if ((dirtyFlags & 0x6) != 0) {
            this.typeLayout.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
            this.bankLayout.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
            this.moneyLayout.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
        }
        // The toolbar's pending bindings run after this binding's own listeners are set.
        executeBindingsOn(this.toolbarLayout);
    }
    /**
     * Cached handler shared by all three rows and by successive passes.
     */
    private CreditCardClickHandler clickHandler;
    public static class CreditCardClickHandler implements android.view.View.OnClickListener{
        private CreditCardFragment fragment;

        public CreditCardClickHandler setFragment(CreditCardFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment and itself otherwise. executeBindings() uses this
            // return value as the listener.
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // executeBindings() installs this handler only after giving it a non-null fragment.
            this.fragment.onClick(view);
        }

    }
    public static CreditCardFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreditCardFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_credit_card through DataBindingUtil with the given component.
        return (CreditCardFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, com.jalrotro.cash.R.layout.fragment_credit_card, root, attachToRoot, bindingComponent);
    }
    public static CreditCardFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreditCardFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind() and its tag check.
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.fragment_credit_card, null, false), bindingComponent);
    }
    public static CreditCardFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreditCardFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a null tag as well, because equals() on the literal returns false.
        if (!"layout/fragment_credit_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreditCardFragmentBinding(bindingComponent, view);
    }
}
