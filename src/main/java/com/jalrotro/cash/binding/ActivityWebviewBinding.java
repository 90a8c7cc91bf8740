/*
 * Binds the webview layout to an object exposing a web view, a progress bar, a shadow view and an
 * included toolbar binding. No variables can be set and no expressions are bound, so
 * executeBindings only clears its dirty bits and then runs the toolbar's bindings. Invalidation
 * and pending checks are chained into the toolbar. Toolbar changes come in through onFieldChange
 * as local field 0 and set bit 1. Instances come from the static inflate and bind helpers, each of
 * which ends in the constructor once the root's tag matches this layout.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jalrotro.cash.R;

public class ActivityWebviewBinding extends ViewDataBinding {
    /**
     * Five slots: 0 is the root, 1 the included toolbar, and 2 to 4 the web view, progress bar and
     * shadow registered by id.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    // dirty bits: 1 = toolbar changed, 2 = invalidate all
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final View shadow;
    public final LayoutToolbarBinding toolbar;
    public final WebView webView;

    static {
        // Places the layout_toolbar include under the root and puts its binding in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
        sViewsWithIds.put(R.id.shadow, 4);
    }

    public ActivityWebviewBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, the toolbar.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.shadow = (View) bindings[4];
        this.toolbar = (LayoutToolbarBinding) bindings[1];
        // Makes the toolbar a child binding so its changes reach onFieldChange.
        setContainedBinding(this.toolbar);
        this.webView = (WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 2, dropping any pending bit 1. Either way the next pass
            // only executes the toolbar.
            this.mDirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending as well when only the toolbar has work left.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                // Every id returns false, because this layout declares no variables.
                return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Setting bit 1 and returning true lets the base class schedule a rebind.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared, but no view here depends on them. Clearing them is
            // what lets hasPendingBindings fall back to the toolbar's state.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs unconditionally, so the toolbar's own dirty state is handled on every pass.
        executeBindingsOn(this.toolbar);
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityWebviewBinding) DataBindingUtil.inflate(inflater, R.layout.activity_webview, root, attachToRoot, bindingComponent);
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_webview, null, false), bindingComponent);
    }

    public static ActivityWebviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_webview is accepted. Any other view throws, with its tag
        // in the message.
        if ("layout/activity_webview_0".equals(view.getTag())) {
            return new ActivityWebviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
