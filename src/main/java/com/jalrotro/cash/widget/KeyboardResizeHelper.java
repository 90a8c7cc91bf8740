/*
 * Shrinks the activity's content view to the visible window height when the visible area falls by
 * more than a quarter of the root view's height, as when a soft keyboard covers the window, and
 * restores full height otherwise. attach registers a global layout listener on the first child of
 * android.R.id.content; on each layout pass it measures the visible frame and, only when that
 * changed, rewrites the child's layout height and requests a new layout.
 */
package com.jalrotro.cash.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.jalrotro.cash.util.CommonUtil;

public class KeyboardResizeHelper {
    /**
     * Static, so every helper measures using the activity from the most recent attach call.
     */
    private static Activity activity;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private int previousHeight;

    public static void attach(Activity activity) {
        KeyboardResizeHelper.activity = activity;
        new KeyboardResizeHelper(activity);
    }

    private KeyboardResizeHelper(Activity activity) {
        // Requires the content frame to have a first child whose layout params are
        // FrameLayout.LayoutParams, so the activity's content view must already be set.
        FrameLayout contentFrameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = contentFrameLayout.getChildAt(0);
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        // Without this guard the requestLayout below would trigger another global layout pass and
        // rewrite the height again.
        if (visibleHeight != previousHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - visibleHeight;
            // Example: root 2000 and visible 1200 give a difference of 800, above 500, so height
            // becomes 1200; visible 1800 gives 200, so height returns to 2000.
            if (heightDifference > (rootViewHeight / 4)) {
                contentParams.height = rootViewHeight - heightDifference;
            } else {
                contentParams.height = rootViewHeight;
            }
            contentView.requestLayout();
            previousHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect visibleRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleRect);
        // When CommonUtil.isFullScreen reports true the frame's bottom edge is used alone;
        // otherwise the frame's height.
        return CommonUtil.isFullScreen(activity) ? visibleRect.bottom : visibleRect.bottom - visibleRect.top;
    }
}
