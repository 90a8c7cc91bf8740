/*
 * Wraps an inflated activity_loan_detail2 view tree. The constructor asks mapBindings for a
 * 19-slot array, casts each slot into a view field, registers the included toolbar binding as a
 * child and calls invalidateAll() to schedule a first pass. Setting the activity through
 * setActivity or setVariable(13, ...) raises bit 0x2 and requests a rebind. executeBindings()
 * later takes and clears the flags under the lock. When bit 0x2 or 0x8 is set, it points the apply
 * button and the action text at one shared click listener that forwards to the activity. The
 * toolbar binding is invalidated along with this one and executed at the end of every pass.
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
 * Binding for R.layout.activity_loan_detail2. Bits in mDirtyFlags: 0x1 means toolbar field 0
 * changed, 0x2 means the activity was set, and 0x8 is set by invalidateAll(). The slot numbers below index the
 * array returned by mapBindings.
 */
public class ActivityLoanDetail2Binding extends ViewDataBinding {

  /**
   * Nineteen slots in all: slot 0 is the root, slot 1 the action text, slot 2 the apply button,
   * slot 3 the toolbar include, and slots 4 to 18 the id-mapped views listed below.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(19);
  /**
   * Maps a view id to the slot that mapBindings fills with that view. The constructor clears tags
   * only on slots 0 to 2, not on these views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The include sits under slot 0 (the root) and is placed in slot 3 with layout
    // R.layout.layout_toolbar, which is why bindings[3] can be cast to LayoutToolbarBinding.
    sIncludes.setIncludes(0,
        new String[] { "layout_toolbar" }, new int[] { 3 }, new int[] { R.layout.layout_toolbar });
    sViewsWithIds.put(R.id.ll_one, 4);
    sViewsWithIds.put(R.id.tv_limit, 5);
    sViewsWithIds.put(R.id.tv_time_limit, 6);
    sViewsWithIds.put(R.id.tv_rate, 7);
    sViewsWithIds.put(R.id.ll_two, 8);
    sViewsWithIds.put(R.id.edt_borrow_money, 9);
    sViewsWithIds.put(R.id.ll_three, 10);
    sViewsWithIds.put(R.id.ll_four, 11);
    sViewsWithIds.put(R.id.tv_repayment_money, 12);
    sViewsWithIds.put(R.id.tv_interest, 13);
    sViewsWithIds.put(R.id.labels, 14);
    sViewsWithIds.put(R.id.vtv_main_point, 15);
    sViewsWithIds.put(R.id.vtv_condition, 16);
    sViewsWithIds.put(R.id.vtv_material, 17);
    sViewsWithIds.put(R.id.vtv_new_guidance, 18);
  }

  public final Button applyButton;
  public final EditText edtBorrowMoney;
  public final LabelLayout labels;
  public final LinearLayout llFour;
  public final LinearLayout llOne;
  public final LinearLayout llThree;
  public final LinearLayout llTwo;
  /**
   * Created lazily in executeBindings() and reused on later passes; only its activity reference is
   * replaced.
   */
  private OnClickListenerImpl mListener;
  private LoanDetailActivity mActivity;
  /**
   * Kept only for getDetail(). executeBindings() never reads it, so changing it alters no view.
   */
  private LoanDetail mDetail;
  /**
   * Starts with every bit set. The constructor's call to invalidateAll() then replaces this with 0x8.
   */
  private long mDirtyFlags = -1L;
  public final LinearLayout rootLayout;
  public final LayoutToolbarBinding toolbarLayout;
  public final TextView tvAction;
  public final TextView tvInterest;
  public final TextView tvLimit;
  public final TextView tvRate;
  public final TextView tvRepaymentMoney;
  public final TextView tvTimeLimit;
  public final TextView vtvCondition;
  public final TextView vtvMainPoint;
  public final TextView vtvMaterial;
  public final TextView vtvNewGuidance;

  public ActivityLoanDetail2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The 1 is the count of local observable fields; field 0 is the toolbar, which onFieldChange
    // checks.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.applyButton = (Button) bindings[2];
    this.applyButton.setTag(null);
    this.edtBorrowMoney = (EditText) bindings[9];
    this.labels = (LabelLayout) bindings[14];
    this.llFour = (LinearLayout) bindings[11];
    this.llOne = (LinearLayout) bindings[4];
    this.llThree = (LinearLayout) bindings[10];
    this.llTwo = (LinearLayout) bindings[8];
    this.toolbarLayout = (LayoutToolbarBinding) bindings[3];
    setContainedBinding(this.toolbarLayout);
    this.tvAction = (TextView) bindings[1];
    this.tvAction.setTag(null);
    this.tvInterest = (TextView) bindings[13];
    this.tvLimit = (TextView) bindings[5];
    this.tvRate = (TextView) bindings[7];
    this.tvRepaymentMoney = (TextView) bindings[12];
    this.tvTimeLimit = (TextView) bindings[6];
    this.vtvCondition = (TextView) bindings[16];
    this.vtvMainPoint = (TextView) bindings[15];
    this.vtvMaterial = (TextView) bindings[17];
    this.vtvNewGuidance = (TextView) bindings[18];
    // Stores this binding on the root view so DataBindingUtil can look it up again from that view.
    setRootTag(root);
    // Has to come after every field is assigned, because invalidateAll() dereferences
    // toolbarLayout.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment, not OR: any pending bits are replaced by 0x8, which still falls inside
      // the 0xa mask that executeBindings() tests.
      mDirtyFlags = 0x8L;
    }
    // The included toolbar is invalidated too, so one full refresh covers both bindings.
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including 0x1 from the toolbar, even though
      // executeBindings() acts on its own views only for 0xa.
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
    // Id 12 goes to setDetail and id 13 to setActivity. Any other id returns false and the value
    // is ignored. A value of the wrong type fails at the cast with ClassCastException.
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
    // Assigned before the dirty bit is raised, so the pass that this call triggers reads the new
    // activity.
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // 13 is the same id that setVariable(int, Object) routes to setActivity.
    notifyPropertyChanged(13);
    // Schedules executeBindings(). Bit 0x2 makes that pass reinstall the click listeners.
    super.requestRebind();
  }

  public LoanDetailActivity getActivity() {
    return mActivity;
  }

  public void setDetail(LoanDetail Detail) {
    // Unlike setActivity, sets no dirty bit and requests no rebind.
    this.mDetail = Detail;
  }

  public LoanDetail getDetail() {
    return mDetail;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is registered. Any other id returns false and marks nothing dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
    // Only fieldId 0 marks the toolbar dirty with 0x1. Because 0x1 is outside the 0xa mask, it
    // does not rebind the click listeners in executeBindings().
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
      // The copy and the reset share one lock, so a bit set by another thread after this point
      // waits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    LoanDetailActivity javaLangObjectActivity = mActivity;
    // Stays null when the activity is null, so the views below then get a null listener and drop
    // any earlier one.
    OnClickListenerImpl mActivityOnClickAndroidViewViewOnClickListener = null;

    // 0xa: activity changed or full rebind requested
    if ((dirtyFlags & 0xaL) != 0 && javaLangObjectActivity != null) {


        if (mListener == null) {
            mListener = new OnClickListenerImpl();
        }
        mActivityOnClickAndroidViewViewOnClickListener = mListener.setActivity(javaLangObjectActivity);
    }
    // Example: after setActivity, dirtyFlags is 0x2 and 0x2 & 0xa = 0x2, so both views are reset.
    // After only a toolbar change, 0x1 & 0xa = 0, so they are left as they were.
    if ((dirtyFlags & 0xaL) != 0) {
      this.applyButton.setOnClickListener(mActivityOnClickAndroidViewViewOnClickListener);
      this.tvAction.setOnClickListener(mActivityOnClickAndroidViewViewOnClickListener);
    }
    // Runs the toolbar's own pending bindings at the end of every pass, whatever bits were set
    // here.
    executeBindingsOn(toolbarLayout);
  }
  /**
   * Inflates through DataBindingUtil with the default component. The four-argument form below does
   * the same with a component passed in.
   */
  public static ActivityLoanDetail2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoanDetail2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityLoanDetail2Binding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_loan_detail2, root, attachToRoot, bindingComponent);
  }
  public static ActivityLoanDetail2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoanDetail2Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, then passes the new view to bind(), which checks
    // its tag.
    return bind(inflater.inflate(R.layout.activity_loan_detail2, null, false), bindingComponent);
  }
  public static ActivityLoanDetail2Binding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoanDetail2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry this layout's tag string. A view whose tag does not match is refused
    // with a RuntimeException.
    if (!"layout/activity_loan_detail2_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityLoanDetail2Binding(bindingComponent, view);
  }
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private LoanDetailActivity activity;
    public OnClickListenerImpl setActivity(LoanDetailActivity activity) {
      this.activity = activity;
      // Returns null for a null activity. As a result, executeBindings() installs this listener only while it
      // holds an activity.
      return activity == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Sends each click on the apply button or the action text to the activity's onClick, passing
      // the clicked view.
      this.activity.onClick(arg0); 
    }
  }
}
