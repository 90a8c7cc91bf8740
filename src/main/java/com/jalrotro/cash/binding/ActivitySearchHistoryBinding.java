/*
 * Binds the views of a search screen with a history list to typed fields, and sends clicks on four
 * of them to the attached SearchHistoryActivity. The static inflate and bind methods produce an
 * instance, and the constructor sorts the layout's views into a twelve-slot array with no included
 * layouts. setActivity and invalidateAll set bits in the lock-guarded dirtyFlags. executeBindings
 * takes a snapshot of those bits, clears them and, when either bit is set, reattaches one shared
 * click handler to all four click targets. Until setActivity supplies a non-null activity, a
 * binding pass leaves those listeners null.
 */
package com.jalrotro.cash.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;

public class ActivitySearchHistoryBinding extends android.databinding.ViewDataBinding {

    /**
     * The layout has no include tags, so no slot holds a child binding.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Gives views that are reached only by id the fixed slots 6 to 11; the tagged views take slots
     * 0 to 5.
     */
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar, 6);
        VIEWS_WITH_IDS.put(R.id.tv_search_hint, 7);
        VIEWS_WITH_IDS.put(R.id.et_search, 8);
        VIEWS_WITH_IDS.put(R.id.tv_recommend, 9);
        VIEWS_WITH_IDS.put(R.id.swipe_target, 10);
        VIEWS_WITH_IDS.put(R.id.search_history, 11);
    }

    public final com.jalrotro.cash.widget.ClearEditText searchEdit;
    private com.jalrotro.cash.ui.activity.SearchHistoryActivity activity;
    private com.jalrotro.cash.binding.ActivitySearchHistoryBinding.ClickHandler clickHandler;
    public final android.widget.FrameLayout searchFrame;
    public final android.widget.LinearLayout historyLayout;
    private final android.widget.LinearLayout rootLayout;
    public final com.jalrotro.cash.widget.MyListView historyList;
    public final android.support.v7.widget.RecyclerView swipeTarget;
    public final android.widget.LinearLayout toolbarLayout;
    public final android.widget.TextView actionText;
    public final android.widget.ImageView backIcon;
    public final android.widget.TextView hintText;
    public final android.widget.TextView searchText;
    public final android.widget.TextView recommendText;

    /**
     * Bit 0x1 means a new activity and 0x2 means a full invalidation; starting at -1 sets every
     * bit until invalidateAll replaces the value.
     */
    private long dirtyFlags = -1L;

    public ActivitySearchHistoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS);
        this.searchEdit = (com.jalrotro.cash.widget.ClearEditText) bindings[8];
        this.searchFrame = (android.widget.FrameLayout) bindings[2];
        // Tagged views have their tag cleared once mapBindings has found them, leaving the tag
        // free for other use.
        this.searchFrame.setTag(null);
        this.historyLayout = (android.widget.LinearLayout) bindings[4];
        this.historyLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.historyList = (com.jalrotro.cash.widget.MyListView) bindings[11];
        this.swipeTarget = (android.support.v7.widget.RecyclerView) bindings[10];
        this.toolbarLayout = (android.widget.LinearLayout) bindings[6];
        this.actionText = (android.widget.TextView) bindings[5];
        this.actionText.setTag(null);
        this.backIcon = (android.widget.ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.recommendText = (android.widget.TextView) bindings[9];
        this.searchText = (android.widget.TextView) bindings[3];
        this.searchText.setTag(null);
        this.hintText = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Schedules the first pass, so the four click targets get either a handler or a null
        // listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Without a child binding, pending work means only that a local bit is set.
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
            case 21:
                setActivity((com.jalrotro.cash.ui.activity.SearchHistoryActivity) variable);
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

    public void setActivity(@Nullable com.jalrotro.cash.ui.activity.SearchHistoryActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // The 0x1 bit makes the next pass rebuild the listeners; a null activity clears them
            // on that pass.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers, then schedules a rebind; the listeners change only when that pass
        // runs.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public com.jalrotro.cash.ui.activity.SearchHistoryActivity getActivity() {
        return activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report returns false and triggers no rebind.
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
        com.jalrotro.cash.ui.activity.SearchHistoryActivity activity = this.activity;
        com.jalrotro.cash.binding.ActivitySearchHistoryBinding.ClickHandler clickHandlerNew = null;

        // Example: invalidateAll gives 0x2 and setActivity adds 0x1, making 0x3, and 0x3 & 0x3 is
        // nonzero, so the handler is built; the test fails only when the flags are 0.
        if ((dirtyFlags & 0x3L) != 0) {

            if (activity != null) {
                // Reuses one ClickHandler per binding and repoints it at the current activity; a
                // null activity leaves clickHandlerNew null.
                clickHandlerNew = clickHandler == null ? (clickHandler = new ClickHandler()) : clickHandler;
                clickHandlerNew = clickHandlerNew.setActivity(activity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views share the handler, so the activity's onClick has to tell them apart
            // by the view it receives.
            this.searchFrame.setOnClickListener(clickHandlerNew);
            this.actionText.setOnClickListener(clickHandlerNew);
            this.backIcon.setOnClickListener(clickHandlerNew);
            this.searchText.setOnClickListener(clickHandlerNew);
        }
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<com.jalrotro.cash.binding.ActivitySearchHistoryBinding>inflate(inflater, com.jalrotro.cash.R.layout.activity_search_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(com.jalrotro.cash.R.layout.activity_search_history, null, false), bindingComponent);
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySearchHistoryBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.jalrotro.cash.binding.ActivitySearchHistoryBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views from any other layout, and a root this class already wrapped, because the
        // constructor cleared the root's tag.
        if (!"layout/activity_search_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.jalrotro.cash.binding.ActivitySearchHistoryBinding(bindingComponent, view);
    }

    /**
     * Forwards each click to the activity it was last given; setActivity returns null for a null
     * activity, so its result can go straight to setOnClickListener.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        private com.jalrotro.cash.ui.activity.SearchHistoryActivity activity;

        public ClickHandler setActivity(com.jalrotro.cash.ui.activity.SearchHistoryActivity activity) {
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
