/*
 * Binds the loan list screen's view tree, meaning the toolbar, title, left icon, swipe-to-load
 * container, recycler view and two separators, to public fields in one mapBindings pass, then
 * schedules a first rebind. No values are bound to views, so executeBindings only consumes the
 * dirty flags. The activity passed through setVariable or setActivity is only stored for later
 * reads. Every inflate and bind factory ends in the constructor, and bind accepts only a view
 * tagged as this layout's root.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.activity.LoanBaiHuListActivity;
import com.jalrotro.cash.widget.swipetoloadlayout.base.SwipeToLoadLayout;

public class ActivityLoanBaihuListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private LoanBaiHuListActivity activity;
    public final ImageView ivLeft;
    public final LinearLayout layoutRoot;
    public final RecyclerView recyclerView;
    public final SwipeToLoadLayout swipeToLoadLayout;
    public final Toolbar toolbar;
    public final TextView tvTitle;
    public final View viewFirst;
    public final View viewSecond;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because slot 0 is the root and slot 1 is a tagged child. The size 8
        // passed to mapBindings covers slots 0 through 7; 6 and 7 are the two tagged separators.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_left, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.swipe_target, 5);
    }

    public ActivityLoanBaihuListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Each cast below relies on its slot holding the view type declared for it; if the layout
        // and the slot order disagree, the constructor fails with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.layoutRoot = (LinearLayout) bindings[0];
        // The layout tags on the root and on the tagged views serve only for mapping, so they are
        // cleared here.
        this.layoutRoot.setTag(null);
        this.swipeToLoadLayout = (SwipeToLoadLayout) bindings[1];
        this.swipeToLoadLayout.setTag(null);
        this.viewFirst = (View) bindings[6];
        this.viewFirst.setTag(null);
        this.viewSecond = (View) bindings[7];
        this.viewSecond.setTag(null);
        // Slot 5 comes from the swipe_target id, so the recycler view is found under that id and
        // not under a name of its own.
        this.recyclerView = (RecyclerView) bindings[5];
        this.toolbar = (Toolbar) bindings[2];
        // The view with id tv_left is held as an ImageView, so the layout must declare that view
        // as an image view.
        this.ivLeft = (ImageView) bindings[3];
        this.tvTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind; 2 is the only value this binding sets.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check runs under the lock that invalidateAll and executeBindings also take, so it
        // never sees a half-finished update.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // data binding id of the activity variable
            case 5:
                // A variable of any other type makes this cast throw a ClassCastException instead
                // of returning false.
                setActivity((LoanBaiHuListActivity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setActivity(LoanBaiHuListActivity Activity) {
        // Only stored: setting the activity marks no flag and requests no rebind.
        this.activity = Activity;
    }

    public LoanBaiHuListActivity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is what makes hasPendingBindings return false after a pass.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityLoanBaihuListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanBaihuListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLoanBaihuListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_loan_baihu_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoanBaihuListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanBaihuListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the layout root itself is returned, and bind checks
        // its tag.
        return bind(inflater.inflate(R.layout.activity_loan_baihu_list, null, false), bindingComponent);
    }

    public static ActivityLoanBaihuListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanBaihuListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag throws, so bind must be given the root of this layout.
        if ("layout/activity_loan_baihu_list_0".equals(view.getTag())) {
            return new ActivityLoanBaihuListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
