package com.jalrotro.cash.discover;

import android.content.Intent;
import android.os.Bundle;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.bean.LoginResult;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.ui.activity.CommonActivity;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.PrefsUtil;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

/** What the discover/posts/messages tests share: opening CommonActivity pages, list rows, taps, a session. */
final class Screens {

    private Screens() {
    }

    /** CommonActivity hosting the fragment named by tag, as the app opens it. */
    static CommonActivity common(String title, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tag", tag);
        return Robolectric.buildActivity(CommonActivity.class, new Intent().putExtras(bundle)).setup().get();
    }

    static RecyclerView list(android.app.Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.swipe_target);
    }

    /** The row at adapter position pos, laid out (scrolled to) so it can be read and tapped. */
    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        rv.layout(0, 0, 480, 800);
        View view = rv.findViewHolderForAdapterPosition(pos).itemView;
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding != null) {
            binding.executePendingBindings();
        }
        return view;
    }

    /** A tap that the app's double-tap guard (CommonUtil.isFastClick) lets through. */
    static void tap(View view) throws Exception {
        Field last = CommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        view.performClick();
    }

    /** Logs in with the password as LoginActivity does, and stores the session as it does. */
    static void login(String phone, String password) throws Exception {
        Map<String, String> param = new HashMap<>();
        param.put("userAccount", phone);
        param.put("userPassword", com.jalrotro.cash.util.CryptoUtil.encryptDes(password, com.jalrotro.cash.constant.AppConfig.DES_KEY));
        store(phone, ApiClient.getApi().loginUser(param).toBlocking().first().getResult());
    }

    /** Logs in with an SMS code as LoginActivity does (a new phone becomes a new user). */
    static void loginWithCode(String phone) throws Exception {
        Map<String, String> param = new HashMap<>();
        param.put("userPhone", phone);
        ApiClient.getApi().sendVerificationCode(param).toBlocking().first();
        param.put("smsCode", TestServer.get().smsCode(phone));
        store(phone, ApiClient.getApi().loginWithVerificationCode(param).toBlocking().first().getResult());
    }

    private static void store(String phone, LoginResult result) {
        PrefsUtil.putString2("JSESSIONID", result.getJSESSIONID());
        PrefsUtil.putString2("token", result.getToken());
        PrefsUtil.putString2("userPhone", phone);
    }
}
