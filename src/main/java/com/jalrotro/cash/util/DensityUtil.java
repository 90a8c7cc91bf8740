/*
 * Converts dp and sp to pixels. dpToPx rounds by adding 0.5 before truncating, so 3.5 dp at
 * density 1.5 gives 5.
 */
package com.jalrotro.cash.util;

import android.content.Context;

/**
 * dp/sp 与 px 换算
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
