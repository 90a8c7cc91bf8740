/*
 * Binds the account-set screen: a root linear layout, two relative-layout rows and an included
 * toolbar binding. Dirty bits in a long record what changed. invalidateAll(), setActivity() and
 * toolbar field changes each set a bit and, for the first two, request a rebind. executeBindings()
 * takes and clears the bits under the object's lock, points both rows at one reusable click
 * handler that forwards taps to the activity, then lets the toolbar binding run its own pass. The
 * static inflate and bind factories create instances, and bind() refuses a view whose tag does not
 * match this layout.
 */
package com.jalrotro.cash.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.activity.AccountSetActivity;

public class AccountSetBinding extends android.databinding.ViewDataBinding {

    /**
     * The root, at index 0, has a single include, layout_toolbar, stored in binding slot 3. The 4
     * is the total slot count that mapBindings() fills below.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes =
            new android.databinding.ViewDataBinding.IncludedLayouts(4);
    /**
     * Left null, so mapBindings() looks up no view by resource id and every view kept here comes
     * from its binding slot.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[] { "layout_toolbar" },
                new int[] { 3 }, new int[] {R.layout.layout_toolbar});
        viewsWithIds = null;
    }

    /**
     * Bits: 0x1 toolbar changed, 0x2 activity changed, 0x4 set by invalidateAll(). Every bit starts set, and
     * the constructor narrows the value to 0x4 through invalidateAll().
     */
    private long dirtyFlags = -1;
    public final RelativeLayout firstLayout;

    public final RelativeLayout secondLayout;

    private final LinearLayout rootLayout;

    public final com.jalrotro.cash.binding.LayoutToolbarBinding toolbarLayout;

    private AccountSetActivity activity;

    public AccountSetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 matches the single local field that onFieldChange(int, Object, int) handles: id 0, the
        // toolbar.
        super(bindingComponent, root, 1);
        // Slots: 0 root, 1 and 2 the rows, 3 the toolbar binding. The casts below depend on this
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once mapping is done, so only the root tag set by
        // setRootTag() remains.
        rootLayout.setTag(null);
        this.firstLayout = (RelativeLayout) bindings[1];
        this.firstLayout.setTag(null);
        this.secondLayout = (RelativeLayout) bindings[2];
        this.secondLayout.setTag(null);
        this.toolbarLayout = (LayoutToolbarBinding) bindings[3];
        // Registers the toolbar as a contained binding of this one.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Starts with flags 0x4 and a scheduled pass. If no activity has been set by then, that
        // pass sets both row listeners to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any earlier bits, including the initial -1, are replaced by 0x4
            // alone. 0x4 falls inside the 0x6 mask in executeBindings(), so the whole click wiring
            // is redone.
            dirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so its next pass also redoes all of its own bindings.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any own bit is set or while the toolbar still has work.
        synchronized (this) {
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
        // True only for id 3. Any other id leaves the binding unchanged and returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 3 :
                // Throws ClassCastException if the object is not an AccountSetActivity.
                setActivity((AccountSetActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Null is accepted. The pass that follows then sets null listeners on both rows.
     */
    public void setActivity(AccountSetActivity activity) {
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Uses the same id 3 as the case in setVariable(int, Object).
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public AccountSetActivity getActivity() {
        return activity;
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
     * Only field id 0 counts and sets 0x1. 0x1 is outside the 0x6 mask, so a toolbar change alone
     * never rewires the row listeners.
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
            // The bits are copied and cleared under the lock, so bits set during the pass survive
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AccountSetActivity activity = this.activity;
        AccountSetClickHandler activityClickAndroidViewViewOnClickListener = null;

        // 0x2: activity changed, 0x4: everything invalidated
        if (((dirtyFlags & 0x6) != 0) && activity != null) {

                // One handler is created lazily and reused. A later pass only swaps its activity.
                if (clickHandler == null) {
                    clickHandler = new AccountSetClickHandler();
                }
                clickHandler.setActivity(activity);

                activityClickAndroidViewViewOnClickListener = clickHandler;

        }

        // Examples: invalidateAll() with activity A gives 0x4 & 0x6 = 4, so both rows get the
        // handler pointing at A. setActivity(null) gives 0x2, the listener stays null, and both
        // rows lose their listener.
        if ((dirtyFlags & 0x6) != 0) {
            this.firstLayout.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.secondLayout.setOnClickListener(activityClickAndroidViewViewOnClickListener);
        }
        // The toolbar's pending bindings run after this binding's own views are updated.
        executeBindingsOn(this.toolbarLayout);
    }
    private AccountSetClickHandler clickHandler;
    public static class AccountSetClickHandler implements android.view.View.OnClickListener{
        private AccountSetActivity activity;

        public AccountSetClickHandler setActivity(AccountSetActivity activity) {
            this.activity = activity;
            // Returns null for a null activity and itself otherwise.
            return activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // executeBindings() installs this handler only after giving it a non-null activity.
            this.activity.onClick(view); 
        }

    }
    public static AccountSetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AccountSetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates activity_account_set through DataBindingUtil with the given component.
        return (AccountSetBinding)android.databinding.DataBindingUtil.inflate(inflater, com.jalrotro.cash.R.layout.activity_account_set, root, attachToRoot, bindingComponent);
    }
    public static AccountSetBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AccountSetBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind(), so the tag check applies.
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.activity_account_set, null, false), bindingComponent);
    }
    public static AccountSetBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AccountSetBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Also throws when the tag is null, because equals() on the literal returns false.
        if (!"layout/activity_account_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountSetBinding(bindingComponent, view);
    }
}
