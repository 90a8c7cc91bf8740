/*
 * Holds typed references to the views of the fragment_house_accmulation layout and routes clicks
 * on eleven of them to AccumulationLoanFragment.onClick. The constructor casts each slot of a
 * 46-slot array from mapBindings to a field, then calls invalidateAll to queue a first rebind.
 * setFragment sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears both
 * bits under the object lock, then reapplies the listeners. The eleven views share one lazily
 * created ClickHandler that forwards to the current fragment, and static inflate and bind methods
 * create instances, with bind rejecting a root whose tag does not name this layout.
 */
package com.jalrotro.cash.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.fragment.AccumulationLoanFragment;

public class AccumulationLoanFragmentBinding extends android.databinding.ViewDataBinding {
  /**
   * No layouts are included in this one, so mapBindings receives null for the include table.
   */
  private static final IncludedLayouts sIncludes = null;
  /**
   * Maps view resource ids to slots in the bindings array. Slots 15 to 45 are found by id, while
   * slots 0 to 14 have no entry here and are the views whose tags the constructor clears after
   * casting.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each slot number here must agree with the cast at the same index in the constructor;
    // changing one side alone puts the wrong view in a field or throws ClassCastException during
    // construction.
    sViewsWithIds.put(R.id.rl_price, 15);
    sViewsWithIds.put(R.id.tv_house_price, 16);
    sViewsWithIds.put(R.id.edit_house_money, 17);
    sViewsWithIds.put(R.id.textView1, 18);
    sViewsWithIds.put(R.id.textView2, 19);
    sViewsWithIds.put(R.id.tv_discount, 20);
    sViewsWithIds.put(R.id.ll_area, 21);
    sViewsWithIds.put(R.id.tv_house_area, 22);
    sViewsWithIds.put(R.id.edit_house_area, 23);
    sViewsWithIds.put(R.id.textView_x, 24);
    sViewsWithIds.put(R.id.edit_house_area_money, 25);
    sViewsWithIds.put(R.id.tv_area_pingfang, 26);
    sViewsWithIds.put(R.id.tv_first_rate, 27);
    sViewsWithIds.put(R.id.tv_first_totalmoney, 28);
    sViewsWithIds.put(R.id.tv_house_total, 29);
    sViewsWithIds.put(R.id.tv_rate, 30);
    sViewsWithIds.put(R.id.tv_rate_calculate, 31);
    sViewsWithIds.put(R.id.tv_rate_business, 32);
    sViewsWithIds.put(R.id.tv_year_discount, 33);
    sViewsWithIds.put(R.id.tv_rate_total, 34);
    sViewsWithIds.put(R.id.tv_benxi, 35);
    sViewsWithIds.put(R.id.tv_benjin, 36);
    sViewsWithIds.put(R.id.ll_benxi, 37);
    sViewsWithIds.put(R.id.tv_month_repay, 38);
    sViewsWithIds.put(R.id.tv_total_interest, 39);
    sViewsWithIds.put(R.id.tv_total_repay, 40);
    sViewsWithIds.put(R.id.ll_benjin, 41);
    sViewsWithIds.put(R.id.tv_first_month, 42);
    sViewsWithIds.put(R.id.tv_desc_money, 43);
    sViewsWithIds.put(R.id.tv_repay_money_benjin, 44);
    sViewsWithIds.put(R.id.tv_repay_total, 45);
  }
  // views
  public final android.widget.RadioButton radioFirst;
  public final android.widget.RadioButton radioSecond;
  public final android.widget.EditText editHouseArea;
  public final android.widget.EditText editHouseAreaMoney;
  public final android.widget.EditText editHouseMoney;
  public final android.widget.LinearLayout layoutArea;
  public final android.widget.LinearLayout layoutSecond;
  public final android.widget.LinearLayout layoutBenjin;
  public final android.widget.LinearLayout layoutBenxi;
  public final android.widget.LinearLayout layoutThird;
  public final android.widget.LinearLayout layoutFourth;
  /**
   * These four LinearLayouts are private because nothing outside uses them: layoutTop sits in slot
   * 0, and none of the four receives a click listener in executeBindings.
   */
  private final android.widget.LinearLayout layoutTop;
  private final android.widget.LinearLayout layoutFifth;
  private final android.widget.LinearLayout layoutSixth;
  private final android.widget.LinearLayout layoutSeventh;
  public final android.widget.RelativeLayout relativeFirst;
  public final android.widget.RelativeLayout relativeSecond;
  public final android.widget.RelativeLayout relativeThird;
  public final android.widget.RelativeLayout relativePrice;
  public final android.widget.RelativeLayout relativeFourth;
  public final android.widget.RelativeLayout relativeFifth;
  public final android.widget.TextView textView1;
  public final android.widget.TextView textView2;
  public final android.widget.TextView textViewX;
  public final android.widget.TextView textViewAreaPingfang;
  public final android.widget.TextView textViewBenjin;
  public final android.widget.TextView textViewBenxi;
  public final android.widget.TextView textViewSummary;
  public final android.widget.TextView textViewDescMoney;
  public final android.widget.TextView textViewDiscount;
  public final android.widget.TextView textViewFirstMonth;
  public final android.widget.TextView textViewFirstRate;
  public final android.widget.TextView textViewFirstTotalMoney;
  public final android.widget.TextView textViewHouseArea;
  public final android.widget.TextView textViewHousePrice;
  public final android.widget.TextView textViewHouseTotal;
  public final android.widget.TextView textViewMonthRepay;
  public final android.widget.TextView textViewRate;
  public final android.widget.TextView textViewRateBusiness;
  public final android.widget.TextView textViewRateCalculate;
  public final android.widget.TextView textViewRateTotal;
  public final android.widget.TextView textViewRepayMoneyBenjin;
  public final android.widget.TextView textViewRepayTotal;
  public final android.widget.TextView textViewTotalInterest;
  public final android.widget.TextView textViewTotalRepay;
  public final android.widget.TextView textViewYearDiscount;
  // variables
  private AccumulationLoanFragment fragment;
  /**
   * Created on the first executeBindings that sees a non-null fragment and then reused; later
   * passes only swap the fragment it forwards to.
   */
  private ClickHandler clickHandler;

  public AccumulationLoanFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // A count of 0 declares no observed local fields, which matches onFieldChange always returning
    // false.
    super(bindingComponent, root, 0);
    // 46 is the number of slots, indices 0 to 45, covering both the tag-located views and the
    // id-located ones.
    final Object[] bindings = mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
    this.radioFirst = (android.widget.RadioButton) bindings[3];
    // Only views in slots 0 to 14 get setTag(null); views found by id keep whatever tag the layout
    // gave them.
    this.radioFirst.setTag(null);
    this.radioSecond = (android.widget.RadioButton) bindings[2];
    this.radioSecond.setTag(null);
    this.editHouseArea = (android.widget.EditText) bindings[23];
    this.editHouseAreaMoney = (android.widget.EditText) bindings[25];
    this.editHouseMoney = (android.widget.EditText) bindings[17];
    this.layoutArea = (android.widget.LinearLayout) bindings[21];
    this.layoutSecond = (android.widget.LinearLayout) bindings[5];
    this.layoutSecond.setTag(null);
    this.layoutBenjin = (android.widget.LinearLayout) bindings[41];
    this.layoutBenxi = (android.widget.LinearLayout) bindings[37];
    this.layoutThird = (android.widget.LinearLayout) bindings[4];
    this.layoutThird.setTag(null);
    this.layoutFourth = (android.widget.LinearLayout) bindings[14];
    this.layoutFourth.setTag(null);
    this.layoutTop = (android.widget.LinearLayout) bindings[0];
    this.layoutTop.setTag(null);
    this.layoutFifth = (android.widget.LinearLayout) bindings[1];
    this.layoutFifth.setTag(null);
    this.layoutSixth = (android.widget.LinearLayout) bindings[10];
    this.layoutSixth.setTag(null);
    this.layoutSeventh = (android.widget.LinearLayout) bindings[6];
    this.layoutSeventh.setTag(null);
    this.relativeFirst = (android.widget.RelativeLayout) bindings[12];
    this.relativeFirst.setTag(null);
    this.relativeSecond = (android.widget.RelativeLayout) bindings[11];
    this.relativeSecond.setTag(null);
    this.relativeThird = (android.widget.RelativeLayout) bindings[7];
    this.relativeThird.setTag(null);
    // relativePrice is slot 15, found by id, so unlike the other RelativeLayouts it keeps its tag
    // and never gets a click listener.
    this.relativePrice = (android.widget.RelativeLayout) bindings[15];
    this.relativeFourth = (android.widget.RelativeLayout) bindings[9];
    this.relativeFourth.setTag(null);
    this.relativeFifth = (android.widget.RelativeLayout) bindings[8];
    this.relativeFifth.setTag(null);
    this.textView1 = (android.widget.TextView) bindings[18];
    this.textView2 = (android.widget.TextView) bindings[19];
    this.textViewX = (android.widget.TextView) bindings[24];
    this.textViewAreaPingfang = (android.widget.TextView) bindings[26];
    this.textViewBenjin = (android.widget.TextView) bindings[36];
    this.textViewBenxi = (android.widget.TextView) bindings[35];
    this.textViewSummary = (android.widget.TextView) bindings[13];
    this.textViewSummary.setTag(null);
    this.textViewDescMoney = (android.widget.TextView) bindings[43];
    this.textViewDiscount = (android.widget.TextView) bindings[20];
    this.textViewFirstMonth = (android.widget.TextView) bindings[42];
    this.textViewFirstRate = (android.widget.TextView) bindings[27];
    this.textViewFirstTotalMoney = (android.widget.TextView) bindings[28];
    this.textViewHouseArea = (android.widget.TextView) bindings[22];
    this.textViewHousePrice = (android.widget.TextView) bindings[16];
    this.textViewHouseTotal = (android.widget.TextView) bindings[29];
    this.textViewMonthRepay = (android.widget.TextView) bindings[38];
    this.textViewRate = (android.widget.TextView) bindings[30];
    this.textViewRateBusiness = (android.widget.TextView) bindings[32];
    this.textViewRateCalculate = (android.widget.TextView) bindings[31];
    this.textViewRateTotal = (android.widget.TextView) bindings[34];
    this.textViewRepayMoneyBenjin = (android.widget.TextView) bindings[44];
    this.textViewRepayTotal = (android.widget.TextView) bindings[45];
    this.textViewTotalInterest = (android.widget.TextView) bindings[39];
    this.textViewTotalRepay = (android.widget.TextView) bindings[40];
    this.textViewYearDiscount = (android.widget.TextView) bindings[33];
    // Stores this binding on the root view so the data binding library can look it up again from
    // that view.
    setRootTag(root);
    // By now mDirtyFlags already holds its all-ones initializer, since field initializers run
    // right after super(). invalidateAll replaces that with 0x2, and with no fragment yet the
    // first executeBindings sets null listeners on all eleven views.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, so a pending 0x1 from setFragment is overwritten. Still, 0x2 alone
        // passes the 0x3 mask, so the listeners are rebuilt from whatever fragment is stored.
        mDirtyFlags = 0x2L;
    }
    // requestRebind schedules executeBindings for later instead of running it here.
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending. After executeBindings clears the flags this returns false
        // until the next setFragment or invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 2 is handled; any other id returns false to say it was not applied. A value
    // that is not an AccumulationLoanFragment throws ClassCastException at the cast.
    switch(variableId) {
        // fragment variable id
        case 2 :
            setFragment((AccumulationLoanFragment) variable);
            return true;
    }
    return false;
  }

  public void setFragment(AccumulationLoanFragment fragment) {
    this.fragment = fragment;
    synchronized(this) {
        // OR keeps a pending 0x2 from invalidateAll. Example: invalidateAll then setFragment
        // leaves 0x3, and one executeBindings clears both.
        mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners that variable id 2 changed before the rebind is queued.
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public AccumulationLoanFragment getFragment() {
    return fragment;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear happen in one locked block, so a setFragment that arrives during the
        // rest of this method sets a fresh bit and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // Read once into a local so the listener is built and applied from a single fragment value
        // even if the field changes mid-method.
        com.jalrotro.cash.ui.fragment.AccumulationLoanFragment fragment = this.fragment;
    com.jalrotro.cash.binding.AccumulationLoanFragmentBinding.ClickHandler clickHandlerFragmentOnClickAndroidViewViewOnClickListener = null;
    // Mask 0x3 covers both dirty bits. Example: flags 0x1 with a fragment set yield the shared
    // ClickHandler, while flags 0x2 with no fragment skip this block and leave the listener null.
    if ((dirtyFlags & 0x3L) != 0 && fragment != null) {
            if (clickHandler == null) {
                clickHandler = new com.jalrotro.cash.binding.AccumulationLoanFragmentBinding.ClickHandler();
            }
                // The fragment is non-null here, so setFragment returns the handler itself rather
                // than null.
                clickHandlerFragmentOnClickAndroidViewViewOnClickListener = clickHandler.setFragment(fragment);
    }
        // batch executeListeners
            if ((dirtyFlags & 0x3L) != 0) {
        // The same listener, or null, goes to all eleven views in one batch. Because null removes
        // a previously set listener, setFragment(null) detaches clicks from every one of them.
        this.layoutSecond.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.layoutThird.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.layoutFourth.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.radioFirst.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.radioSecond.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.relativeFifth.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.relativeFirst.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.relativeFourth.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.relativeSecond.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.relativeThird.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.textViewSummary.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public static AccumulationLoanFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static AccumulationLoanFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // Goes through DataBindingUtil so the view can be attached to root when attachToRoot is true.
    // The cast relies on fragment_house_accmulation resolving to this binding class.
    return (AccumulationLoanFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_house_accmulation, root, attachToRoot, bindingComponent);
  }
  public static AccumulationLoanFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static AccumulationLoanFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root element's layout params are not resolved against a
    // parent; bind then checks the root tag.
    return bind(inflater.inflate(R.layout.fragment_house_accmulation, null, false), bindingComponent);
  }
  public static AccumulationLoanFragmentBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static AccumulationLoanFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root tag must equal "layout/fragment_house_accmulation_0" exactly. A null tag or one
    // from another layout fails equals and throws, so bind never wraps a foreign view tree.
    if (!"layout/fragment_house_accmulation_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AccumulationLoanFragmentBinding(bindingComponent, view);
  }

    /**
     * Forwards every click it receives to the fragment it currently holds; one instance serves all
     * the views of a binding.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
            private AccumulationLoanFragment fragment;
        public ClickHandler setFragment(AccumulationLoanFragment fragment) {
                    this.fragment = fragment;
                    // Returning null for a null fragment lets executeBindings set no listener,
                    // rather than one whose onClick would dereference null.
                    return fragment == null ? null : this;
                }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged, so the fragment tells the eleven sources
            // apart by this argument alone.
            this.fragment.onClick(arg0);
        }
    }
    }
