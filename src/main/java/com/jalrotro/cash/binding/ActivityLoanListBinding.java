/*
 * Binds the activity_loan_list view tree without any variables. Its only job is to expose the
 * mapped views and keep the included toolbar binding in step. The constructor maps 4 slots,
 * registers the toolbar as a child binding and invalidates both. Every pass in executeBindings()
 * just clears the flags and runs the toolbar's own bindings.
 */
package com.jalrotro.cash.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;

/**
 * Binding for R.layout.activity_loan_list with no variables. Bits: 0x1 means toolbar field 0
 * changed, and 0x2 is set by invalidateAll().
 */
public class ActivityLoanListBinding extends ViewDataBinding {

  /**
   * Four slots: 0 the root, 1 the toolbar include, 2 the tv_recommend view, and 3 the fl_loan_list
   * container.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The layout_toolbar include under the root fills slot 1, which the constructor casts to
    // LayoutToolbarBinding.
    sIncludes.setIncludes(0,
        new String[] { "layout_toolbar" }, new int[] { 1 }, new int[] { R.layout.layout_toolbar });
    sViewsWithIds.put(R.id.tv_recommend, 2);
    sViewsWithIds.put(R.id.fl_loan_list, 3);
  }

  public final FrameLayout flLoanList;
  private long mDirtyFlags = -1L;
  /**
   * The root view is kept private. Its tag is cleared once mapping is done.
   */
  private final LinearLayout linearLayout;
  public final LayoutToolbarBinding toolbarLayout;
  public final TextView tvRecommend;

  public ActivityLoanListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The 1 declares one local observable field, id 0: the toolbar handled in onFieldChange.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.flLoanList = (FrameLayout) bindings[3];
    this.linearLayout = (LinearLayout) bindings[0];
    this.linearLayout.setTag(null);
    this.toolbarLayout = (LayoutToolbarBinding) bindings[1];
    setContainedBinding(this.toolbarLayout);
    this.tvRecommend = (TextView) bindings[2];
    setRootTag(root);
    // Runs last, since invalidateAll() calls into toolbarLayout, which must already be assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites pending bits with 0x2, so hasPendingBindings() reports work until the next executeBindings() pass.
      mDirtyFlags = 0x2L;
    }
    // The toolbar is invalidated too, so a full refresh reaches the included layout.
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // With this binding's flags clear, pending toolbar work alone still makes this return true.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      // No variables exist for this layout, so every id is rejected and any value passed is
      // ignored.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the toolbar, is observed. Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
    // Toolbar field 0 sets bit 0x1 and returns true. Other field ids are ignored.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Zeroing here is still needed, because hasPendingBindings() reports pending work while any bit remains set.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // The only binding work: the toolbar applies its own pending changes on every pass.
    executeBindingsOn(toolbarLayout);
  }
  public static ActivityLoanListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoanListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityLoanListBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_loan_list, root, attachToRoot, bindingComponent);
  }
  public static ActivityLoanListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoanListBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent or attachment, then checks the tag through bind().
    return bind(inflater.inflate(R.layout.activity_loan_list, null, false), bindingComponent);
  }
  public static ActivityLoanListBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoanListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // A root without this layout's tag string is refused with a RuntimeException.
    if (!"layout/activity_loan_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityLoanListBinding(bindingComponent, view);
  }
}
