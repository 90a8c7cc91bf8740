/*
 * Registration tests that drive RegisterActivity and then RegisterSendCodeActivity. Robolectric
 * records a started intent instead of launching it, so each test builds the next screen from
 * getNextStartedActivity. The main test checks what the server received through lastFields, reads
 * the sent code with smsCode, and ends at the success dialog that leads to
 * PerfectInformationActivity. The other tests check the local password and code rules and the
 * server's refusal of an already registered phone.
 */
package com.jalrotro.cash.account;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.ui.activity.PerfectInformationActivity;
import com.jalrotro.cash.ui.activity.RegisterActivity;
import com.jalrotro.cash.ui.activity.RegisterSendCodeActivity;
import com.jalrotro.cash.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalrotro.cash.TestServer.tap;
import static com.jalrotro.cash.account.Steps.tap;
import static com.jalrotro.cash.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RegisterActivity → RegisterSendCodeActivity → logged in → PerfectInformationActivity. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void registersLogsInAndLeadsToPerfectInformation() throws Exception {
        final String phone = Steps.newPhone();
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edt_phone_number, phone);
        tap(register, R.id.btn_register);
        // peek leaves the intent in place, so getNextStartedActivity can still take it on the next
        // line.
        TestServer.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterSendCodeActivity.class.getName(), next.getComponent().getClassName());
        // lastFields gives the fields of the last request made to that path; the phone must have
        // been sent as userPhone.
        assertEquals(phone, TestServer.get().lastFields("web/registerOne").get("userPhone"));

        // The screen is built from the recorded intent so that it receives the phone extra.
        final RegisterSendCodeActivity sendCode = Robolectric.buildActivity(RegisterSendCodeActivity.class, next).setup().get();
        // There is no tap on the code button, because the screen requests the code by itself on
        // start; the countdown disabling the button marks that the request went out.
        TestServer.waitFor(() -> !sendCode.findViewById(R.id.tv_show_verification_code).isEnabled());
        type(sendCode, R.id.edt_password, "abc12345");
        type(sendCode, R.id.et_verification_code, TestServer.get().smsCode(phone));
        tap(sendCode, R.id.btn_immediately_register);
        // Registration logs the user in at once, so the session is already stored by the time the
        // confirm dialog appears.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        assertTrue(App.instance.isLoggedIn());
        assertEquals(phone, PrefsUtil.getString("userPhone"));

        // Confirming starts PerfectInformationActivity and finishes both screens, including the
        // earlier RegisterActivity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(PerfectInformationActivity.class.getName(),
                shadowOf(sendCode).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sendCode.isFinishing());
        assertTrue(register.isFinishing());
    }

    @Test
    public void passwordRulesAndCodeAreChecked() throws Exception {
        final String phone = Steps.newPhone();
        // Built directly with a userPhone extra, skipping RegisterActivity.
        final RegisterSendCodeActivity sendCode = Robolectric.buildActivity(RegisterSendCodeActivity.class,
                new Intent().putExtra("userPhone", phone)).setup().get();
        TestServer.waitFor(() -> !sendCode.findViewById(R.id.tv_show_verification_code).isEnabled());
        type(sendCode, R.id.et_verification_code, TestServer.get().smsCode(phone));

        // The rules are checked in order: length first ("abc12" has five characters), then all
        // digits ("12345678"), then an empty code. Each toast is asserted right after its tap.
        type(sendCode, R.id.edt_password, "abc12");
        tap(sendCode, R.id.btn_immediately_register);
        assertEquals("密码需大于6位数", ShadowToast.getTextOfLatestToast());
        type(sendCode, R.id.edt_password, "12345678");
        tap(sendCode, R.id.btn_immediately_register);
        assertEquals("密码不能全数字", ShadowToast.getTextOfLatestToast());

        type(sendCode, R.id.edt_password, "abc12345");
        type(sendCode, R.id.et_verification_code, "");
        tap(sendCode, R.id.btn_immediately_register);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(sendCode, R.id.et_verification_code, "000000".equals(TestServer.get().smsCode(phone)) ? "111111" : "000000");
        tap(sendCode, R.id.btn_immediately_register);
        // The wrong code is only rejected by the server, so this message has to be waited for.
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(App.instance.isLoggedIn());
    }

    @Test
    public void registeredPhoneIsRefusedAndTheAgreementOpens() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edt_phone_number, "13800000000");
        tap(register, R.id.btn_register);
        // The seeded phone is refused with a toast, and no next activity is started.
        TestServer.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(register).getNextStartedActivity());

        EditText password = register.findViewById(R.id.edt_password);
        tap(register, R.id.tv_show_password);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        tap(register, R.id.tv_register_agreement);
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(com.jalrotro.cash.ui.WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement opens in WebViewActivity, and its title is passed as the title extra.
        assertEquals("注册协议", agreement.getStringExtra("title"));
    }
}
