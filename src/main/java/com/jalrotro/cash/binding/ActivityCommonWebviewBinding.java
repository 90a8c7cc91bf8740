/*
 * Inflates or binds activity_common_webview and exposes the root, the web view, the progress bar
 * and the included toolbar's binding. The constructor maps four slots, makes the toolbar a child
 * binding and schedules the first pass. Each pass clears the dirty bits and then runs the
 * toolbar's pending work, because no view here is bound to data. The web view and progress bar are
 * only handed out for callers to drive.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalrotro.cash.R;

/**
 * Binds activity_common_webview: the included toolbar, the web view and its progress bar.
 */
public class ActivityCommonWebviewBinding extends ViewDataBinding {
    /**
     * Slot plan saying that slot 0 holds the include and slot 1 receives its binding.
     */
    private static final IncludedLayouts INCLUDES;
    /**
     * Maps the web view and progress bar ids to slots 2 and 3, so both are found by id rather than
     * by a binding tag.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final LayoutToolbarBinding includedToolbar;
    public final WebView webView;
    public final ProgressBar progressBar;
    private final LinearLayout rootLayout;
    // bit 0: toolbar changed, bit 1: invalidate all
    private long dirtyFlags = -1;

    public ActivityCommonWebviewBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field, the toolbar, at localFieldId 0.
        super(bindingComponent, root, 1);
        // Four slots are mapped in one walk of the tree; the casts that follow depend on the slot
        // numbers in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the tagged root has its tag cleared; the views found by id keep theirs.
        this.rootLayout.setTag(null);
        this.includedToolbar = (LayoutToolbarBinding) bindings[1];
        // Registered as a child, so the toolbar's rebind requests are served by this binding's
        // passes.
        setContainedBinding(this.includedToolbar);
        this.webView = (WebView) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Comes after every assignment so the scheduled first pass never sees an unset field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 1, the full rebind, discarding narrower bits it
            // already covers.
            this.dirtyFlags = 2;
        }
        // Propagates the full invalidation to the toolbar so its views rebind in the same pass.
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Falls back to the toolbar's state, so pending toolbar work keeps the host pending.
        return this.includedToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedToolbar((LayoutToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludedToolbar(LayoutToolbarBinding includedToolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                // Only field id 0 marks bit 0 and returns true to request a rebind; other ids
                // change nothing.
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and resetting in one locked step keeps a change that is flagged mid-pass for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The toolbar is the only bound part, so this call is the whole pass.
        executeBindingsOn(this.includedToolbar);
    }

    public static ActivityCommonWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommonWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding registered for the layout id, which makes this cast
        // valid.
        return (ActivityCommonWebviewBinding) DataBindingUtil.inflate(inflater, R.layout.activity_common_webview, root, attachToRoot, bindingComponent);
    }

    public static ActivityCommonWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommonWebviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_common_webview, null, false), bindingComponent);
    }

    public static ActivityCommonWebviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommonWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the root tag is not this layout's, instead of casting views of another
        // layout.
        if ("layout/activity_common_webview_0".equals(view.getTag())) {
            return new ActivityCommonWebviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Slot 0, the root, includes the toolbar at slot 1.
        INCLUDES = new IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.webView, 2);
        VIEWS_WITH_IDS.put(R.id.progressbar, 3);
    }
}
