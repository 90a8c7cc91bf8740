/*
 * A Scroller whose startScroll always uses its own scrollDuration, 1000 ms unless changed, and
 * ignores any duration the caller passes. Whoever drives it therefore gets the same scroll time
 * regardless of distance.
 */
package com.jalrotro.cash.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    private int scrollDuration = 1000;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    /**
     * Takes effect on the next startScroll; a scroll already running keeps its duration.
     */
    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }


    public int getScrollDuration() {
        return scrollDuration;
    }

}
