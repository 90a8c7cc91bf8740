/*
 * Drives the account screens under Robolectric the way a user would. type fills an EditText, and
 * tap routes through TestServer.tap. register walks RegisterSendCodeActivity until the app has
 * stored the phone, and logIn fills and submits the login form. newPhone gives out numbers from
 * one shared counter, so the tests in a run never register the same phone twice.
 */
package com.jalrotro.cash.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.RegisterSendCodeActivity;
import com.jalrotro.cash.util.PrefsUtil;

import org.robolectric.Robolectric;

/** What the account tests do as the user: type, tap, and get a fresh account through the app. */
final class Steps {

    /**
     * Seeds the counter from the clock so separate runs start at different numbers: millis mod
     * 10000000 is multiplied by 10 and added to 13700000000, so 1234567 gives 13712345670, and the
     * result always stays 11 digits (at most 13799999990).
     */
    private static long nextPhone = 13700000000L + System.currentTimeMillis() % 10000000L * 10;

    private Steps() {
    }

    /** A phone number no test has used yet. */
    static synchronized String newPhone() {
        // synchronized because the counter is shared by every caller; the post-increment returns
        // the current number and then advances it.
        return String.valueOf(nextPhone++);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A user's tap (TestServer.tap) on the view of that id. */
    static void tap(Activity activity, int id) {
        TestServer.tap(activity.findViewById(id));
    }

    /** Registers the phone through RegisterSendCodeActivity, which logs the new user in. */
    static void register(final String phone, String password) throws Exception {
        final RegisterSendCodeActivity screen = Robolectric.buildActivity(RegisterSendCodeActivity.class,
                new Intent().putExtra("userPhone", phone)).setup().get();
        // Waits until the send-code control has gone disabled before reading the code back from
        // TestServer for this phone.
        TestServer.waitFor(() -> !screen.findViewById(R.id.tv_show_verification_code).isEnabled());
        type(screen, R.id.edt_password, password);
        type(screen, R.id.et_verification_code, TestServer.get().smsCode(phone));
        tap(screen, R.id.btn_immediately_register);
        // register returns only once the phone is in prefs, so callers can rely on a logged-in
        // user.
        TestServer.waitFor(() -> phone.equals(PrefsUtil.getString("userPhone")));
    }

    /** Fills LoginActivity's password tab and taps 登录. */
    static LoginActivity logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone_number, phone);
        type(login, R.id.edt_password, password);
        tap(login, R.id.btn_login);
        return login;
    }
}
