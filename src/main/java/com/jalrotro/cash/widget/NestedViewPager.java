/*
 * A ViewPager that asks its parent not to intercept touches from the moment a gesture starts on
 * it, so an enclosing scrolling container leaves the drag to this pager; the request is withdrawn
 * when the gesture is cancelled. The parent is looked up again on each event.
 */
package com.jalrotro.cash.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class NestedViewPager extends ViewPager {
    private ViewGroup parentGroup;

    public NestedViewPager(Context context) {
        super(context);
        parentGroup = (ViewGroup) getParent();
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        parentGroup = (ViewGroup) getParent();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 构造时尚未添加到父布局，这里取当前的父容器
        if (getParent() instanceof ViewGroup) {
            parentGroup = (ViewGroup) getParent();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (parentGroup != null) {
                    // Asked of the direct parent only; ViewGroup passes the request up to its own
                    // ancestors.
                    parentGroup.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (parentGroup != null) {
                    parentGroup.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
