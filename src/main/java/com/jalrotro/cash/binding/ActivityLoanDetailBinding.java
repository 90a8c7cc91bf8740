/*
 * Wraps an inflated activity_loan_detail view tree. The constructor casts the 21 mapped slots into
 * view fields, adds the included toolbar as a child binding and schedules a first pass through
 * invalidateAll(). Its flag handling matches the activity_loan_detail2 binding: setActivity or
 * setVariable(13, ...) raises 0x2 and requests a rebind. executeBindings() clears the flags under
 * the lock and rewires the click listeners on the apply button and the action text only when bit
 * 0x2 or 0x8 was pending. In this layout the rate and repayment rows also carry their own text
 * labels, which is why there are two extra slots.
 */
package com.jalrotro.cash.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.bean.LoanDetail;
import com.jalrotro.cash.ui.activity.LoanDetailActivity;
import com.jalrotro.cash.widget.LabelLayout;

/**
 * Binding for R.layout.activity_loan_detail. Bits in mDirtyFlags: 0x1 means toolbar field 0
 * changed, 0x2 means the activity was set, and 0x8 is set by invalidateAll(). The slot numbers below index the
 * array returned by mapBindings.
 */
public class ActivityLoanDetailBinding extends ViewDataBinding {

  /**
   * Twenty-one slots: 0 is the root, 1 the action text, 2 the apply button, 3 the toolbar include,
   * and 4 to 20 the views mapped by id below.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(21);
  /**
   * Id-to-slot table used by mapBindings. Views found only through it keep their tags, because the
   * constructor clears tags only on slots 0 to 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The layout_toolbar include under the root goes into slot 3, which the constructor casts to
    // LayoutToolbarBinding.
    sIncludes.setIncludes(0,
        new String[] { "layout_toolbar" }, new int[] { 3 }, new int[] { R.layout.layout_toolbar });
    sViewsWithIds.put(R.id.ll_one, 4);
    sViewsWithIds.put(R.id.tv_limit, 5);
    sViewsWithIds.put(R.id.tv_time_limit, 6);
    sViewsWithIds.put(R.id.tv_rate_txt, 7);
    sViewsWithIds.put(R.id.tv_rate, 8);
    sViewsWithIds.put(R.id.ll_two, 9);
    sViewsWithIds.put(R.id.edt_borrow_money, 10);
    sViewsWithIds.put(R.id.ll_three, 11);
    sViewsWithIds.put(R.id.ll_four, 12);
    sViewsWithIds.put(R.id.tv_repayment_text, 13);
    sViewsWithIds.put(R.id.tv_repayment_money, 14);
    sViewsWithIds.put(R.id.tv_interest, 15);
    sViewsWithIds.put(R.id.labels, 16);
    sViewsWithIds.put(R.id.vtv_main_point, 17);
    sViewsWithIds.put(R.id.vtv_condition, 18);
    sViewsWithIds.put(R.id.vtv_material, 19);
    sViewsWithIds.put(R.id.vtv_new_guidance, 20);
  }

  public final Button applyButton;
  public final EditText edtBorrowMoney;
  public final LabelLayout labels;
  public final LinearLayout llFour;
  public final LinearLayout llOne;
  public final LinearLayout llThree;
  public final LinearLayout llTwo;
  /**
   * Built the first time it is needed in executeBindings(). After that, only its activity
   * reference changes.
   */
  private OnClickListenerImpl mListener;
  private LoanDetailActivity mActivity;
  /**
   * Only stored and returned by getDetail(). No pass reads it, and setDetail schedules no pass.
   */
  private LoanDetail mDetail;
  /**
   * All bits are set initially. The constructor's call to invalidateAll() narrows this to 0x8.
   */
  private long mDirtyFlags = -1L;
  public final LinearLayout rootLayout;
  public final LayoutToolbarBinding toolbarLayout;
  public final TextView tvAction;
  public final TextView tvInterest;
  public final TextView tvLimit;
  public final TextView tvRate;
  public final TextView tvRateTxt;
  public final TextView tvRepaymentMoney;
  public final TextView tvRepaymentText;
  public final TextView tvTimeLimit;
  public final TextView vtvCondition;
  public final TextView vtvMainPoint;
  public final TextView vtvMaterial;
  public final TextView vtvNewGuidance;

  public ActivityLoanDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // One local observable field is declared: field 0, the toolbar binding handled in
    // onFieldChange.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.applyButton = (Button) bindings[2];
    this.applyButton.setTag(null);
    this.edtBorrowMoney = (EditText) bindings[10];
    this.labels = (LabelLayout) bindings[16];
    this.llFour = (LinearLayout) bindings[12];
    this.llOne = (LinearLayout) bindings[4];
    this.llThree = (LinearLayout) bindings[11];
    this.llTwo = (LinearLayout) bindings[9];
    this.toolbarLayout = (LayoutToolbarBinding) bindings[3];
    setContainedBinding(this.toolbarLayout);
    this.tvAction = (TextView) bindings[1];
    this.tvAction.setTag(null);
    this.tvInterest = (TextView) bindings[15];
    this.tvLimit = (TextView) bindings[5];
    this.tvRate = (TextView) bindings[8];
    this.tvRateTxt = (TextView) bindings[7];
    this.tvRepaymentMoney = (TextView) bindings[14];
    this.tvRepaymentText = (TextView) bindings[13];
    this.tvTimeLimit = (TextView) bindings[6];
    this.vtvCondition = (TextView) bindings[18];
    this.vtvMainPoint = (TextView) bindings[17];
    this.vtvMaterial = (TextView) bindings[19];
    this.vtvNewGuidance = (TextView) bindings[20];
    // Records this binding on the root view, which is where DataBindingUtil finds it again.
    setRootTag(root);
    // Placed last because invalidateAll() uses toolbarLayout, which must already be assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs, so earlier bits are discarded. 0x8 alone is enough to pass the
      // 0xa test in executeBindings().
      mDirtyFlags = 0x8L;
    }
    // Invalidates the toolbar in the same step, so a full refresh reaches the included layout as
    // well.
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit counts as pending, including a toolbar-only 0x1 that leaves this binding's own
      // views unchanged.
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
    // Id 12 stores the detail and id 13 the activity. For other ids the method returns false and
    // keeps nothing. A mismatched type throws ClassCastException at the cast.
    switch(variableId) {
      case 12 :
        setDetail((com.jalrotro.cash.bean.LoanDetail) variable);
        break;
      case 13 :
        setActivity((LoanDetailActivity) variable);
        break;
      default: 
        variableSet = false;
    }
    return variableSet;
  }

  public void setActivity(LoanDetailActivity Activity) {
    // Stored before the flag is raised, so the requested pass sees this activity.
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Uses the same id, 13, that setVariable(int, Object) maps to setActivity.
    notifyPropertyChanged(13);
    // Requests the pass in which bit 0x2 makes executeBindings() reset both click listeners.
    super.requestRebind();
  }

  public LoanDetailActivity getActivity() {
    return mActivity;
  }

  public void setDetail(LoanDetail Detail) {
    // No flag is raised and no rebind is requested here, unlike setActivity.
    this.mDetail = Detail;
  }

  public LoanDetail getDetail() {
    return mDetail;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the only local field. For other ids the method returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
    // Only toolbar field 0 raises 0x1 and returns true. 0x1 lies outside the 0xa mask, so it
    // causes no listener change here.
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
      // Reading and clearing together under the lock means a bit set by another thread afterwards
      // is kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    LoanDetailActivity javaLangObjectActivity = mActivity;
    // Remains null if there is no activity, and that null is then set on both views, removing the
    // old listener.
    OnClickListenerImpl mActivityOnClickAndroidViewViewOnClickListener = null;

    // 0xa: activity changed or full rebind requested
    if ((dirtyFlags & 0xaL) != 0 && javaLangObjectActivity != null) {


        if (mListener == null) {
            mListener = new OnClickListenerImpl();
        }
        mActivityOnClickAndroidViewViewOnClickListener = mListener.setActivity(javaLangObjectActivity);
    }
    // Example: right after the constructor, dirtyFlags is 0x8 and 0x8 & 0xa = 0x8, so both views
    // are set even before any activity exists. With no activity, they receive null.
    if ((dirtyFlags & 0xaL) != 0) {
      this.applyButton.setOnClickListener(mActivityOnClickAndroidViewViewOnClickListener);
      this.tvAction.setOnClickListener(mActivityOnClickAndroidViewViewOnClickListener);
    }
    // Lets the toolbar binding apply its own changes at the end of every pass.
    executeBindingsOn(toolbarLayout);
  }
  public static ActivityLoanDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoanDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityLoanDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_loan_detail, root, attachToRoot, bindingComponent);
  }
  public static ActivityLoanDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoanDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent or attachment, then goes through bind(), so the tag check runs
    // here too.
    return bind(inflater.inflate(R.layout.activity_loan_detail, null, false), bindingComponent);
  }
  public static ActivityLoanDetailBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoanDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // A root without this layout's tag is refused with a RuntimeException before any binding is
    // built.
    if (!"layout/activity_loan_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityLoanDetailBinding(bindingComponent, view);
  }
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private LoanDetailActivity activity;
    public OnClickListenerImpl setActivity(LoanDetailActivity activity) {
      this.activity = activity;
      // Returning null for a null activity lets executeBindings() clear the click listeners instead of
      // installing this one.
      return activity == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes each click on the apply button or action text to the activity's onClick with the
      // clicked view.
      this.activity.onClick(arg0); 
    }
  }
}
