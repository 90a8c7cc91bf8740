package com.jalrotro.cash.personal;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.bean.HttpResult;
import com.jalrotro.cash.bean.LoginResult;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.dialog.AlertFragmentDialog;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.CryptoUtil;
import com.jalrotro.cash.util.PrefsUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Test help for the personal screens: the seeded user's session, taps, and the app's alert dialog. */
final class Session {

    static final String PHONE = "13800000000";

    private Session() {
    }

    /** Logs the seeded user in through web/gotoLogin and stores the answer as LoginActivity does. */
    static void login() throws Exception {
        TestServer.get();
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", PHONE);
        params.put("userPassword", CryptoUtil.encryptDes("test1234", AppConfig.DES_KEY));
        HttpResult<LoginResult> answer = ApiClient.getApi().loginUser(params).toBlocking().first();
        PrefsUtil.putString2("JSESSIONID", answer.getResult().getJSESSIONID());
        PrefsUtil.putString2("token", answer.getResult().getToken());
        PrefsUtil.putString2("userPhone", PHONE);
    }

    /**
     * FileProvider keeps the roots it read in a static cache; each Robolectric test has other
     * storage directories, so the cache is emptied before a test that shares files.
     */
    static void freshFileProvider() throws Exception {
        Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A user's tap: clears the app's fast-click guard first, then runs the looper. */
    static void tap(View view) throws Exception {
        Field last = CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The AlertFragmentDialog the screen shows, or null. */
    static AlertFragmentDialog alert(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog");
        return f != null && f.isAdded() ? (AlertFragmentDialog) f : null;
    }

    static View alertButton(FragmentActivity activity, int id) {
        return alert(activity).getDialog().findViewById(id);
    }
}
