/*
 * Tilts ViewPager pages around the Y axis by 10 degrees per page of distance from the center:
 * pages between −1 and 0 get positive rotation, pages at or right of the center get negative
 * rotation, and pages further left than −1 keep the rotation they last had. Example: position 0.5
 * gives −5 degrees.
 */
package com.jalrotro.cash.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScrollOffsetTransformer implements ViewPager.PageTransformer {
    private static final float scaleFactor = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        float rotate = Math.abs(position) * 10;
        if (position < -1) {
            // [-Infinity,-1)
            // 页面在屏幕左边
        } else if (position < 0) {           // [-1,0)
            // 该页面从中央向左滑出
            page.setRotationY(rotate);
        } else if (position >= 0 && position < 1) {// [0,1)
            // 该页面从左向新位置滑动,向右滑出
            page.setRotationY(-rotate);
        } else if (position >= 1) {
            page.setRotationY(-rotate);
            // 该页面在屏幕右边

        }
    }
}
