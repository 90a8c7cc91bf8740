package com.jalrotro.cash.loan;

import com.jalrotro.cash.bean.LoginResult;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.CryptoUtil;
import com.jalrotro.cash.util.PrefsUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** What the loan tests share: a login as LoginActivity stores it, and a pause past the fast-click guard. */
final class LoanTestSupport {

    private LoanTestSupport() {
    }

    /** Logs the seeded user in through web/gotoLogin and keeps the session as LoginActivity does. */
    static void logIn() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", "13800000000");
        params.put("userPassword", CryptoUtil.encryptDes("test1234", AppConfig.DES_KEY));
        LoginResult result = ApiClient.getApi().loginUser(params).toBlocking().first().getResult();
        PrefsUtil.putString2("JSESSIONID", result.getJSESSIONID());
        PrefsUtil.putString2("token", result.getToken());
        PrefsUtil.putString2("userPhone", "13800000000");
    }

    /** Forgets the last tap, so CommonUtil's 500 ms double-tap guard lets the next tap through. */
    static void pause() throws Exception {
        Field last = CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** The binding a BaseFragment holds. */
    @SuppressWarnings("unchecked")
    static <T> T binding(android.support.v4.app.Fragment fragment) throws Exception {
        Field field = com.jalrotro.cash.base.BaseFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (T) field.get(fragment);
    }

    /** Every view of the given type under root, in layout order. */
    static <T extends android.view.View> java.util.List<T> find(android.view.View root, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /** Lays the list out tall enough for its rows and taps row i, as a user's tap would. */
    static void tapRow(android.support.v7.widget.RecyclerView list, int i) throws Exception {
        pause();
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(10000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        list.getChildAt(i).performClick();
    }

    /** The binding a BaseActivity holds. */
    @SuppressWarnings("unchecked")
    static <T> T binding(android.app.Activity activity) throws Exception {
        Field field = com.jalrotro.cash.base.BaseActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (T) field.get(activity);
    }
}
