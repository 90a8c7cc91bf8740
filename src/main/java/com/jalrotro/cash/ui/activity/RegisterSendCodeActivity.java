/*
 * Runs the second step of sign-up. It takes the phone number from the launching Intent and
 * requests an SMS code for it as soon as the screen opens. It then registers the account once a
 * password and the code are entered. initViews wires the toolbar, EventBus and input watchers, and
 * onClick routes the resend and register buttons. registerUser sends the DES-encrypted password
 * with device and channel data, stores the returned session values in preferences and shows a
 * dialog. Both dialog choices post RegisterSucceedEvent, which registerSucceed turns into
 * finish().
 */
package com.jalrotro.cash.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.binding.RegisterSendCodeBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.bean.LoginResult;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.dialog.AlertFragmentDialog;
import com.jalrotro.cash.event.RegisterSucceedEvent;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.CryptoUtil;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.TextWatcherAdapter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterSendCodeActivity extends BaseActivity<RegisterSendCodeBinding> {
    /**
     * Comes from the "userPhone" extra and is set once in initViews before sendSmsCode reads it.
     * If the extra is missing it is null: the label then shows "null", and registration stops at
     * the phone check in onClick.
     */
    private String userPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_send_code;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return this.binding.toolbar;
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroy. EventBus needs this object to have a @Subscribe
        // method, which registerSucceed provides.
        EventBus.getDefault().register(this);
        binding.toolbar.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.global_background));
        binding.setActivity(this);
        pageHelper.setTitleWithBack("设置密码");
        userPhone = getIntent().getStringExtra("userPhone");
        binding.userPhoneText.setText("验证码已经发送至手机" + userPhone + "，如未获取到");
        // The first code is requested without any user action; the tv_show_verification_code link
        // only repeats this call. It must come after userPhone is read above.
        sendSmsCode();
        watchInputs();
    }

    /**
     * description : 监听输入框，控制按钮是否可用
     */
    private void watchInputs() {
        //监听密码
        binding.passwordEdit.addTextChangedListener(new TextWatcherAdapter(new rx.functions.Action1() {
            @Override
            public void call(Object value) {
                updateSendButton((String) value);
            }

            // Each watcher looks only at its own field, so the button follows whichever field
            // changed last. For example, clearing the code while a password is present disables
            // it, and typing the code back enables it. onClick repeats the full checks before
            // anything is sent.
            public void updateSendButton(String value) {
                if (value.isEmpty()) {
                    binding.sendCodeButton.setEnabled(false);
                } else {
                    binding.sendCodeButton.setEnabled(true);
                }
            }
        }));
        //监听验证码
        binding.verificationCodeEdit.addTextChangedListener(new TextWatcherAdapter(new rx.functions.Action1() {
            @Override
            public void call(Object value) {
                updateSendButton((String) value);
            }

            public void updateSendButton(String value) {
                if (value.isEmpty()) {
                    binding.sendCodeButton.setEnabled(false);
                } else {
                    binding.sendCodeButton.setEnabled(true);
                }
            }
        }));
    }

    /**
     * The register path checks phone, password length, password digits and code in that order, and
     * shows only the first failing message. Example: "abc12" fails on length, "123456" passes
     * length but fails as all digits, and "abc123" passes both. Phones of 11 or more characters
     * pass.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_show_verification_code://重新获取验证码
                sendSmsCode();
                break;
            case R.id.btn_immediately_register://立即注册
                String verifyCode = binding.verificationCodeEdit.getText().toString();
                String userPwd = binding.passwordEdit.getText().toString();
                if (TextUtils.isEmpty(userPhone) || userPhone.length() < 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else if (TextUtils.isEmpty(userPwd) || userPwd.length() < 6) {
                    ToastUtil.showToast("密码需大于6位数");
                } else if (CommonUtil.isAllDigits(userPwd)) {
                    ToastUtil.showToast("密码不能全数字");
                } else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showToast("请输入验证码");
                } else {
                    // 注册
                    registerUser(userPhone, userPwd, verifyCode);
                }
                break;
        }
    }

    /**
     * description : 获取短信验证码
     */
    private void sendSmsCode() {
        AlertUtil.showProgress(this, "短信发送中...");
        HashMap<String, String> params = new HashMap<>();
        // isExist "1" is sent here, while the password-recovery pages send "2" to the same
        // endpoint.
        params.put("isExist", "1");
        params.put("userPhone", userPhone);
        params.put("appNo", String.valueOf(4));
        bindLifecycle(ApiClient.getApi().sendSmsCode(params), new ErrorHandlingSubscriber() {
            @Override
            protected void onData(Object data) {
                AlertUtil.hideProgress();
                // The 60-second countdown on submitText starts only after the server accepts the
                // send, so a failed send starts no countdown.
                CommonUtil.startCountDown(60, binding.submitText);
                ToastUtil.showToast("短信发送成功");
            }

            @Override
            protected void showError(String errorCode) {
                AlertUtil.hideProgress();
                ToastUtil.showToast(errorCode);
            }
        });
    }

    /**
     * description : 用户注册
     */
    private void registerUser(final String userPhone, final String password, String verCode) {
        AlertUtil.showProgress(this, "注册中...");
        // Everything from reading the channel id to subscribing sits in one try. An exception
        // there is only printed, and no request is sent.
        try {
            String channelPathId = com.d.a.a.ChannelReader.get(context, "id");
            // 这两个渠道的渠道号末尾补 "="
            if (TextUtils.equals("ty360", AppConfig.getSourceTag()) || TextUtils.equals("yingyongbao", AppConfig.getSourceTag())) {
                // For source tags ty360 and yingyongbao a trailing "=" is added, so "abc" is sent
                // as "abc=". Other tags send the id unchanged, and an empty id becomes "".
                channelPathId = channelPathId + "=";
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("userPhone", userPhone);
            // Only the encrypted form goes into the request. The plain password stays in the final
            // parameter so onData can store it.
            params.put("passWord", CryptoUtil.encryptDes(password, AppConfig.DES_KEY));
            params.put("smsCode", verCode);
            params.put("appType", "0");
            params.put("deviceNumber", readDeviceId());
            params.put("channelPathId", TextUtils.isEmpty(channelPathId) ? "" : channelPathId);//渠道id
            params.put("appId", "1");
            bindLifecycle(ApiClient.getApi().registerUser(params), new ErrorHandlingSubscriber<LoginResult>() {
                @Override
                protected void onData(LoginResult data) {
                    AlertUtil.hideProgress();
                    // These values are written before the dialog opens, so they are saved whatever
                    // the user picks.
                    PrefsUtil.putString("JSESSIONID", data.getJSESSIONID());
                    PrefsUtil.putString("token", data.getToken());
                    PrefsUtil.putString("userPhone", userPhone);
                    PrefsUtil.putString("userPassword", password);
                    com.umeng.analytics.MobclickAgent.onEvent(RegisterSendCodeActivity.this.context, AppConfig.EVENT_REGISTER);
                    // Both buttons post RegisterSucceedEvent from the main thread to a MAIN
                    // subscriber, so registerSucceed runs at once and finishes this page. On
                    // confirm, PerfectInformationActivity is started before the post.
                    new AlertFragmentDialog.Builder(activity)
                            .setType("register")
                            .setLogo("tvlogo")
                            .setConfirmText("完善资料")
                            .setCancelText("我知道了")
                            .setConfirmListener(new AlertFragmentDialog.AlertConfirmListener() {
                                @Override
                                public void onConfirm() {//确定
                                    Intent intent = new Intent(RegisterSendCodeActivity.this.context, PerfectInformationActivity.class);
                                    startActivity(intent);
                                    EventBus.getDefault().post(new RegisterSucceedEvent());
                                    finish();
                                }
                            })
                            .setCancelListener(new AlertFragmentDialog.OnConfirmListener() {
                                @Override
                                public void onClick() {//取消
                                    EventBus.getDefault().post(new RegisterSucceedEvent());
                                }
                            }).show();
                }

                @Override
                protected void showError(String errorCode) {
                    AlertUtil.hideProgress();
                    ToastUtil.showToast(errorCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes this page whenever RegisterSucceedEvent is posted, including from the dialog buttons
     * above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSucceed(RegisterSucceedEvent registerSucceedEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the telephony device ID, or "" in two cases. getDeviceId throws SecurityException
     * without the phone-state permission and can also return null.
     */
    public String readDeviceId() {
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId == null ? "" : deviceId;
    }
}
