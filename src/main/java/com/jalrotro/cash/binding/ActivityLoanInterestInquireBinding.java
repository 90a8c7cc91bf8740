/*
 * Binds the activity_loan_interest_inquire view tree and sends clicks on two row containers to a
 * LoanInterestInquireActivity. The constructor maps 7 slots, adds the toolbar include as a child
 * binding and schedules a first pass. setActivity, or setVariable with id 25, stores the activity,
 * raises 0x2 and requests a rebind. executeBindings() then clears the flags under the lock and,
 * for either bit in 0x6, gives both rows the same forwarding listener, or null when no activity is
 * set. The toolbar binding is invalidated together with this one and executed last in every pass.
 */
package com.jalrotro.cash.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.activity.LoanInterestInquireActivity;

/**
 * Binding for R.layout.activity_loan_interest_inquire. Bits: 0x1 means toolbar field 0 changed,
 * 0x2 means the activity was set, and 0x4 is set by invalidateAll(). The 0x6 mask in executeBindings() covers the last two.
 */
public class ActivityLoanInterestInquireBinding extends ViewDataBinding {

  /**
   * Seven slots: 0 the root, 1 and 2 the two clickable rows, 3 the toolbar include, and 4 to 6 the
   * id-mapped views.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
  /**
   * Ids whose views mapBindings places in slots 4 to 6. The constructor does not clear their tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The layout_toolbar include under the root fills slot 3 with a LayoutToolbarBinding.
    sIncludes.setIncludes(0,
        new String[] { "layout_toolbar" }, new int[] { 3 }, new int[] { R.layout.layout_toolbar });
    sViewsWithIds.put(R.id.tv_benxi, 4);
    sViewsWithIds.put(R.id.tv_benjin, 5);
    sViewsWithIds.put(R.id.ll_layout, 6);
  }

  public final FrameLayout flLayout;
  /**
   * Made on first use in executeBindings() and then reused with a new activity each time.
   */
  private OnClickListenerImpl mListener;
  private LoanInterestInquireActivity mActivity;
  private long mDirtyFlags = -1L;
  private final LinearLayout linearLayout;
  public final RelativeLayout rlFirst;
  public final RelativeLayout rlSecond;
  public final LayoutToolbarBinding toolbarLayout;
  public final TextView tvBenjin;
  public final TextView tvBenxi;

  public ActivityLoanInterestInquireBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Declares one local observable field, id 0, which is the toolbar watched by onFieldChange.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.flLayout = (FrameLayout) bindings[6];
    this.linearLayout = (LinearLayout) bindings[0];
    this.linearLayout.setTag(null);
    this.rlFirst = (RelativeLayout) bindings[2];
    this.rlFirst.setTag(null);
    // Slot 1 goes to rlSecond and slot 2 to rlFirst. Both get the same listener in
    // executeBindings(), so which view is first does not change click handling.
    this.rlSecond = (RelativeLayout) bindings[1];
    this.rlSecond.setTag(null);
    this.toolbarLayout = (LayoutToolbarBinding) bindings[3];
    setContainedBinding(this.toolbarLayout);
    this.tvBenjin = (TextView) bindings[5];
    this.tvBenxi = (TextView) bindings[4];
    setRootTag(root);
    // Runs after all fields are set, since invalidateAll() calls into toolbarLayout.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the pending bits with 0x4, which executeBindings() tests for through its 0x6
      // mask.
      mDirtyFlags = 0x4L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A bit left pending only by the toolbar (0x1) still counts here, though it changes none of
      // this binding's own views.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 25 is accepted and routed to setActivity. Any other id returns false, and a wrong
    // type fails at the cast.
    switch(variableId) {
      case 25 :
        setActivity((LoanInterestInquireActivity) variable);
        break;
      default: 
        variableSet = false;
    }
    return variableSet;
  }

  public void setActivity(LoanInterestInquireActivity Activity) {
    // Set before flagging, so the pass requested below uses this activity.
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // 25 is the same id that setVariable(int, Object) routes to setActivity.
    notifyPropertyChanged(25);
    // Schedules the pass that rewires both rows through bit 0x2.
    super.requestRebind();
  }

  public LoanInterestInquireActivity getActivity() {
    return mActivity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
    // Only fieldId 0 marks the toolbar dirty. 0x1 is outside the 0x6 mask, so the row listeners
    // are not touched.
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
    synchronized(this) {
      // The swap happens under the lock, so concurrent setters either land before it and are
      // applied, or after it and wait for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    OnClickListenerImpl mActivityOnClickAndroidViewViewOnClickListener = null;
    // When this is null, the listener local stays null and both rows are cleared below.
    LoanInterestInquireActivity javaLangObjectActivity = mActivity;

    // 0x6: activity changed or full rebind requested
    if ((dirtyFlags & 0x6L) != 0 && javaLangObjectActivity != null) {


        if (mListener == null) {
            mListener = new OnClickListenerImpl();
        }
        mActivityOnClickAndroidViewViewOnClickListener = mListener.setActivity(javaLangObjectActivity);
    }
    // Example: after setActivity, 0x2 & 0x6 = 0x2, so both rows are rewired. After a toolbar-only
    // change, 0x1 & 0x6 = 0, so nothing here runs.
    if ((dirtyFlags & 0x6L) != 0) {
      this.rlFirst.setOnClickListener(mActivityOnClickAndroidViewViewOnClickListener);
      this.rlSecond.setOnClickListener(mActivityOnClickAndroidViewViewOnClickListener);
    }
    // The toolbar binding is executed on every pass, regardless of this binding's bits.
    executeBindingsOn(toolbarLayout);
  }
  public static ActivityLoanInterestInquireBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoanInterestInquireBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityLoanInterestInquireBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_loan_interest_inquire, root, attachToRoot, bindingComponent);
  }
  public static ActivityLoanInterestInquireBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoanInterestInquireBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates unattached and without a parent, then goes through bind() and its tag check.
    return bind(inflater.inflate(R.layout.activity_loan_interest_inquire, null, false), bindingComponent);
  }
  public static ActivityLoanInterestInquireBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoanInterestInquireBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Refuses any root whose tag is not this layout's tag string, throwing RuntimeException.
    if (!"layout/activity_loan_interest_inquire_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityLoanInterestInquireBinding(bindingComponent, view);
  }
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private LoanInterestInquireActivity activity;
    public OnClickListenerImpl setActivity(LoanInterestInquireActivity activity) {
      this.activity = activity;
      // Returns null for a null activity, which is how executeBindings() ends up clearing the listeners.
      return activity == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Both rows reach the same activity onClick, which receives the clicked view to tell them
      // apart.
      this.activity.onClick(arg0); 
    }
  }
}
