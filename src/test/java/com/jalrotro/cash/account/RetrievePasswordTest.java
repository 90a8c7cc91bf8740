/*
 * Password-recovery tests that walk through RetrievePasswordActivity,
 * RetrievePasswordSendCodeActivity and SetPwdActivity, building each screen from the intent the
 * previous one recorded. The main test registers a fresh phone through Steps.register and clears
 * the stored user. It then recovers the account with a new password and logs in with it, so the
 * change must have reached the server. The other tests check the refusals, the local password
 * rules, and two other ways of reaching the send-code screen.
 */
package com.jalrotro.cash.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.ui.activity.AboutUsActivity;
import com.jalrotro.cash.ui.activity.AccountSetActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.RetrievePasswordActivity;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RetrievePasswordActivity → RetrievePasswordSendCodeActivity → SetPwdActivity (FORGET_PWD). */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * Reads the text of the view with that id; it throws ClassCastException if the view is not a
     * TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aRetrievedPasswordLogsIn() throws Exception {
        final String phone = Steps.newPhone();
        // clearUserData leaves no stored user behind, so recovery starts from a logged-out state.
        Steps.register(phone, "old12345");
        App.instance.clearUserData();
        // An open LoginActivity is kept so the test can check that a completed reset finishes it
        // as well.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        final RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        type(retrieve, R.id.et_user_phone, phone);
        tap(retrieve, R.id.btn_next);
        TestServer.waitFor(() -> shadowOf(retrieve).peekNextStartedActivity() != null);

        final RetrievePasswordSendCodeActivity sendCode = Robolectric.buildActivity(RetrievePasswordSendCodeActivity.class,
                shadowOf(retrieve).getNextStartedActivity()).setup().get();
        // The phone arrives through the intent and is already filled in on this screen.
        assertEquals(phone, text(sendCode, R.id.edt_user_phone));
        tap(sendCode, R.id.tv_get_verification_code);
        TestServer.waitFor(() -> !sendCode.findViewById(R.id.tv_get_verification_code).isEnabled());
        type(sendCode, R.id.et_verification_code, TestServer.get().smsCode(phone));
        tap(sendCode, R.id.btn_complete);
        TestServer.waitFor(() -> shadowOf(sendCode).peekNextStartedActivity() != null);
        Intent next = shadowOf(sendCode).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());
        // The FORGET_PWD value of SET_TYPE tells SetPwdActivity that it is serving the recovery
        // flow.
        assertEquals("FORGET_PWD", next.getStringExtra("SET_TYPE"));

        final SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, next).setup().get();
        type(setPwd, R.id.et_password, "new12345");
        type(setPwd, R.id.et_re_password, "new12345");
        tap(setPwd, R.id.btn_ok);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        assertEquals("设置成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        // The success dialog stays for a while; moving the clock 2 s lets the delayed close run,
        // which finishes every screen in the chain and leaves the user logged in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(setPwd.isFinishing());
        assertTrue(sendCode.isFinishing());
        assertTrue(retrieve.isFinishing());
        assertTrue(login.isFinishing());
        assertTrue(App.instance.isLoggedIn());

        // Logging out locally and then in with the new password proves that the server kept the
        // new password.
        App.instance.clearUserData();
        final LoginActivity again = Steps.logIn(phone, "new12345");
        TestServer.waitFor(again::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unregisteredPhoneAndWrongCodeAreRefused() throws Exception {
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        // A fresh phone is unknown to the server, so it is refused at the first step.
        type(retrieve, R.id.et_user_phone, Steps.newPhone());
        tap(retrieve, R.id.btn_next);
        TestServer.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        // Built directly for the seeded phone, so the wrong-code case is reached without the first
        // screen.
        final RetrievePasswordSendCodeActivity sendCode = Robolectric.buildActivity(RetrievePasswordSendCodeActivity.class,
                new Intent().putExtra("userPhone", "13800000000")).setup().get();
        tap(sendCode, R.id.tv_get_verification_code);
        TestServer.waitFor(() -> !sendCode.findViewById(R.id.tv_get_verification_code).isEnabled());
        type(sendCode, R.id.et_verification_code, "000000".equals(TestServer.get().smsCode("13800000000")) ? "111111" : "000000");
        tap(sendCode, R.id.btn_complete);
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts no SetPwdActivity.
        assertEquals(null, shadowOf(sendCode).getNextStartedActivity());
    }

    @Test
    public void setPwdChecksBothPasswords() throws Exception {
        // Built without an intent, so there is no SET_TYPE; the checks below are all local.
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        type(setPwd, R.id.et_password, "abc12345");
        // The checks run in order: mismatch first, then length ("abc12" has five characters), then
        // all digits ("1234567" passes the length rule with seven characters but fails this one).
        type(setPwd, R.id.et_re_password, "abc12346");
        tap(setPwd, R.id.btn_ok);
        assertEquals("两次输入的密码不一致，请再次确认", text(setPwd, R.id.tv_prompt));
        type(setPwd, R.id.et_password, "abc12");
        type(setPwd, R.id.et_re_password, "abc12");
        tap(setPwd, R.id.btn_ok);
        assertEquals("密码需大于6位数", text(setPwd, R.id.tv_prompt));
        type(setPwd, R.id.et_password, "1234567");
        type(setPwd, R.id.et_re_password, "1234567");
        tap(setPwd, R.id.btn_ok);
        assertEquals("密码不能全数字", text(setPwd, R.id.tv_prompt));
    }

    @Test
    public void opensFromTheGuestDialogAndAccountSet() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // This opens the guest login dialog, whose forget-password link starts the send-code
        // screen.
        about.showLoginDialog();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_forget_pwd));
        assertEquals(RetrievePasswordSendCodeActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        // AccountSetActivity reads the stored phone and passes it on as the userPhone extra.
        PrefsUtil.putString("userPhone", "13800000000");
        AccountSetActivity accountSet = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        tap(accountSet, R.id.rl_forget_password);
        Intent next = shadowOf(accountSet).getNextStartedActivity();
        assertEquals(RetrievePasswordSendCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("userPhone"));
    }
}
