/*
 * Binds the discover fragment layout: a root linear layout that includes a toolbar and a
 * pull_recycle layout, each with its own binding. The parent sets no view of its own. Its passes
 * clear its dirty bits and then run the toolbar binding first and the pull_recycle binding second.
 * Invalidation and pending checks are passed on to both includes, and a change to field 0 of
 * either include sets its bit here. The fragment reference is stored only and causes no rebind.
 */
package com.jalrotro.cash.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.fragment.DiscoverFragment;

public class DiscoverFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * Three slots in total. The root includes layout_toolbar into slot 1 and pull_recycle into
     * slot 2.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes =
            new android.databinding.ViewDataBinding.IncludedLayouts(3);
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[] { "layout_toolbar", "pull_recycle" },
                new int[] { 1, 2 }, new int[] {R.layout.layout_toolbar, R.layout.pull_recycle});
        viewsWithIds = null;
    }

    /**
     * Bits: 0x1 pull_recycle changed, 0x2 toolbar changed, 0x8 set by invalidateAll(). Every bit starts set.
     */
    private long dirtyFlags = -1;

    public final PullRecycleBinding pullRecycle;

    private final LinearLayout rootLayout;

    public final com.jalrotro.cash.binding.LayoutToolbarBinding toolbarLayout;

    private DiscoverFragment fragment;

    public DiscoverFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 local fields, matching onFieldChange(): id 0 is pull_recycle and id 1 is the toolbar.
        super(bindingComponent, root, 2);
        // Slot 0 is the root, slot 1 the toolbar binding and slot 2 the pull_recycle binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.pullRecycle = (PullRecycleBinding) bindings[2];
        // Both includes are registered as contained bindings of this one.
        setContainedBinding(pullRecycle);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        rootLayout.setTag(null);
        this.toolbarLayout = (LayoutToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Sets flags to 0x8, invalidates both includes and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits, including the initial -1, with 0x8.
            dirtyFlags = 0x8L;
        }
        // invalidateAll() is passed on to both includes, toolbar first, before requestRebind() runs here.
        toolbarLayout.invalidateAll();
        pullRecycle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while this binding has any bit set or while either include still has work. The
        // toolbar is checked first.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (pullRecycle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True only for id 15. Other ids return false and change nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 15 :
                // Throws ClassCastException if the object is not a DiscoverFragment.
                setFragment((DiscoverFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets no flag and requests no rebind, so a new fragment never causes a pass.
     */
    public void setFragment(DiscoverFragment fragment) {
        this.fragment = fragment;
    }
    public DiscoverFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePullRecycle((PullRecycleBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1 and returns true. Any other field id is ignored.
     */
    private boolean onChangePullRecycle(PullRecycleBinding PullRecycle, int fieldId) {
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
    /**
     * Field id 0 sets 0x2 and returns true. Any other field id is ignored.
     */
    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are cleared under the lock. No bit is tested afterwards, so every pass does the
        // same work.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Toolbar first, then pull_recycle, matching the order used in invalidateAll().
        executeBindingsOn(this.toolbarLayout);
        executeBindingsOn(this.pullRecycle);
    }

    public static DiscoverFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DiscoverFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_discover through DataBindingUtil with the given component.
        return (DiscoverFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, com.jalrotro.cash.R.layout.fragment_discover, root, attachToRoot, bindingComponent);
    }
    public static DiscoverFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DiscoverFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind() and its tag check.
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.fragment_discover, null, false), bindingComponent);
    }
    public static DiscoverFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DiscoverFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails as well, because equals() on the literal returns false.
        if (!"layout/fragment_discover_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiscoverFragmentBinding(bindingComponent, view);
    }
}
