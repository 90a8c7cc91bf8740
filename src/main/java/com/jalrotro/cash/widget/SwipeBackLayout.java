/*
 * A FrameLayout that wraps an activity's whole window content so a rightward drag starting near
 * the left edge slides the content off and finishes the activity. attachToActivity moves the
 * decor's first child into this layout and puts this layout in the decor; contentView is then this
 * layout, and sliding is done by scrolling it to negative scrollX. onInterceptTouchEvent claims
 * horizontal edge drags unless they start on a ViewPager not on page 0. onTouchEvent moves the
 * content and on release picks animateClose or animateBack, whose Scroller steps computeScroll
 * applies, finishing the activity after a close. dispatchDraw paints a shadow beside the content's
 * left edge.
 */
package com.jalrotro.cash.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.jalrotro.cash.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    private static final String TAG = SwipeBackLayout.class.getSimpleName();

    private Activity activity;
    private boolean closing;
    private int edgeThreshold;
    private int width;
    private int lastX;
    private View contentView;
    private int downX;
    private int downY;
    private Drawable shadowDrawable;
    private int touchSlop;
    private Scroller scroller;
    /**
     * Set on every event that passes through onInterceptTouchEvent, so it holds the time of the
     * last event seen before interception.
     */
    private long touchDownTime;
    private boolean dragging = false;
    private List<ViewPager> viewPagers = new LinkedList<ViewPager>();

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //系统为判断滑动的最小放大,如果小于这个距离,就不应该触发滑动事件
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shadowDrawable = getResources().getDrawable(R.mipmap.shadow_left, null);
        } else {
            shadowDrawable = ContextCompat.getDrawable(context, R.mipmap.shadow_left);
        }
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Call once after the activity's content is set; the decor's first child must be a ViewGroup.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // 0 when the theme has no windowBackground resource; the moved child gets this background
        // so it stays opaque while it slides.
        int background = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // A view can have only one parent, so it must leave the decor before being added here.
        decor.removeView(decorChild);
        addView(decorChild);
        setContentView(decorChild);
        decor.addView(this);
    }


    private void setContentView(View view) {
        // The view was just added to this layout, so its parent is this layout itself.
        contentView = (View) view.getParent();

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        touchDownTime = System.currentTimeMillis();
        //找到包含这个点的ViewPager
        ViewPager viewPager = findViewPagerAt(viewPagers, ev);
        //如果找到了ViewPager&&ViewPager的当前第一个Item不是第0个或者是触屏点离左边的距离超过上下限，就不要拦截，也不要处理这个点的事件
        if (viewPager != null && viewPager.getCurrentItem() != 0 || ev.getRawX() > edgeThreshold) {
            dragging = false;
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) ev.getRawX() - downX;
                // Claims the gesture only for a rightward move beyond touchSlop with vertical
                // drift under touchSlop; leftward moves are never claimed.
                if (dx > touchSlop && Math.abs((int) ev.getRawY() - downY) < touchSlop) {
                    return true;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false declines the gesture, so no further events of it arrive here.
                if (event.getRawX() > edgeThreshold) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) event.getRawX();
                // Moving right gives a negative dx: finger 100 → 130 gives −30, and scrollBy(−30)
                // shifts the content 30 px right.
                int dx = lastX - currentX;
                boolean valid = currentX - downX > touchSlop
                        && Math.abs((int) event.getRawY() - downY) < touchSlop;
                if (valid) {
                    dragging = true;
                }
                if (currentX - downX >= 0 && dragging) {
                    // Stops leftward movement once scrollX reaches 0, so the content cannot slide
                    // past its resting place.
                    if (contentView.getScrollX() >= 0 && lastX > currentX) {
                        contentView.scrollBy(0, 0);
                    } else {
                        contentView.scrollBy(dx, 0);
                    }
                }
                lastX = currentX;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                long nowTime = System.currentTimeMillis();
                // Example with width 1080 and edgeThreshold 135: scrollX ≤ −360 closes; otherwise
                // scrollX above −135 or a gesture of 150 ms or more springs back; scrollX between
                // −360 and −135 reached in under 150 ms closes as a quick fling.
                if (contentView.getScrollX() <= -width / 3) {
                    closing = true;
                    animateClose();
                } else if (contentView.getScrollX() > -edgeThreshold || nowTime - touchDownTime >= 150) {
                    animateBack();
                    closing = false;
                } else {
                    closing = true;
                    animateClose();
                }
                break;


        }
        return true;
    }

    /**
     * Recurses into nested ViewGroups but not into a ViewPager's own children.
     */
    private void collectViewPagers(List<ViewPager> viewPagers, ViewGroup group) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            if (childAt instanceof ViewPager) {
                viewPagers.add((ViewPager) childAt);
            } else if (childAt instanceof ViewGroup) {
                collectViewPagers(viewPagers, (ViewGroup) childAt);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private ViewPager findViewPagerAt(List<ViewPager> viewPagers, MotionEvent event) {
        if (viewPagers == null || viewPagers.size() == 0) {
            return null;
        }
        final Rect frame = new Rect();
        for (ViewPager viewPager : viewPagers) {
            viewPager.getHitRect(frame);
            int[] location = new int[2];
            //Gets the location of this view in its window.
            viewPager.getLocationInWindow(location);

            int locationX = location[0];
            int locationY = location[1];
            if (event.getY() >= locationY && event.getY() <= locationY + frame.height()
                    && event.getX() >= locationX && event.getX() <= locationX + frame.width()) {
                return viewPager;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Width, threshold and the pager list are ready before touches need them, and are
        // refreshed only when the layout changes.
        if (changed) {
            width = getWidth();
            edgeThreshold = width / 8;
            collectViewPagers(viewPagers, this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null && contentView != null) {
            // The shadow spans the content's full height and sits just left of its left edge.
            int left = contentView.getLeft() - shadowDrawable.getIntrinsicWidth();
            int right = left + shadowDrawable.getIntrinsicWidth();
            int top = contentView.getTop();
            int bottom = contentView.getBottom();
            shadowDrawable.setBounds(left, top, right, bottom);
            shadowDrawable.draw(canvas);
            // Example: width 1080 and shadow width 30 finish the activity once scrollX is −1050 or
            // less; the shadow is nulled so this branch does not run again.
            if (contentView.getScrollX() <= -width + shadowDrawable.getIntrinsicWidth()) {
                shadowDrawable = null;
                activity.finish();

            }
        }
    }

    private void animateClose() {
        // Ends at scrollX = −width + 1: from −400 with width 1080, dx is −680 and the scroll
        // covers −679, ending at −1079, over 300 ms.
        int dx = -(width + contentView.getScrollX());
        scroller.startScroll(contentView.getScrollX(), 0, dx + 1, 0, 300);
        postInvalidate();
    }

    private void animateBack() {
        int dx = -contentView.getScrollX();
        // Duration equals distance, 1 ms per pixel, so a return from −200 takes 200 ms.
        scroller.startScroll(contentView.getScrollX(), 0, dx, 0, Math.abs(dx));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Called during drawing; postInvalidate keeps frames coming until the Scroller ends, and
        // on the final step a close finishes the activity.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished()) {
                if (closing) {
                    activity.finish();
                }
            }
        }
    }

}
