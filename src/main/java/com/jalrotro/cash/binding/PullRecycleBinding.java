/*
 * Gives typed access to the pull_recycle layout: the SwipeToLoadLayout root and the RecyclerView
 * inside it, with no data expressions. Each factory inflates or checks a view and then runs the
 * constructor. The constructor maps both views and sets one dirty bit, so the framework runs a
 * single rebind that only clears the flags.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.widget.swipetoloadlayout.base.SwipeToLoadLayout;

/**
 * Binding for pull_recycle: a SwipeToLoadLayout root around the RecyclerView (swipe_target). Used
 * as the root of the list fragments and as an include in fragment_discover.
 */
public class PullRecycleBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the inner list has an id mapping, at slot 1; the root needs none because mapBindings
     * always puts it at slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    public final SwipeToLoadLayout swipeToLoadLayout;
    public final RecyclerView recyclerView;
    /**
     * All bits start set, which counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PullRecycleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 2 covers the root at slot 0 and swipe_target at slot 1; adding another
        // mapped view means raising this count and the slot numbers together.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.swipeToLoadLayout = (SwipeToLoadLayout) bindings[0];
        // Drops the layout marker tag from the root before setRootTag links the binding to that
        // view.
        this.swipeToLoadLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        // The rebind request is queued, not run, so the flag stays set until the framework calls
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copied flags are never read, because the layout has no expressions to update.
            dirtyFlags = mDirtyFlags;
            // No expressions: only the flags are cleared.
            mDirtyFlags = 0;
        }
    }

    public static PullRecycleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PullRecycleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil looks the binding up by layout id and may attach the result to root when
        // attachToRoot is true.
        return (PullRecycleBinding) DataBindingUtil.inflate(inflater, R.layout.pull_recycle, root, attachToRoot, bindingComponent);
    }
    public static PullRecycleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PullRecycleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.pull_recycle, null, false), bindingComponent);
    }
    public static PullRecycleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PullRecycleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Protects the cast to SwipeToLoadLayout and RecyclerView: a view from a different layout
        // fails here with its tag in the message.
        if (!"layout/pull_recycle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PullRecycleBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The layout id is swipe_target, but the field is named recyclerView; the mapping goes by
        // id.
        sViewsWithIds.put(R.id.swipe_target, 1);
    }
}
