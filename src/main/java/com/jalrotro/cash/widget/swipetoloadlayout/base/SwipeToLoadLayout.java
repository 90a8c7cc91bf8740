/*
 * Turns vertical drags over its list into refresh and load-more requests, and keeps the two flags
 * that block new ones. pull watches each gesture both while intercepting and in onTouchEvent; once
 * it fires, the layout claims the rest of that gesture. The owner ends either state by calling
 * setRefreshing(false) or setLoadingMore(false) when loading is done. No drag starts anything
 * while either flag is set.
 */
package com.jalrotro.cash.widget.swipetoloadlayout.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.jalrotro.cash.R;

/**
 * Container of a list (its child with the id swipe_target) that keeps the refresh and
 * load-more state. setRefreshing(true) starts a refresh and calls onRefresh; setLoadingMore(true)
 * starts loading more, when enabled, and calls onLoadMore. Passing false ends the state.
 * A drag down past the touch slop while the list cannot scroll further up does what
 * setRefreshing(true) does; a drag up while it cannot scroll further down, what
 * setLoadingMore(true) does. Other drags are left to the list.
 * The container lays out its children to fill it.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadMoreEnabled = true;
    /**
     * Field initializers run after super(), so getContext() is already set here.
     */
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float downY;
    /**
     * Records whether the current gesture has already fired. It is reset on each ACTION_DOWN, so
     * one drag triggers at most one request.
     */
    private boolean pulled;

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        // Only a false-to-true change calls onRefresh; repeated true calls do nothing more.
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        // A true request is dropped when load more is disabled or already running; false always
        // clears the flag.
        if (loadingMore && (!loadMoreEnabled || this.loadingMore)) {
            return;
        }
        this.loadingMore = loadingMore;
        if (loadingMore && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Once a pull fires, returning true takes the gesture from the list, which gets
        // ACTION_CANCEL, and sends the rest of the gesture to onTouchEvent.
        return pull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pull(event);
        // Always returns true, so the layout keeps receiving the gesture even when no child
        // consumed its ACTION_DOWN.
        return true;
    }

    /** Follows a drag; once per drag, starts a refresh or loading more as its direction asks. */
    private boolean pull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulled = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled && !refreshing && !loadingMore) {
            float dy = event.getY() - downY;
            View target = findViewById(R.id.swipe_target);
            // For example, with touchSlop 8, a down at y 100 and a move to 110, dy is 10 > 8, so a
            // refresh starts if the list is at its top. A child with the id swipe_target must
            // exist.
            if (dy > touchSlop && onRefreshListener != null && !target.canScrollVertically(-1)) {
                pulled = true;
                setRefreshing(true);
            } else if (-dy > touchSlop && loadMoreEnabled && onLoadMoreListener != null
                    && !target.canScrollVertically(1)) {
                pulled = true;
                setLoadingMore(true);
            }
        }
        return pulled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is made exactly the size of the padded area.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are stacked at the top-left padding corner, so the last one draws over the
            // others.
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
