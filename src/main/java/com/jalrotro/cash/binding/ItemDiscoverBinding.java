/*
 * Shows one Post in a discover-feed row. setPost stores the post and marks it dirty.
 * executeBindings later copies its author, title, synopsis, page-view and like counts into five
 * text views. The constructor finds those text views by their binding tags at slots 1 to 5 and the
 * other views by id at slots 6 to 10, then schedules a first full rebind. Generic code can also
 * supply the post through setVariable with variable id 26. The dirty bits are shared by setPost,
 * invalidateAll and executeBindings and guarded by synchronized(this).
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;

public class ItemDiscoverBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id-mapped views start at slot 6 because slots 1 to 5 are taken by the text views the
     * layout marks for binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_theme, 6);
        sViewsWithIds.put(R.id.layout_user_info, 7);
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.iv_browse, 9);
        sViewsWithIds.put(R.id.tv_browse, 10);
    }
    
    private final TextView tvAuthor;
    public final TextView tvBrowseCount;
    public final TextView tvPv;
    public final TextView tvBrowse;
    public final TextView tvSynopsis;
    public final TextView tvLikeNum;
    public final ImageView ivAvatar;
    public final ImageView ivTheme;
    public final LinearLayout layoutUserInfo;
    private final RelativeLayout root;
    public final TextView tvTitle;
    /**
     * The post shown by this row. It may be null, in which case the next pass empties all five
     * bound texts.
     */
    private com.jalrotro.cash.bean.Posts.Page.Post post;
    /**
     * Bit 0x1 means the post changed. Bit 0x2 means everything must be rebound. The initial -1
     * sets both until the constructor overwrites them.
     */
    private long dirtyFlags = -1;

    public ItemDiscoverBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 slots: the root at 0, five bound text views at 1 to 5, and five id-mapped views at 6
        // to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[8];
        this.tvBrowseCount = (TextView) bindings[9];
        this.ivTheme = (ImageView) bindings[6];
        this.layoutUserInfo = (LinearLayout) bindings[7];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.tvAuthor = (TextView) bindings[1];
        // Tags on the bound text views are cleared once they have been found, leaving each view's
        // tag free.
        this.tvAuthor.setTag(null);
        this.tvBrowse = (TextView) bindings[10];
        this.tvPv = (TextView) bindings[4];
        this.tvPv.setTag(null);
        this.tvSynopsis = (TextView) bindings[3];
        this.tvSynopsis.setTag(null);
        this.tvLikeNum = (TextView) bindings[5];
        this.tvLikeNum.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only the full-rebind bit, dropping a pending 0x1. The post is still
                // rebound, because executeBindings tests both bits with one mask.
                dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 26 is the id under which this binding takes the post. Any other id returns false to
            // report that it was not handled.
            case 26 :
                setPost((com.jalrotro.cash.bean.Posts.Page.Post) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    /**
     * Stores the post, sets bit 0x1, notifies property observers for id 26 and schedules a rebind.
     * The text views change only when executeBindings runs, not inside this call.
     */
    public void setPost(com.jalrotro.cash.bean.Posts.Page.Post Post) {
        this.post = Post;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public com.jalrotro.cash.bean.Posts.Page.Post getPost() {
        return post;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String postAuthor = null;
        java.lang.String postTitle = null;
        java.lang.String postLikeNum = null;
        java.lang.String postPvNum = null;
        java.lang.String postSynopsis = null;
        // Reads the field once into a local so the whole pass works from a single post.
        com.jalrotro.cash.bean.Posts.Page.Post post = this.post;

        // Mask 0x3 accepts either bit. Right after construction the flags are 0x2, and after a
        // setPost they are 0x3 or 0x1; each gives a non-zero result.
        if ((dirtyFlags & 0x3L) != 0) {

                // For a null post every string stays null, so the row's texts are cleared rather
                // than keeping the previous post's values.
                if (post != null) {
                    // read post.author
                    postAuthor = post.getAuthor();
                    // read post.title
                    postTitle = post.getTitle();
                    // read post.like_num
                    postLikeNum = post.getLike_num();
                    // read post.pv_num
                    postPvNum = post.getPv_num();
                    // read post.synopsis
                    postSynopsis = post.getSynopsis();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves a view untouched when the new text equals its
            // current text, so unchanged fields cost no relayout.
            TextViewBindingAdapter.setText(this.tvAuthor, postAuthor);
            TextViewBindingAdapter.setText(this.tvPv, postPvNum);
            TextViewBindingAdapter.setText(this.tvSynopsis, postSynopsis);
            TextViewBindingAdapter.setText(this.tvLikeNum, postLikeNum);
            TextViewBindingAdapter.setText(this.tvTitle, postTitle);
        }
    }

    public static ItemDiscoverBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDiscoverBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding registered for item_rv_discover, which is why the
        // cast holds for this layout.
        return (ItemDiscoverBinding)DataBindingUtil.inflate(inflater, R.layout.item_rv_discover, root, attachToRoot, bindingComponent);
    }

    public static ItemDiscoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDiscoverBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes the new root through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_rv_discover, null, false), bindingComponent);
    }

    public static ItemDiscoverBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDiscoverBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of item_rv_discover carries this tag. A mismatch throws before any view
        // mapping happens.
        if (!"layout/item_rv_discover_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDiscoverBinding(bindingComponent, view);
    }

}
