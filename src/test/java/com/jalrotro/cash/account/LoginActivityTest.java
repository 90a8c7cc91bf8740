/*
 * Robolectric tests of LoginActivity's password and SMS tabs. Each test calls TestServer.get()
 * first. It then either uses Steps.logIn, which returns the LoginActivity, or builds the screen
 * itself and types and taps. The checks cover toasts, the prompt text, stored preferences,
 * App.isLoggedIn and the next started activity. SMS tests take a fresh number from Steps.newPhone
 * and read the generated code back through smsCode, so no test depends on a fixed code.
 */
package com.jalrotro.cash.account;

import android.content.ContextWrapper;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.RegisterActivity;
import com.jalrotro.cash.ui.activity.RetrievePasswordSendCodeActivity;
import com.jalrotro.cash.ui.activity.SetPwdActivity;
import com.jalrotro.cash.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.jalrotro.cash.TestServer.tap;
import static com.jalrotro.cash.account.Steps.tap;
import static com.jalrotro.cash.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LoginActivity: the password tab and the SMS tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // This resets the per-test statics and makes sure the shared server exists before any
        // activity builds ApiClient.
        TestServer.get();
    }

    /**
     * tv_prompt holds the server's refusal text, so an empty string means no answer has been shown
     * yet.
     */
    private static String prompt(LoginActivity login) {
        return ((TextView) login.findViewById(R.id.tv_prompt)).getText().toString();
    }

    @Test
    public void rightPasswordLogsInAndMainReloadsTheUser() throws Exception {
        // MainActivity is built first so that it is alive to reload the user after the login
        // succeeds.
        Robolectric.buildActivity(MainActivity.class).setup();
        final LoginActivity login = Steps.logIn("13800000000", "test1234");

        // LoginActivity finishes itself once a successful answer arrives, so this waits for it to
        // finish.
        TestServer.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(App.instance.isLoggedIn());
        assertEquals("13800000000", PrefsUtil.getString("userPhone"));
        // This is waited for rather than asserted, because the reload is a later request; the
        // stored userId becoming "1" shows that the reload answered.
        TestServer.waitFor(() -> "1".equals(PrefsUtil.getString("userId")));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        final LoginActivity login = Steps.logIn("13800000000", "wrong123");

        // Waiting for any text to appear avoids guessing how long the server takes to refuse.
        TestServer.waitFor(() -> !prompt(login).isEmpty());
        assertEquals("账号或密码错误", prompt(login));
        assertFalse(login.isFinishing());
        assertFalse(App.instance.isLoggedIn());
    }

    /** After Main's pop-up ad is closed with the back key, the offer still shows on LoginActivity. */
    @Test
    public void unregisteredPhoneOffersSmsLogin() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for Main's dialog to show and closes it with back, so that the next latest dialog
        // can only be one opened afterwards.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().onBackPressed();
        // A fresh number is not registered on the server, which leads the password login to offer
        // SMS login instead.
        final LoginActivity login = Steps.logIn(Steps.newPhone(), "abc12345");

        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_verify_login) != null);
        // The dialog's context wraps LoginActivity, which shows that the offer belongs to the
        // login screen and not to MainActivity.
        assertSame(login, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        // This is TestServer's tap(View), not Steps' tap by id, because the button lives inside
        // the dialog's view tree.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_verify_login));
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_verify_login).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.layout_pwd_login).getVisibility());
    }

    @Test
    public void loginWaitsForPhoneAndPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.btn_login);
        // Ten digits keep the button disabled even though a password is typed; the eleven-digit
        // number typed next enables it.
        type(login, R.id.edt_phone_number, "1380000000");
        type(login, R.id.edt_password, "test1234");
        assertFalse(button.isEnabled());
        type(login, R.id.edt_phone_number, "13800000000");
        assertTrue(button.isEnabled());
        // Emptying the password disables the button again, so both fields are checked again after
        // each change.
        type(login, R.id.edt_password, "");
        assertFalse(button.isEnabled());
    }

    @Test
    public void showPasswordAndLinks() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.edt_password);
        // Two toggles in a row: the first makes the password visible, and the second restores the
        // masked text password type.
        tap(login, R.id.tv_show_password);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        tap(login, R.id.tv_show_password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        tap(login, R.id.tv_register);
        // getNextStartedActivity removes the intent it returns, so the next check only sees the
        // intent started by the following tap.
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        tap(login, R.id.tv_problem);
        assertEquals(RetrievePasswordSendCodeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsCodeLogsInAndANewUserGoesOnToSetPwd() throws Exception {
        final String phone = Steps.newPhone();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches to the SMS tab first, so the typing and taps below act on the SMS login form.
        tap(login, R.id.layout_verify_login_title);
        type(login, R.id.edt_phone_number, phone);
        tap(login, R.id.tv_get_code);
        // The first wait lasts until the server has generated a code for this phone.
        TestServer.waitFor(() -> TestServer.get().smsCode(phone) != null);
        TextView getCode = login.findViewById(R.id.tv_get_code);
        // The second wait lasts until the countdown has disabled the button.
        TestServer.waitFor(() -> !getCode.isEnabled());
        // The clock moves 58 s, still inside the countdown, then 2 s more, making 60 s in all;
        // after that the button is enabled again with the retry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取", getCode.getText().toString());

        type(login, R.id.edt_verify_code, TestServer.get().smsCode(phone));
        tap(login, R.id.btn_login);

        TestServer.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, PrefsUtil.getString("userPhone"));
        // This user has no password yet, so after a successful login the app sends them on to
        // SetPwdActivity.
        assertEquals(SetPwdActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() throws Exception {
        final String phone = Steps.newPhone();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.layout_verify_login_title);
        type(login, R.id.edt_phone_number, phone);
        tap(login, R.id.tv_get_code);
        TestServer.waitFor(() -> TestServer.get().smsCode(phone) != null);
        // Uses any six digits that differ from the real code: 000000 normally, or 111111 if the
        // generated code happens to be 000000.
        type(login, R.id.edt_verify_code, "000000".equals(TestServer.get().smsCode(phone)) ? "111111" : "000000");
        tap(login, R.id.btn_login);

        TestServer.waitFor(() -> !prompt(login).isEmpty());
        assertEquals("验证码错误", prompt(login));
        assertFalse(App.instance.isLoggedIn());
    }
}
