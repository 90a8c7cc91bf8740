/*
 * Logs the seeded user in through the login screen and signs out from SettingsActivity. It then
 * puts the old session id and token back by hand and calls getUserInfo, which must fail with HTTP
 * 401. This shows that the server ended the session, not only the app.
 */
package com.jalrotro.cash.account;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.SettingsActivity;
import com.jalrotro.cash.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.adapter.rxjava.HttpException;

import static com.jalrotro.cash.TestServer.tap;
import static com.jalrotro.cash.account.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** SettingsActivity: 退出 → confirm → the server ends the session and the stored one is cleared. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void signOutEndsTheSession() throws Exception {
        final LoginActivity login = Steps.logIn("13800000000", "test1234");
        TestServer.waitFor(login::isFinishing);
        // These are saved before sign-out clears them, so they can be put back afterwards.
        String jsessionId = PrefsUtil.getString("JSESSIONID");
        String token = PrefsUtil.getString("token");

        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings, R.id.tv_exit);
        // Confirming the sign-out dialog is what sends the request.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        TestServer.waitFor(settings::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(App.instance.isLoggedIn());

        // Restores the ended session so that the next request carries it.
        PrefsUtil.putString("JSESSIONID", jsessionId);
        PrefsUtil.putString("token", token);
        try {
            ApiClient.getApi().getUserInfo().toBlocking().first();
            fail("the old session still answers");
        } catch (HttpException e) {
            // HttpException carries the status code; any other exception ends the test as an
            // error.
            assertEquals(401, e.code());
        }
    }
}
