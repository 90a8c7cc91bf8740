/*
 * Stores the running Application in a static field on start-up and initialises the toast helper
 * with it. It also reads and clears login values in the preferences store, where login counts as
 * present only when both JSESSIONID and token are non-empty.
 */
package com.jalrotro.cash.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;

/**
 * Application（manifest 中的 .app.App）
 */
public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtil.init(this);
    }

    public static Context getAppContext() {
        // instance is null until onCreate runs, so a call made before then throws
        // NullPointerException.
        return instance.getApplicationContext();
    }

    /**
     * 登录时保存的 JSESSIONID 与 token 都在即为已登录
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(PrefsUtil.getString("JSESSIONID"))
                && !TextUtils.isEmpty(PrefsUtil.getString("token"));
    }

    /**
     * 清除登录信息（退出登录、会话失效）；手机号与密码保留，供登录页预填
     */
    public void clearUserData() {
        // Removing either JSESSIONID or token alone is already enough for isLoggedIn to return
        // false.
        PrefsUtil.remove("JSESSIONID");
        PrefsUtil.remove("token");
        PrefsUtil.remove("userId");
        PrefsUtil.remove("nickName");
        PrefsUtil.remove("avatarUrl");
    }
}
