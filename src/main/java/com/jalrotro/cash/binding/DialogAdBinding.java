/*
 * Binds the ad dialog layout to an object exposing its ad image and close image. Nothing is bound
 * from data: there are no variables or observed fields, and the single dirty bit is only set by
 * invalidateAll and cleared by executeBindings. The constructor fills three slots from the view
 * tree and then marks itself dirty. The static inflate overloads either go through DataBindingUtil
 * or inflate directly and pass the result to bind, which checks the root tag.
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
import android.widget.LinearLayout;

import com.jalrotro.cash.R;

public class DialogAdBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 hold the ad and close images, and slot 0 is the root, giving the count of 3
     * used below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivAd;
    public final ImageView ivClose;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.iv_ad, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
    }

    public DialogAdBinding(DataBindingComponent bindingComponent, View root) {
        // No observable local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll replaces them with bit 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivAd = (ImageView) bindings[1];
        this.ivClose = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the lock and nothing else happens, since neither image is
            // bound to data.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DialogAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogAdBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_ad, root, attachToRoot, bindingComponent);
    }

    public static DialogAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAdBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A parentless inflate followed by bind, so the root tag is checked on this path.
        return bind(inflater.inflate(R.layout.dialog_ad, null, false), bindingComponent);
    }

    public static DialogAdBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAdBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views not tagged for dialog_ad throw, and the exception message includes the tag they
        // carry.
        if ("layout/dialog_ad_0".equals(view.getTag())) {
            return new DialogAdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
