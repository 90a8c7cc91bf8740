/*
 * Checks which screens SettingsActivity and AccountSetActivity open, for a logged-in user and for
 * a guest. opened taps a row and returns the intent that tap started, and each assertion reads the
 * target class or an extra from that intent.
 */
package com.jalrotro.cash.personal;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.ui.activity.AboutUsActivity;
import com.jalrotro.cash.ui.activity.AccountSetActivity;
import com.jalrotro.cash.ui.activity.FeedbackActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.RetrievePasswordSendCodeActivity;
import com.jalrotro.cash.ui.activity.SettingsActivity;
import com.jalrotro.cash.ui.activity.UpdatePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Settings: version name, about, account settings (forgot / change password), feedback; a guest is sent to login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() {
        // Only obtains the shared server, so a test runs as a guest unless it calls logIn.
        TestServer.get();
    }

    private static Intent opened(Activity from, int row) throws Exception {
        TestServer.tap(from.findViewById(row));
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void userReachesEachSettingAndBothPasswordScreens() throws Exception {
        TestServer.logIn();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // The expected version is read from the package manager's own PackageInfo. The empty check
        // stops the comparison from passing when both sides are empty.
        String version = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertFalse(version.isEmpty());
        assertEquals(version, ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(AboutUsActivity.class.getName(), opened(settings, R.id.tv_about_us).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), opened(settings, R.id.tv_feedback).getComponent().getClassName());
        Intent accountSet = opened(settings, R.id.tv_account_set);
        assertEquals(AccountSetActivity.class.getName(), accountSet.getComponent().getClassName());

        // The account screen is built with the intent the settings row started, so it receives the
        // same extras.
        Activity account = Robolectric.buildActivity(AccountSetActivity.class, accountSet).setup().get();
        Intent forgot = opened(account, R.id.rl_forget_password);
        assertEquals(RetrievePasswordSendCodeActivity.class.getName(), forgot.getComponent().getClassName());
        // The forgot-password screen gets the logged-in user's phone as its userPhone extra.
        assertEquals(TestServer.USER_PHONE, forgot.getStringExtra("userPhone"));
        assertEquals(UpdatePasswordActivity.class.getName(), opened(account, R.id.rl_update_password).getComponent().getClassName());
    }

    @Test
    public void guestIsSentToLoginForAccountSettings() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // Without logIn, the account-settings row starts login instead.
        assertEquals(LoginActivity.class.getName(), opened(settings, R.id.tv_account_set).getComponent().getClassName());
    }
}
