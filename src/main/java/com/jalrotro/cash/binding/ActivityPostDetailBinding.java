/*
 * Inflates or binds the post detail layout, wiring the star icon's clicks to the activity and
 * showing the view and like counts from the forum info. Each setter stores its value, sets its own
 * dirty bit and schedules a pass. executeBindings then uses bit masks to touch only the views
 * whose inputs changed: the listener when the activity changed, the two counters when the forum
 * info changed, and both after invalidateAll. The remaining views are only mapped by id for
 * callers to use.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.bean.PostDetail;
import com.jalrotro.cash.ui.activity.PostDetailActivity;

/**
 * Binds activity_post_detail: a collapsing header with the post counters, its own toolbar and the
 * web body. Clicks on iv_star go to PostDetailActivity.onClick; the view and like counts come from
 * the forum info.
 */
public class ActivityPostDetailBinding extends ViewDataBinding {
    /**
     * No includes, so mapBindings resolves views only by binding tags and by the ids below.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final ImageView ivStar;
    public final TextView tvBrowseNum;
    public final TextView tvLikeNum;
    public final RelativeLayout layoutPostTop;
    public final ImageView ivBrowse;
    public final Toolbar toolbar;
    public final WebView webView;
    public final ImageView ivStarAnim;
    private final LinearLayout rootLayout;
    /**
     * Bound variable: a change sets bit 0 and decides which click listener ivStar gets.
     */
    private PostDetailActivity activity;
    /**
     * Bound variable: a change sets bit 1 and supplies the texts of tvBrowseNum and tvLikeNum.
     */
    private PostDetail.ForumInfo forumInfo;
    /**
     * Created on the first pass that has an activity and reused afterwards, so rebinding does not
     * allocate a new listener.
     */
    private PostDetailClickListener clickListener;
    // bit 0: activity changed, bit 1: forum info changed, bit 2: invalidate all
    private long dirtyFlags = -1;

    public ActivityPostDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields: nothing here is an observable that could call onFieldChange.
        super(bindingComponent, root, 0);
        // Nine slots: the root and three tagged views first, then five views found through
        // VIEWS_WITH_IDS.
        Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivStar = (ImageView) bindings[1];
        this.ivStar.setTag(null);
        this.tvBrowseNum = (TextView) bindings[2];
        this.tvBrowseNum.setTag(null);
        this.tvLikeNum = (TextView) bindings[3];
        this.tvLikeNum.setTag(null);
        // Found by id: their tags are left as they are.
        this.layoutPostTop = (RelativeLayout) bindings[4];
        this.ivBrowse = (ImageView) bindings[5];
        this.toolbar = (Toolbar) bindings[6];
        this.webView = (WebView) bindings[7];
        this.ivStarAnim = (ImageView) bindings[8];
        setRootTag(root);
        // The first pass runs with bit 2 set, so the listener and the counters are applied even
        // before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone matches both masks used in executeBindings, 5 and 6, so every binding is
            // re-applied.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // No child bindings exist, so only this binding's own flags count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 13 is the activity variable id ("detail"), 23 the forum info ("info").
            case 13:
                // The cast throws ClassCastException for a value of another type under id 13.
                setActivity((PostDetailActivity) variable);
                return true;
            case 23:
                setForumInfo((PostDetail.ForumInfo) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the activity, marks bit 0 and schedules a pass; the listener is rebuilt from it on
     * that pass, not here.
     */
    public void setActivity(PostDetailActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Informs property listeners that variable 13 changed before the rebind is requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public PostDetailActivity getActivity() {
        return this.activity;
    }

    /**
     * Stores the forum info, marks bit 1 and schedules a pass in which both counters are
     * refreshed.
     */
    public void setForumInfo(PostDetail.ForumInfo forumInfo) {
        this.forumInfo = forumInfo;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public PostDetail.ForumInfo getForumInfo() {
        return this.forumInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a setter running during the pass leaves
        // its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied into locals once, so every branch of this pass works from the same values.
        PostDetailActivity activity = this.activity;
        PostDetail.ForumInfo forumInfo = this.forumInfo;
        PostDetailClickListener activityOnClickAndroidViewViewOnClickListener = null;
        String forumInfoPvNum = null;
        String forumInfoLikeNum = null;
        // Mask 5 is bit 0 or bit 2: the activity changed or everything is invalid. For example,
        // after invalidateAll the flags are 4, and 4 & 5 = 4, so the listener is prepared.
        if ((dirtyFlags & 5) != 0 && activity != null) {
            if (this.clickListener == null) {
                this.clickListener = new PostDetailClickListener();
            }
            activityOnClickAndroidViewViewOnClickListener = this.clickListener.setActivity(activity);
        }
        // Mask 6 is bit 1 or bit 2. After setForumInfo alone the flags are 2: 2 & 5 = 0 skips the
        // listener, and 2 & 6 = 2 refreshes both counters.
        if ((dirtyFlags & 6) != 0 && forumInfo != null) {
            forumInfoPvNum = forumInfo.getPv_num();
            forumInfoLikeNum = forumInfo.getLike_num();
        }
        if ((dirtyFlags & 5) != 0) {
            // A null activity removes the listener.
            this.ivStar.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            // Also runs when forumInfo is null, in which case both counters receive null.
            TextViewBindingAdapter.setText(this.tvBrowseNum, forumInfoPvNum);
            TextViewBindingAdapter.setText(this.tvLikeNum, forumInfoLikeNum);
        }
    }

    public static ActivityPostDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPostDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPostDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_post_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityPostDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPostDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_post_detail, null, false), bindingComponent);
    }

    public static ActivityPostDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPostDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for another layout makes the method throw instead of mapping the wrong
        // views.
        if ("layout/activity_post_detail_0".equals(view.getTag())) {
            return new ActivityPostDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Slots 1 to 3 are the tagged views, 4 to 8 the views found by id.
        VIEWS_WITH_IDS = new SparseIntArray();
        // Views that only need typed access are located by id; their slot numbers must match the
        // casts in the constructor.
        VIEWS_WITH_IDS.put(R.id.layout_post_top, 4);
        VIEWS_WITH_IDS.put(R.id.iv_browse, 5);
        VIEWS_WITH_IDS.put(R.id.toolbar, 6);
        VIEWS_WITH_IDS.put(R.id.webView, 7);
        VIEWS_WITH_IDS.put(R.id.iv_star_anim, 8);
    }

    // Forwards clicks to the bound activity; returns null when no activity is bound.
    public static class PostDetailClickListener implements View.OnClickListener {
        private PostDetailActivity activity;

        /**
         * Returning null for a null activity lets the caller clear the view's listener rather than
         * install one with nothing to forward to.
         */
        public PostDetailClickListener setActivity(PostDetailActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Reached only while the listener is on the view, and it is put there only after
            // setActivity has stored a non-null activity.
            this.activity.onClick(view);
        }
    }
}
