/*
 * Binds the recommend-loan list screen by finding its root, an embedded toolbar binding, a text
 * view and a frame layout, and exposing them as fields. No variables are declared, so setVariable
 * rejects every id, and executeBindings only takes and clears dirtyFlags and then runs the
 * toolbar's bindings. invalidateAll and toolbar field changes set bits that keep
 * hasPendingBindings true until the next pass. The static block fills includes and viewsWithIds at
 * class initialisation, before the constructor hands them to mapBindings.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;

public class RecommendLoanListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;

    public final FrameLayout loanListLayout;
    private final LinearLayout rootLayout;
    public final LayoutToolbarBinding toolbar;
    public final TextView recommendText;

    // bit 0: toolbar changed, bit 1: full rebind
    private long dirtyFlags = -1l;

    public RecommendLoanListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the single observed local field, the toolbar, which onFieldChange knows as id
        // 0.
        super(bindingComponent, root, 1);
        // Returns four slots: 0 root, 1 toolbar binding, 2 recommend text, 3 frame layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        
        this.loanListLayout = (FrameLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; slots 2 and 3 are found through viewsWithIds.
        this.rootLayout.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the toolbar so that its changes arrive in onFieldChange and its rebinding
        // follows this binding's passes.
        setContainedBinding(toolbar);
        this.recommendText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all flags with the full-rebind bit. The only effect is to mark work
                // as pending, since executeBindings applies no view changes of its own.
                dirtyFlags = 0x2l;
        }
        // The toolbar is invalidated separately because this binding does not update its views
        // directly.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding has any flag set or the toolbar has its own pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id and value is rejected with false, since this layout declares no variables.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case  0 :
                return onChangeLayoutToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(LayoutToolbarBinding LayoutToolbar, int fieldId) {
        // Toolbar field 0 sets bit 0x1 and returns true, so this binding counts as dirty. Any
        // other field id is reported as unhandled.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the lock. No view here depends on them, so a pass only
        // clears them and rebinds the toolbar.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    public static RecommendLoanListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecommendLoanListBinding inflate(android.view.LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecommendLoanListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_recommend_loan_list, null, false), bindingComponent);
    }

    public static RecommendLoanListBinding inflate(android.view.LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil.inflate does the inflating and binding, and the
        // result is cast to this type.
        return (RecommendLoanListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recommend_loan_list, root, attachToRoot, bindingComponent);
    }

    public static RecommendLoanListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RecommendLoanListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root with any other tag, or with no tag, throws RuntimeException, and the message
        // shows the tag it found.
        if (!"layout/activity_recommend_loan_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecommendLoanListBinding(bindingComponent, view);
    }

    static {
        // Sized 4 to match the mapBindings slot count. The root includes layout_toolbar at slot 1.
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tv_recommend, 2);
        viewsWithIds.put(R.id.fl_loan_list, 3);
    }
}
