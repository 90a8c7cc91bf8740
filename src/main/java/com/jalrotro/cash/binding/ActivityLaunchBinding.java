/*
 * Binds the launch screen's view tree to typed fields: the constructor walks the tree once with
 * mapBindings and takes out the ad container, the ad image and the time text by their view ids,
 * then requests a first rebind. No expression binds a value to a view, so executeBindings only
 * clears the dirty flags. The activity given to setActivity is only stored for callers to read
 * back. Every static inflate and bind factory ends in the constructor, and bind refuses any view
 * whose tag does not name this layout's root.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.activity.LaunchActivity;

public class ActivityLaunchBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns; slot 0 is the root, so the
     * three ids take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;

    private LaunchActivity activity;
    public final ImageView ivAd;
    public final RelativeLayout layoutAd;
    private final RelativeLayout rootLayout;
    public final TextView tvTime;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_ad, 1);
        sViewsWithIds.put(R.id.iv_ad, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
    }

    public ActivityLaunchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The size 4 must cover the highest slot used, 3; sIncludes is null because this layout
        // includes no other layout.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivAd = (ImageView) bindings[2];
        this.layoutAd = (RelativeLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTime = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only flag value this binding uses; any nonzero value makes
            // hasPendingBindings report true until executeBindings resets it to 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            case 27:
                setActivity((LaunchActivity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setActivity(LaunchActivity Activity) {
        // Only stores the reference: no dirty flag is set and no rebind is requested.
        this.activity = Activity;
    }

    public LaunchActivity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and resets the flags under the same lock that invalidateAll and
            // hasPendingBindings take, so a rebind in progress is seen consistently.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityLaunchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLaunchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLaunchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_launch, root, attachToRoot, bindingComponent);
    }

    public static ActivityLaunchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLaunchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the layout's own root is returned unattached,
        // and bind then checks it by tag.
        return bind(inflater.inflate(R.layout.activity_launch, null, false), bindingComponent);
    }

    public static ActivityLaunchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLaunchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; a view from another layout, or one with
        // no tag, fails the check and throws.
        if ("layout/activity_launch_0".equals(view.getTag())) {
            return new ActivityLaunchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
