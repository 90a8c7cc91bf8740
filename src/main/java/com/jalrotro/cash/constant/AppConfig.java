/*
 * Holds app-wide settings: the server host, the password key, the analytics event ids, and a
 * lookup of the distribution channel in the app manifest.
 */
package com.jalrotro.cash.constant;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jalrotro.cash.app.App;

/**
 * 应用配置：友盟统计事件id、渠道标识
 */
public class AppConfig {

    /**
     * 服务器地址（接口、图片与网页同一个服务器，末尾不带 /）。运行或测试时用系统属性 cash.host
     * 指向别处，如 -Dcash.host=http://127.0.0.1:8080
     */
    public static String HOST = System.getProperty("cash.host", "https://api.loanapp.example");
    /** 密码 DES 加密密钥，与服务器一致 */
    public static final String DES_KEY = "20150727";

    /** 友盟统计：用户登录 */
    public static final String EVENT_LOGIN = "login";
    /** 友盟统计：用户注册 */
    public static final String EVENT_REGISTER = "register";
    /** 友盟统计：借款产品点击申请 */
    public static final String EVENT_LOAN_PRODUCT_CLICK = "loan_product_click";
    /** 友盟统计：借款申请（金额校验通过） */
    public static final String EVENT_LOAN_APPLY = "loan_apply";

    /**
     * 渠道标识，取自 manifest 的 meta-data "UMENG_CHANNEL"；没有时为 ""。
     */
    public static String getSourceTag() {
        try {
            // Reads this app's own package info with GET_META_DATA, since without that flag
            // metaData comes back empty.
            ApplicationInfo info = App.getAppContext().getPackageManager()
                    .getApplicationInfo(App.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Bundle.getString yields null for a missing key or a value that is not a string, so
            // an absent bundle, key or string value all end with "".
            if (metaData != null && metaData.getString("UMENG_CHANNEL") != null) {
                return metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup failure is only logged, and the method still falls through to the empty
            // channel.
            e.printStackTrace();
        }
        return "";
    }
}
