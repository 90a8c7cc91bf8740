/*
 * Binds the dialog_wx_follow layout, exposing its follow button and close image as public fields
 * while keeping the root LinearLayout private. The constructor maps three slots, two of them found
 * by id, clears the root's marker tag and schedules the first rebind. There are no variables, so
 * setVariable always returns false, onFieldChange never reports a change and executeBindings
 * merely zeroes the dirty flags.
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

public class DialogWxFollowBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final Button btnNowFollow;
    public final ImageView ivClose;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers here index the array of size 3 created in the constructor, so a new entry
        // needs that size raised too.
        sViewsWithIds.put(R.id.btn_now_follow, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
    }

    public DialogWxFollowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // bindings[0] is the root, [1] the button and [2] the close image, matching the id map
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnNowFollow = (Button) bindings[1];
        this.ivClose = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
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
            // Any nonzero bit means a rebind is still owed; after construction the value is 0x1
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default: return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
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

    public static DialogWxFollowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogWxFollowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogWxFollowBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_wx_follow, root, attachToRoot, bindingComponent);
    }
    public static DialogWxFollowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogWxFollowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_wx_follow, null, false), bindingComponent);
    }
    public static DialogWxFollowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag check runs before the constructor, so a mismatched view never reaches mapBindings.
     */
    public static DialogWxFollowBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_wx_follow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWxFollowBinding(bindingComponent, view);
    }
}
