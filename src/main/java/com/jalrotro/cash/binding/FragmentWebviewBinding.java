/*
 * Connects the fragment_webview layout to fields, including a nested LayoutToolbarBinding for the
 * included layout_toolbar. Invalidation and pending-binding checks are passed on to the toolbar
 * binding, and executeBindings only runs the toolbar's own bindings. The toolbar binding is the
 * single observed field; a change it reports with field id 0 marks this binding dirty. No binding
 * variables are accepted.
 */
package com.jalrotro.cash.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jalrotro.cash.R;

public class FragmentWebviewBinding extends android.databinding.ViewDataBinding {

    /**
     * The 4 is the number of slots, 0 to 3, used by mapBindings.
     */
    private static final IncludedLayouts sBindingInfo =  new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that root slot 0 includes layout_toolbar, whose binding goes into slot 1 of the
        // bindings array.
        sBindingInfo.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{com.jalrotro.cash.R.layout.layout_toolbar});
        // WebView and ProgressBar are found by id in slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
    }
    // views
    public final ProgressBar progressbar;
    public final LayoutToolbarBinding layoutToolbar;
    public final WebView webView;

    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public FragmentWebviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, the toolbar binding, which onFieldChange
        // handles as local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sBindingInfo, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressbar = (ProgressBar) bindings[3];
        this.layoutToolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the included binding as a child so it is bound along with this one.
        setContainedBinding(this.layoutToolbar);
        this.webView = (WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // Invalidates the toolbar as well, so both bindings get a full first pass.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then asks the toolbar, so pending work in
        // either one counts.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            default:
            return false;
        }
    }

    /**
     * Only field id 0 from the toolbar sets bit 0x1 and returns true; other ids return false and
     * leave the flags unchanged.
     */
    private boolean onChangeToolbar(LayoutToolbarBinding ToolbarBinding, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                            dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding, the only observed field; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock, but this class has no bindings of its own to apply
        // with them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs any pending bindings of the included toolbar.
        executeBindingsOn(layoutToolbar);
    }
    public static FragmentWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentWebviewBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_webview, root, attachToRoot, bindingComponent);
    }
    public static FragmentWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWebviewBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_webview, null, false), bindingComponent);
    }
    public static FragmentWebviewBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWebviewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A wrong or null root tag throws a RuntimeException that includes the tag found.
        if (!"layout/fragment_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWebviewBinding(bindingComponent, view);
    }
}
