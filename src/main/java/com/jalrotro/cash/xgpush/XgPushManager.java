/*
 * A single eagerly created instance, reached through getInstance, whose bindAccount only writes an
 * info log line tagged XgPushManager with the account.
 */
package com.jalrotro.cash.xgpush;

import android.content.Context;
import android.util.Log;

/**
 * 信鸽推送的入口。推送 SDK 不在本工程里：bindAccount 只把绑定的账号写进日志，
 * 不向推送服务注册。
 */
public class XgPushManager {

    private static final XgPushManager instance = new XgPushManager();

    public static XgPushManager getInstance() {
        return instance;
    }

    /**
     * 把推送账号绑定为用户 id
     */
    public void bindAccount(Context context, String account) {
        Log.i("XgPushManager", "bindAccount " + account);
    }
}
