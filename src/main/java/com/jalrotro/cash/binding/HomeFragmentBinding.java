/*
 * Holds typed references to the views of the fragment_home layout and routes clicks on nine of
 * them to HomeFragment.onClick. The constructor fills 23 slots through mapBindings, casts them,
 * and calls invalidateAll to set dirty bit 0x2, while setFragment sets 0x1. executeBindings clears
 * both bits under the lock and, if either was set, applies one shared ClickHandler, or null
 * without a fragment, to the nine views. The ViewPager, RollView, RecyclerViews and Toolbar are
 * only exposed as fields and get no listener here.
 */
package com.jalrotro.cash.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.fragment.HomeFragment;

public class HomeFragmentBinding extends android.databinding.ViewDataBinding {
  /**
   * No included layouts, so mapBindings receives null for the include table.
   */
  private static final IncludedLayouts sIncludes = null;
  /**
   * Slots 11 to 21 are found by id. Slots 0 to 10 and slot 22 have no entry here and are the views
   * whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 11 is a plain Toolbar view, cast as such in the constructor, not a nested binding.
    sViewsWithIds.put(R.id.toolbar, 11);
    sViewsWithIds.put(R.id.tv_title, 12);
    sViewsWithIds.put(R.id.swipe_target, 13);
    sViewsWithIds.put(R.id.coordinator, 14);
    sViewsWithIds.put(R.id.viewpager, 15);
    sViewsWithIds.put(R.id.ll_indicator, 16);
    sViewsWithIds.put(R.id.roll_view, 17);
    sViewsWithIds.put(R.id.tv_plate1_title, 18);
    sViewsWithIds.put(R.id.plate_list_1, 19);
    sViewsWithIds.put(R.id.tv_plate2_title, 20);
    sViewsWithIds.put(R.id.plate_list_2, 21);
  }
  // views
  public final android.widget.LinearLayout coordinator;
  public final android.widget.ImageView imageBack;
  public final android.widget.LinearLayout indicatorLayout;
  public final android.widget.LinearLayout layoutBanner;
  /**
   * Root layout in slot 0; its tag is cleared, but it never gets a listener.
   */
  private final android.widget.LinearLayout layoutRoot;
  public final android.support.v7.widget.RecyclerView plateList1;
  public final android.support.v7.widget.RecyclerView plateList2;
  public final com.jalrotro.cash.widget.swipetoloadlayout.base.SwipeToLoadLayout swipeToLoadLayout;
  public final android.widget.FrameLayout frameLayout1;
  public final android.widget.FrameLayout frameLayout2;
  public final com.jalrotro.cash.widget.RollView rollView;
  /**
   * divider is slot 22, beyond the id-mapped range, so its tag is cleared like the low slots, yet
   * it receives no listener.
   */
  public final android.view.View divider;
  public final android.support.v4.widget.NestedScrollView nestedScrollView;
  public final android.support.v7.widget.Toolbar toolbar;
  public final android.widget.TextView textViewFirst;
  public final android.widget.TextView textViewSecond;
  public final android.widget.TextView textViewThird;
  public final android.widget.TextView textViewFourth;
  public final android.widget.TextView textViewFifth;
  public final android.widget.TextView plate1Title;
  public final android.widget.TextView plate2Title;
  public final android.widget.ImageView titleImage;
  public final android.support.v4.view.ViewPager viewPager;
  // variables
  private HomeFragment fragment;
  /**
   * Created once on the first pass that has a fragment, then updated in place on later passes.
   */
  private ClickHandler clickHandler;

  public HomeFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // A count of 0 declares no observed fields, which matches onFieldChange always returning
    // false.
    super(bindingComponent, root, 0);
    // The array has 23 slots, indices 0 to 22. Each cast must match the view type at its index, or
    // construction throws ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
    this.coordinator = (android.widget.LinearLayout) bindings[14];
    this.imageBack = (android.widget.ImageView) bindings[1];
    this.imageBack.setTag(null);
    this.indicatorLayout = (android.widget.LinearLayout) bindings[16];
    this.layoutBanner = (android.widget.LinearLayout) bindings[3];
    this.layoutBanner.setTag(null);
    this.layoutRoot = (android.widget.LinearLayout) bindings[0];
    this.layoutRoot.setTag(null);
    this.plateList1 = (android.support.v7.widget.RecyclerView) bindings[19];
    this.plateList2 = (android.support.v7.widget.RecyclerView) bindings[21];
    this.swipeToLoadLayout = (com.jalrotro.cash.widget.swipetoloadlayout.base.SwipeToLoadLayout) bindings[2];
    this.swipeToLoadLayout.setTag(null);
    this.frameLayout1 = (android.widget.FrameLayout) bindings[8];
    this.frameLayout1.setTag(null);
    this.frameLayout2 = (android.widget.FrameLayout) bindings[9];
    this.frameLayout2.setTag(null);
    this.rollView = (com.jalrotro.cash.widget.RollView) bindings[17];
    this.divider = (android.view.View) bindings[22];
    this.divider.setTag(null);
    this.nestedScrollView = (android.support.v4.widget.NestedScrollView) bindings[13];
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[11];
    this.textViewFirst = (android.widget.TextView) bindings[7];
    this.textViewFirst.setTag(null);
    this.textViewSecond = (android.widget.TextView) bindings[5];
    this.textViewSecond.setTag(null);
    this.textViewThird = (android.widget.TextView) bindings[6];
    this.textViewThird.setTag(null);
    this.textViewFourth = (android.widget.TextView) bindings[4];
    this.textViewFourth.setTag(null);
    this.textViewFifth = (android.widget.TextView) bindings[10];
    this.textViewFifth.setTag(null);
    this.plate1Title = (android.widget.TextView) bindings[18];
    this.plate2Title = (android.widget.TextView) bindings[20];
    this.titleImage = (android.widget.ImageView) bindings[12];
    this.viewPager = (android.support.v4.view.ViewPager) bindings[15];
    // Stores this binding on the root view so it can be looked up again from that view.
    setRootTag(root);
    // Replaces the all-ones initial value of mDirtyFlags with 0x2, so the first executeBindings
    // sets null listeners on the nine views until a fragment arrives.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR, so a pending 0x1 is dropped. Still, 0x2 passes the 0x3 mask, so the
        // listeners are rebuilt from the stored fragment.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit remains set; executeBindings clears them all at once.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 22 is handled; others return false, and a value that is not a HomeFragment throws
    // ClassCastException.
    switch(variableId) {
        // fragment variable id
        case 22 :
            setFragment((HomeFragment) variable);
            return true;
    }
    return false;
  }

  public void setFragment(HomeFragment fragment) {
    this.fragment = fragment;
    synchronized(this) {
        // OR preserves a pending 0x2. Example: invalidateAll followed by setFragment leaves 0x3,
        // which one pass handles.
        mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners for variable id 22 before the rebind is requested.
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  public HomeFragment getFragment() {
    return fragment;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear happen under one lock, so a change during the rest of the pass sets a
        // fresh bit for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        com.jalrotro.cash.ui.fragment.HomeFragment fragment = this.fragment;
    com.jalrotro.cash.binding.HomeFragmentBinding.ClickHandler clickHandlerFragmentOnClickAndroidViewViewOnClickListener = null;
    // Mask 0x3 covers both bits. Example: setFragment(null) gives 0x1 with a null fragment, so
    // this block is skipped and the nine views get a null listener below.
    if ((dirtyFlags & 0x3L) != 0 && fragment != null) {
            if (clickHandler == null) {
                clickHandler = new com.jalrotro.cash.binding.HomeFragmentBinding.ClickHandler();
            }
                clickHandlerFragmentOnClickAndroidViewViewOnClickListener = clickHandler.setFragment(fragment);
    }
        // batch executeListeners
            if ((dirtyFlags & 0x3L) != 0) {
        // One listener goes to all nine views; a null value detaches any listener set earlier.
        this.frameLayout1.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.frameLayout2.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.imageBack.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.layoutBanner.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.textViewFifth.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.textViewFirst.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.textViewFourth.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.textViewSecond.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.textViewThird.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // The cast relies on fragment_home resolving to this binding class through DataBindingUtil.
    return (HomeFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
  }
  public static HomeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static HomeFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflated without a parent, then passed through bind's tag check.
    return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
  }
  public static HomeFragmentBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static HomeFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root tag must equal "layout/fragment_home_0"; otherwise a RuntimeException carrying the
    // actual tag is thrown.
    if (!"layout/fragment_home_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new HomeFragmentBinding(bindingComponent, view);
  }

    public static class ClickHandler implements android.view.View.OnClickListener {
            private HomeFragment fragment;
        /**
         * Returns null for a null fragment, so executeBindings attaches no listener.
         */
        public ClickHandler setFragment(HomeFragment fragment) {
                    this.fragment = fragment;
                    return fragment == null ? null : this;
                }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged, so the fragment can tell the nine sources
            // apart.
            this.fragment.onClick(arg0);
        }
    }
    }
