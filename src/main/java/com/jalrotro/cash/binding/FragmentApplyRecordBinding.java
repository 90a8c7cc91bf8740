/*
 * Binds the fragment_apply_record layout, exposing a SwipeToLoadLayout, two RecyclerViews and two
 * placeholder views as fields. The constructor takes four views from binding tags, whose tags it
 * clears, and two from the id map, then registers the binding on the root and schedules a rebind.
 * No variables or observed fields exist, so the dirty flag set by invalidateAll is the only state
 * and executeBindings just resets it. The static inflate and bind methods are the entry points,
 * and bind checks the root's tag first.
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
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.widget.swipetoloadlayout.base.SwipeToLoadLayout;

public class FragmentApplyRecordBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the swipe_target and rv_recommend ids are looked up, into slots 2 and 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout rootLayout;
    public final SwipeToLoadLayout swipeToLoadLayout;
    public final RecyclerView rvRecommend;
    /**
     * Both placeholders are typed as plain View, so the casts below accept any view class at slots
     * 4 and 5.
     */
    public final View placeholderView;
    public final View placeholderViewAlt;
    public final RecyclerView rvSwipeTarget;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.swipe_target, 2);
        sViewsWithIds.put(R.id.rv_recommend, 3);
    }

    public FragmentApplyRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 root, 1 SwipeToLoadLayout, 2 swipe_target, 3 rv_recommend, 4 and 5 the two
        // tagged placeholder views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeToLoadLayout = (SwipeToLoadLayout) bindings[1];
        this.swipeToLoadLayout.setTag(null);
        this.rvRecommend = (RecyclerView) bindings[3];
        this.placeholderView = (View) bindings[4];
        this.placeholderView.setTag(null);
        this.placeholderViewAlt = (View) bindings[5];
        this.placeholderViewAlt.setTag(null);
        // rvSwipeTarget comes from the swipe_target id rather than a tag, so its tag is left as it
        // was.
        this.rvSwipeTarget = (RecyclerView) bindings[2];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the sole dirty bit, then requests the rebind that clears it.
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
        switch (variableId) {
            // No variable id is accepted; the method returns false for all of them.
            default: return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
            long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentApplyRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentApplyRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil attaches the inflated view to root when attachToRoot is true.
        return (FragmentApplyRecordBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_apply_record, root, attachToRoot, bindingComponent);
    }
    public static FragmentApplyRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentApplyRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_apply_record, null, false), bindingComponent);
    }
    public static FragmentApplyRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentApplyRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards the constructor, whose casts assume this layout's view types at each slot.
        if (!"layout/fragment_apply_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentApplyRecordBinding(bindingComponent, view);
    }
}
