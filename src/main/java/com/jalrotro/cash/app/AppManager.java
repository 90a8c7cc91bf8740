/*
 * Keeps one process-wide stack of live Activity instances so the whole app can be closed at once.
 * Activities are pushed and removed one by one, and exitApp finishes every one still in the stack
 * and then empties it.
 */
package com.jalrotro.cash.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理：BaseActivity 创建时入栈、销毁时出栈，退出应用时关闭全部。
 */
public class AppManager {

    private static AppManager instance;
    /**
     * Keeps insertion order; remove drops only the first matching entry, so an activity added
     * twice stays in once.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 退出应用：关闭栈中所有Activity
     */
    public void exitApp(Context context) {
        // Loops over a copy so that removals from the stack while activities finish cannot disturb
        // the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
