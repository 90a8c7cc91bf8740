/*
 * Holds typed references to the views of the fragment_helper layout, including a nested
 * LayoutToolbarBinding for the included layout_toolbar, and routes clicks on nine views to
 * HelperFragment.onClick. Three dirty bits are used: 0x1 when the toolbar reports a change, 0x2
 * from setFragment and 0x4 from invalidateAll. executeBindings reapplies the shared ClickHandler
 * only when 0x2 or 0x4 is set, and on every call it also runs the toolbar's own pending bindings.
 * invalidateAll and hasPendingBindings also reach into the toolbar, so the two bindings refresh
 * and report together.
 */
package com.jalrotro.cash.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.fragment.HelperFragment;

public class HelperFragmentBinding extends android.databinding.ViewDataBinding {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized for the 16 binding slots. At slot 0, the root, it places one include, layout_toolbar,
    // whose binding lands in slot 13.
    sIncludes = new IncludedLayouts(16);
    sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {13}, new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    // Only slots 14 and 15 are found by id and the included toolbar fills 13, so slots 0 to 12 are
    // the views whose tags the constructor clears.
    sViewsWithIds.put(R.id.icon, 14);
    sViewsWithIds.put(R.id.tv_txt, 15);
  }
  // views
  public final com.jalrotro.cash.widget.DrawableCenterTextView buttonFirst;
  public final com.jalrotro.cash.widget.DrawableCenterTextView buttonSecond;
  public final com.jalrotro.cash.widget.DrawableCenterTextView buttonThird;
  public final com.jalrotro.cash.widget.DrawableCenterTextView buttonFourth;
  public final com.jalrotro.cash.widget.DrawableCenterTextView buttonFifth;
  public final android.widget.ImageView icon;
  private final android.widget.LinearLayout layoutTop;
  /**
   * buttonSixth is private yet still receives the click listener in executeBindings, whereas the
   * four private LinearLayouts receive none.
   */
  private final com.jalrotro.cash.widget.DrawableCenterTextView buttonSixth;
  private final android.widget.LinearLayout layoutLeft;
  private final android.widget.LinearLayout layoutCenter;
  private final android.widget.LinearLayout layoutRight;
  public final android.widget.RelativeLayout layoutRelative;
  /**
   * A nested binding rather than a view, so it keeps its own dirty state, which this class pulls
   * in through setContainedBinding, invalidateAll, hasPendingBindings and executeBindings.
   */
  public final LayoutToolbarBinding toolbar;
  public final android.widget.TextView textViewFirst;
  public final android.widget.TextView textViewSecond;
  public final android.widget.TextView tvTxt;
  // variables
  private HelperFragment fragment;
  private ClickHandler clickHandler;

  public HelperFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // A count of 1 reserves one observed local field, id 0, which onFieldChange dispatches to
    // onChangeToolbar.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
    this.buttonFirst = (com.jalrotro.cash.widget.DrawableCenterTextView) bindings[5];
    this.buttonFirst.setTag(null);
    this.buttonSecond = (com.jalrotro.cash.widget.DrawableCenterTextView) bindings[4];
    this.buttonSecond.setTag(null);
    this.buttonThird = (com.jalrotro.cash.widget.DrawableCenterTextView) bindings[9];
    this.buttonThird.setTag(null);
    this.buttonFourth = (com.jalrotro.cash.widget.DrawableCenterTextView) bindings[8];
    this.buttonFourth.setTag(null);
    this.buttonFifth = (com.jalrotro.cash.widget.DrawableCenterTextView) bindings[6];
    this.buttonFifth.setTag(null);
    this.icon = (android.widget.ImageView) bindings[14];
    this.layoutTop = (android.widget.LinearLayout) bindings[0];
    this.layoutTop.setTag(null);
    this.buttonSixth = (com.jalrotro.cash.widget.DrawableCenterTextView) bindings[10];
    this.buttonSixth.setTag(null);
    this.layoutLeft = (android.widget.LinearLayout) bindings[2];
    this.layoutLeft.setTag(null);
    this.layoutCenter = (android.widget.LinearLayout) bindings[3];
    this.layoutCenter.setTag(null);
    this.layoutRight = (android.widget.LinearLayout) bindings[7];
    this.layoutRight.setTag(null);
    this.layoutRelative = (android.widget.RelativeLayout) bindings[1];
    this.layoutRelative.setTag(null);
    this.toolbar = (LayoutToolbarBinding) bindings[13];
    // Registers the toolbar as a child binding so the changes it reports arrive through
    // onFieldChange as local field 0.
    setContainedBinding(toolbar);
    this.textViewFirst = (android.widget.TextView) bindings[11];
    this.textViewFirst.setTag(null);
    this.textViewSecond = (android.widget.TextView) bindings[12];
    this.textViewSecond.setTag(null);
    this.tvTxt = (android.widget.TextView) bindings[15];
    setRootTag(root);
    // This replaces the all-ones field value with 0x4. That bit falls inside the 0x6 mask in executeBindings(),
    // so listeners are applied even before a fragment is set; they are null until then.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is a plain assignment, not an OR, so any pending 0x1 or 0x2 bit is dropped. 0x4
        // alone still makes executeBindings() reapply listeners from the current fragment.
        mDirtyFlags = 0x4L;
    }
    // Invalidates the toolbar too, so a full refresh also rebinds the included layout when
    // executeBindingsOn runs.
    toolbar.invalidateAll();
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the toolbar counts even when this binding's own flags are zero.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
        // fragment variable id
        case 20 :
            // Only variable id 20 is handled; other ids return false, and a value that is not a
            // HelperFragment throws ClassCastException.
            setFragment((HelperFragment) variable);
            return true;
    }
    return false;
  }

  public void setFragment(HelperFragment fragment) {
    this.fragment = fragment;
    synchronized(this) {
        // Bit 0x2 lies inside the 0x6 mask, so storing a new fragment, or null, resets the
        // listener on all nine views.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  public HelperFragment getFragment() {
    return fragment;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the toolbar registered through setContainedBinding; any other id
            // reports no change.
            return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
    switch (fieldId) {
        // Only field id 0 from the toolbar marks this binding dirty and returns true; any other
        // field id returns false.
        case 0: {
            synchronized(this) {
                    // 0x1 is outside the 0x6 mask in executeBindings(). A toolbar change alone makes hasPendingBindings() report
                    // pending work but does not reapply click listeners.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }

  /**
   * After the listener step, the toolbar's own bindings run at the end of every call whatever this
   * binding's flags hold, so the nested layout updates in the same pass.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        com.jalrotro.cash.ui.fragment.HelperFragment fragment = this.fragment;
    com.jalrotro.cash.binding.HelperFragmentBinding.ClickHandler clickHandlerFragmentOnClickAndroidViewViewOnClickListener = null;
    // Mask 0x6 tests the fragment and invalidate bits. Example: setFragment(f) leaves 0x2, and 0x2
    // & 0x6 is nonzero, so the handler is created or reused and pointed at f.
    if ((dirtyFlags & 0x6L) != 0 && fragment != null) {
            if (clickHandler == null) {
                clickHandler = new com.jalrotro.cash.binding.HelperFragmentBinding.ClickHandler();
            }
                clickHandlerFragmentOnClickAndroidViewViewOnClickListener = clickHandler.setFragment(fragment);
    }
        // batch executeListeners
            if ((dirtyFlags & 0x6L) != 0) {
        // All nine views get the same listener, or null when no fragment is stored.
        this.buttonFifth.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.buttonFirst.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.buttonFourth.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.buttonSecond.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.buttonSixth.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.buttonThird.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.layoutRelative.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.textViewFirst.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        this.textViewSecond.setOnClickListener(clickHandlerFragmentOnClickAndroidViewViewOnClickListener);
        }
        // included toolbar binding
        executeBindingsOn(toolbar);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public static HelperFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static HelperFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // The cast relies on fragment_helper resolving to this binding class through DataBindingUtil.
    return (HelperFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_helper, root, attachToRoot, bindingComponent);
  }
  public static HelperFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static HelperFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent and then passes the root through bind's tag check.
    return bind(inflater.inflate(R.layout.fragment_helper, null, false), bindingComponent);
  }
  public static HelperFragmentBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static HelperFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Requires the exact tag "layout/fragment_helper_0"; any other value, null included, throws a
    // RuntimeException that carries the actual tag.
    if (!"layout/fragment_helper_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new HelperFragmentBinding(bindingComponent, view);
  }

    /**
     * One instance serves all nine views and calls onClick on whichever fragment it currently
     * holds.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
            private HelperFragment fragment;
        public ClickHandler setFragment(HelperFragment fragment) {
                    this.fragment = fragment;
                    // A null fragment yields a null listener, so the views are left with none
                    // instead of a handler that would throw on click.
                    return fragment == null ? null : this;
                }
        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onClick(arg0);
        }
    }
    }
