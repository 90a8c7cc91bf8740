/*
 * Shows messages in one reused, centered Toast, replacing its text on each call. init must be
 * called with a context first, because showToast builds the Toast from appContext.
 */
package com.jalrotro.cash.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast = null;
    private static Context appContext;

    public static void init(Context appContext){
        // Holds the application context, not the passed one, so the static field does not keep an
        // activity.
        ToastUtil.appContext = appContext.getApplicationContext();
    }

    public static void showToast(String str) {
        if (toast == null) {
            toast = Toast.makeText(appContext, str, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(str);
        }
        toast.show();
    }

    public static void showToastResId(int resId) {
        showToast(appContext.getString(resId));
    }
}
