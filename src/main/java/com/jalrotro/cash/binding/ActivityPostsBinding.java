/*
 * Inflates or binds the posts layout, sending clicks on the back icon, the star and the advert bar
 * to the activity and showing the view and like counts from the forum info. The two setters each
 * store a value, set a dirty bit and schedule a pass. executeBindings masks the bits so the three
 * listeners are set only when the activity changed and the two counters only when the forum info
 * changed; invalidateAll sets both. The other views are mapped by id for callers to drive.
 */
package com.jalrotro.cash.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.bean.PostDetail;
import com.jalrotro.cash.ui.activity.PostsActivity;

/**
 * Binds activity_posts: the post header with its counters, the web body and the bottom advert
 * bar. Clicks on iv_back, iv_star and layout_ad go to PostsActivity.onClick; the view and like
 * counts come from the forum info.
 */
public class ActivityPostsBinding extends ViewDataBinding {
    /**
     * No includes, so views are resolved purely by binding tags and by the ids in VIEWS_WITH_IDS.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final ImageView ivBack;
    public final ImageView ivStar;
    public final RelativeLayout layoutAd;
    public final TextView tvBrowseNum;
    public final TextView tvLikeNum;
    public final RelativeLayout layoutPostTop;
    public final ImageView ivMore;
    public final WebView webView;
    public final FrameLayout flTopBar;
    public final TextView tvAdTitle;
    public final ImageView ivStarAnim;
    private final RelativeLayout rootLayout;
    /**
     * Bound variable: a change sets bit 0 and decides the click listener shared by ivBack, ivStar
     * and layoutAd.
     */
    private PostsActivity activity;
    /**
     * Bound variable: a change sets bit 1 and supplies the texts of both counters.
     */
    private PostDetail.ForumInfo forumInfo;
    /**
     * One instance serves all three views; it is created on the first pass with an activity and
     * then reused.
     */
    private PostsClickListener clickListener;
    // bit 0: activity changed, bit 1: forum info changed, bit 2: invalidate all
    private long dirtyFlags = -1;

    public ActivityPostsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so onFieldChange is never used to trigger a rebind.
        super(bindingComponent, root, 0);
        // Twelve slots: the root and five tagged views first, then six views found by id; the
        // casts below depend on these numbers.
        Object[] bindings = mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.ivStar = (ImageView) bindings[2];
        this.ivStar.setTag(null);
        this.layoutAd = (RelativeLayout) bindings[3];
        this.layoutAd.setTag(null);
        this.tvBrowseNum = (TextView) bindings[4];
        this.tvBrowseNum.setTag(null);
        this.tvLikeNum = (TextView) bindings[5];
        this.tvLikeNum.setTag(null);
        // Found by id: their tags are left as they are.
        this.layoutPostTop = (RelativeLayout) bindings[6];
        this.ivMore = (ImageView) bindings[7];
        this.webView = (WebView) bindings[8];
        this.flTopBar = (FrameLayout) bindings[9];
        this.tvAdTitle = (TextView) bindings[10];
        this.ivStarAnim = (ImageView) bindings[11];
        setRootTag(root);
        // The first pass runs with bit 2 set, so listeners and counters are applied even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 matches both masks, 5 and 6, so the next pass re-applies every binding.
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
        // Without child bindings only this binding's flags decide.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 38 is the activity variable id ("posts"), 23 the forum info ("info").
            case 38:
                // The cast throws ClassCastException for a value of another type under id 38.
                setActivity((PostsActivity) variable);
                return true;
            case 23:
                setForumInfo((PostDetail.ForumInfo) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the activity, marks bit 0 and schedules a pass; the shared listener is pointed at it
     * during that pass.
     */
    public void setActivity(PostsActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies property listeners of variable 38 before the rebind is scheduled.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public PostsActivity getActivity() {
        return this.activity;
    }

    /**
     * Stores the forum info, marks bit 1 and schedules a pass that refreshes both counters.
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
        // Nothing observable is registered, so no field change can ever cause a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags together under the lock keeps a bit set by a concurrent
        // setter for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals give the whole pass one consistent view of the two variables.
        PostsActivity activity = this.activity;
        PostDetail.ForumInfo forumInfo = this.forumInfo;
        PostsClickListener activityOnClickAndroidViewViewOnClickListener = null;
        String forumInfoPvNum = null;
        String forumInfoLikeNum = null;
        // Mask 5 is bit 0 or bit 2. With flags 1 after setActivity, 1 & 5 = 1, so the listener is
        // prepared; with flags 2, nothing is done here.
        if ((dirtyFlags & 5) != 0 && activity != null) {
            if (this.clickListener == null) {
                this.clickListener = new PostsClickListener();
            }
            activityOnClickAndroidViewViewOnClickListener = this.clickListener.setActivity(activity);
        }
        // Mask 6 is bit 1 or bit 2. With flags 3 after both setters, both this branch and the
        // listener branch run in one pass.
        if ((dirtyFlags & 6) != 0 && forumInfo != null) {
            forumInfoPvNum = forumInfo.getPv_num();
            forumInfoLikeNum = forumInfo.getLike_num();
        }
        if ((dirtyFlags & 5) != 0) {
            // A null activity removes the listeners.
            this.ivBack.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.ivStar.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.layoutAd.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            // Also runs when forumInfo is null, so both counters then receive null.
            TextViewBindingAdapter.setText(this.tvBrowseNum, forumInfoPvNum);
            TextViewBindingAdapter.setText(this.tvLikeNum, forumInfoLikeNum);
        }
    }

    public static ActivityPostsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPostsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast is valid because DataBindingUtil builds the binding registered for this layout
        // id.
        return (ActivityPostsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_posts, root, attachToRoot, bindingComponent);
    }

    public static ActivityPostsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPostsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_posts, null, false), bindingComponent);
    }

    public static ActivityPostsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPostsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a root tagged with another layout rather than casting the wrong views.
        if ("layout/activity_posts_0".equals(view.getTag())) {
            return new ActivityPostsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Slots 1 to 5 are the tagged views, 6 to 11 the views found by id.
        VIEWS_WITH_IDS = new SparseIntArray();
        // These ids fill slots 6 to 11; changing a number here requires the matching cast in the
        // constructor to move too.
        VIEWS_WITH_IDS.put(R.id.layout_post_top, 6);
        VIEWS_WITH_IDS.put(R.id.iv_more, 7);
        VIEWS_WITH_IDS.put(R.id.webView, 8);
        VIEWS_WITH_IDS.put(R.id.fl_top_bar, 9);
        VIEWS_WITH_IDS.put(R.id.tv_ad_title, 10);
        VIEWS_WITH_IDS.put(R.id.iv_star_anim, 11);
    }

    // Forwards clicks to the bound activity; returns null when no activity is bound.
    public static class PostsClickListener implements View.OnClickListener {
        private PostsActivity activity;

        /**
         * Null in gives null out, so a missing activity clears the listeners instead of installing
         * a forwarder with no target.
         */
        public PostsClickListener setActivity(PostsActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Runs only while the listener is installed, which happens only after a non-null
            // activity has been stored.
            this.activity.onClick(view);
        }
    }
}
