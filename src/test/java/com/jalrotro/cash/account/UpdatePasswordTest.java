/*
 * Checks the password change reached from account settings: a registered user changes the password
 * and is logged in again, and short, all-digit and wrong old passwords are refused. Each test
 * registers a fresh phone through Steps, opens the update screen from the intent
 * AccountSetActivity started, then types and taps. Local checks answer at once with a toast, while
 * server answers are awaited with TestServer.waitFor.
 */
package com.jalrotro.cash.account;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.ui.activity.AccountSetActivity;
import com.jalrotro.cash.ui.activity.UpdatePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.jalrotro.cash.account.Steps.tap;
import static com.jalrotro.cash.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** AccountSetActivity → UpdatePasswordActivity: old and new password, then a new login. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordTest {

    @Before
    public void setUp() {
        // Calls TestServer.get() before each test so the shared server exists before
        // Steps.register uses it.
        TestServer.get();
    }

    /**
     * Under Robolectric the settings row only records the intent it starts; that intent is taken
     * from the shadow and used to build the real update screen.
     */
    private static UpdatePasswordActivity open() {
        AccountSetActivity accountSet = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        accountSet.findViewById(R.id.rl_update_password).performClick();
        return Robolectric.buildActivity(UpdatePasswordActivity.class,
                shadowOf(accountSet).getNextStartedActivity()).setup().get();
    }

    @Test
    public void changedPasswordLogsInAgainWithTheStoredPhone() throws Exception {
        String phone = Steps.newPhone();
        Steps.register(phone, "old12345");
        final UpdatePasswordActivity update = open();
        type(update, R.id.edt_original_password, "old12345");
        type(update, R.id.edt_new_password, "new12345");
        tap(update, R.id.btn_complete);

        TestServer.waitFor(update::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The re-login request sent to web/gotoLogin must carry the phone stored at registration
        // as userAccount, which shows the stored phone was used.
        assertEquals(phone, TestServer.get().lastFields("web/gotoLogin").get("userAccount"));
    }

    @Test
    public void wrongOldPasswordAndWeakNewOnesAreRefused() throws Exception {
        Steps.register(Steps.newPhone(), "old12345");
        final UpdatePasswordActivity update = open();
        type(update, R.id.edt_original_password, "old12345");
        type(update, R.id.edt_new_password, "new12");
        tap(update, R.id.btn_complete);
        // Five characters fail the length check locally, so the toast is there without waiting.
        assertEquals("密码需大于6位数", ShadowToast.getTextOfLatestToast());
        type(update, R.id.edt_new_password, "12345678");
        tap(update, R.id.btn_complete);
        // Eight characters pass the length check, but all digits fail the next one.
        assertEquals("密码不能全数字", ShadowToast.getTextOfLatestToast());

        type(update, R.id.edt_original_password, "bad12345");
        type(update, R.id.edt_new_password, "new12345");
        tap(update, R.id.btn_complete);
        // The wrong old password is only caught by the server, so the toast arrives later and is
        // awaited; the screen must stay open afterwards.
        TestServer.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
    }
}
