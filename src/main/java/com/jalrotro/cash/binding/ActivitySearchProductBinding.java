/*
 * Binds the views of a product-search screen to typed fields, and sends clicks on the search
 * field, a container frame and the back icon to the attached SearchProductActivity. The static
 * inflate and bind methods produce an instance, and the constructor sorts the layout's views into
 * a fourteen-slot array with no included layouts. setActivity and invalidateAll set bits in the
 * lock-guarded dirtyFlags. executeBindings takes a snapshot of those bits, clears them and
 * reattaches one shared click handler when either bit is set. Until setActivity supplies a
 * non-null activity, a binding pass leaves those three listeners null.
 */
package com.jalrotro.cash.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;

public class ActivitySearchProductBinding extends android.databinding.ViewDataBinding {

    /**
     * The layout has no include tags, so no slot holds a child binding.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Views reached only by id get slots 5 to 11; the tagged views sit on both sides of that
     * range.
     */
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar, 5);
        VIEWS_WITH_IDS.put(R.id.tv_title, 6);
        VIEWS_WITH_IDS.put(R.id.tv_search_hint, 7);
        VIEWS_WITH_IDS.put(R.id.tv_right, 8);
        VIEWS_WITH_IDS.put(R.id.tv_recommend, 9);
        VIEWS_WITH_IDS.put(R.id.fl_loan_list, 10);
        VIEWS_WITH_IDS.put(R.id.swipe_target, 11);
    }

    public final android.widget.TextView hintText;
    public final com.jalrotro.cash.widget.ClearEditText searchEdit;
    private com.jalrotro.cash.ui.activity.SearchProductActivity activity;
    public final android.widget.FrameLayout loanListLayout;
    public final android.widget.FrameLayout clickableContainer;
    private com.jalrotro.cash.binding.ActivitySearchProductBinding.ClickHandler clickHandler;
    private final android.widget.LinearLayout rootLayout;
    public final com.jalrotro.cash.widget.swipetoloadlayout.base.SwipeToLoadLayout swipeLayout;
    public final android.view.View topView;
    public final android.view.View bottomView;
    public final android.support.v7.widget.RecyclerView productList;
    public final android.widget.LinearLayout toolbarLayout;
    public final android.widget.ImageView backIcon;
    public final android.widget.TextView recommendText;
    public final android.widget.TextView rightText;
    public final android.widget.TextView titleText;

    /**
     * Bit 0x1 means a new activity and 0x2 means a full invalidation; starting at -1 sets every
     * bit until invalidateAll replaces the value.
     */
    private long dirtyFlags = -1L;

    public ActivitySearchProductBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // Fourteen slots: 0 to 4 and 12 to 13 come from the layout's bound views and 5 to 11 are
        // views found only by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS);
        this.hintText = (android.widget.TextView) bindings[7];
        this.searchEdit = (com.jalrotro.cash.widget.ClearEditText) bindings[3];
        // Each tagged view, including topView and bottomView in slots 12 and 13, has its tag
        // cleared once it is mapped.
        this.searchEdit.setTag(null);
        this.loanListLayout = (android.widget.FrameLayout) bindings[10];
        this.clickableContainer = (android.widget.FrameLayout) bindings[2];
        this.clickableContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeLayout = (com.jalrotro.cash.widget.swipetoloadlayout.base.SwipeToLoadLayout) bindings[4];
        this.swipeLayout.setTag(null);
        this.topView = (android.view.View) bindings[12];
        this.topView.setTag(null);
        this.bottomView = (android.view.View) bindings[13];
        this.bottomView.setTag(null);
        this.productList = (android.support.v7.widget.RecyclerView) bindings[11];
        this.toolbarLayout = (android.widget.LinearLayout) bindings[5];
        this.backIcon = (android.widget.ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.recommendText = (android.widget.TextView) bindings[9];
        this.rightText = (android.widget.TextView) bindings[8];
        this.titleText = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Schedules the first pass, so the three click targets get either a handler or a null
        // listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no child binding, any set bit is the only source of pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only the id that setActivity also announces through notifyPropertyChanged is
            // accepted; a value of the wrong type throws ClassCastException, and any other id
            // returns false.
            case 39:
                setActivity((com.jalrotro.cash.ui.activity.SearchProductActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone passes the 0x3 test in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setActivity(@Nullable com.jalrotro.cash.ui.activity.SearchProductActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // The 0x1 bit makes the next pass rebuild the listeners; a null activity clears them
            // on that pass.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers, then schedules a rebind; the listeners change only when that pass
        // runs.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public com.jalrotro.cash.ui.activity.SearchProductActivity getActivity() {
        return activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always returns false and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock keeps bits set during this pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalrotro.cash.ui.activity.SearchProductActivity activity = this.activity;
        com.jalrotro.cash.binding.ActivitySearchProductBinding.ClickHandler clickHandlerNew = null;

        // Example: invalidateAll gives 0x2 and setActivity adds 0x1, making 0x3, and 0x3 & 0x3 is
        // nonzero, so the handler is built; with flags 0 the listeners stay as they were.
        if ((dirtyFlags & 0x3L) != 0) {

            if (activity != null) {
                // Reuses one ClickHandler per binding and repoints it at the current activity; a
                // null activity leaves clickHandlerNew null.
                clickHandlerNew = clickHandler == null ? (clickHandler = new ClickHandler()) : clickHandler;
                clickHandlerNew = clickHandlerNew.setActivity(activity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The search field gets a click listener here as well, so tapping it reaches the
            // activity's onClick like the frame and the back icon.
            this.searchEdit.setOnClickListener(clickHandlerNew);
            this.clickableContainer.setOnClickListener(clickHandlerNew);
            this.backIcon.setOnClickListener(clickHandlerNew);
        }
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.jalrotro.cash.binding.ActivitySearchProductBinding>inflate(inflater, com.jalrotro.cash.R.layout.activity_search_product, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.activity_search_product, null, false), bindingComponent);
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySearchProductBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySearchProductBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views from any other layout, and a root this class already wrapped, because the
        // constructor cleared the root's tag.
        if (!"layout/activity_search_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.jalrotro.cash.binding.ActivitySearchProductBinding(bindingComponent, view);
    }

    /**
     * Forwards each click to the activity it was last given; setActivity returns null for a null
     * activity, so its result can go straight to setOnClickListener.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        private com.jalrotro.cash.ui.activity.SearchProductActivity activity;

        public ClickHandler setActivity(com.jalrotro.cash.ui.activity.SearchProductActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this handler only after calling setActivity with a non-null
            // activity.
            this.activity.onClick(arg0);
        }
    }
}
