/*
 * Collects a new password twice, checks it and sends it to the server, both in a
 * forgotten-password flow and in another flow chosen by setType. setType and userPhone come from
 * the intent extras, and the phone is sent only when setType is "FORGET_PWD". The submit button is
 * enabled only while both fields hold text. onClick checks that the entries match, their length
 * and that they are not all digits, and submitPassword sends both values encrypted with
 * CryptoUtil.encryptDes. On success the returned session and token are stored in preferences and a
 * dialog is shown. After two seconds an EventBus event announces which flow finished, and then the
 * screen closes.
 */
package com.jalrotro.cash.ui.activity;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.binding.ActivitySetPwdBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.bean.LoginResult;
import com.jalrotro.cash.event.ForgetPasswordSucceedEvent;
import com.jalrotro.cash.event.LoginSucceedEvent;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.CryptoUtil;
import com.jalrotro.cash.util.DialogHelper;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.widget.TextWatcherAdapter;

import rx.functions.Action0;
import rx.functions.Action1;

import java.util.HashMap;

public class SetPwdActivity extends BaseActivity<ActivitySetPwdBinding> {

    /**
     * "FORGET_PWD" selects the forgotten-password flow; any other value, or null when there are no
     * extras, leads to the LoginSucceedEvent path.
     */
    private String setType;
    private String userPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbarBinding;
    }

    @Override
    protected void initViews() {
        // Runs after layout so getHeight returns the measured height. The toolbar grows by the
        // status bar height and uses that height as top padding, so its content sits below the
        // translucent status bar; for example, a 56px toolbar with a 24px status bar becomes 80px
        // tall with 24px top padding.
        binding.toolbarBinding.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.toolbarBinding.toolbar.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, binding.toolbarBinding.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbarBinding.toolbar.setPadding(binding.toolbarBinding.toolbar.getPaddingLeft(), DisplayUtil.getStatusBarHeight(context),
                        binding.toolbarBinding.toolbar.getPaddingRight(), 0);
            }
        });
        CommonUtil.setTranslucentStatus(this, true);

        binding.toolbarBinding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.global_background));
        pageHelper.setTitleWithBack("设置密码");
        binding.setActivity(this);

        if (getIntent().getExtras() != null) {
            setType = getIntent().getExtras().getString("SET_TYPE");
            userPhone = getIntent().getExtras().getString("userPhone");
        }

        watchPasswordInputs();
    }

    /**
     * Each watcher receives only its own field's text, so it reads the other field directly. Both
     * fields must be non-empty to enable the button; typing in the first field while the second is
     * empty keeps it disabled.
     */
    private void watchPasswordInputs() {
        binding.passwordEdit.addTextChangedListener(new TextWatcherAdapter(new Action1() {
            @Override
            public void call(Object text) {
                updateSubmitState((String) text);
            }

            public void updateSubmitState(String text) {
                if (text.isEmpty() || binding.rePasswordEdit.getText().toString().isEmpty()) {
                    binding.submitButton.setEnabled(false);
                } else {
                    binding.submitButton.setEnabled(true);
                }
            }
        }));
        binding.rePasswordEdit.addTextChangedListener(new TextWatcherAdapter(new Action1() {
            @Override
            public void call(Object text) {
                updateSubmitState((String) text);
            }

            public void updateSubmitState(String text) {
                if (text.isEmpty() || binding.passwordEdit.getText().toString().isEmpty()) {
                    binding.submitButton.setEnabled(false);
                } else {
                    binding.submitButton.setEnabled(true);
                }
            }
        }));
    }

    public void onClick(View view) {
        if (!CommonUtil.isFastClick())
            switch (view.getId()) {
                case R.id.btn_ok:
                    String pwd = binding.passwordEdit.getText().toString();
                    String rePwd = binding.rePasswordEdit.getText().toString();
                    // The checks run in order and stop at the first failure, showing its message
                    // in promptText: mismatch, then length, then all digits. A length of 5 is
                    // rejected and 6 passes; "123456" then fails the digit check, while "abc123"
                    // is submitted. Testing rePwd for digits is the same as testing pwd, because
                    // the two are equal at this point.
                    if (!TextUtils.equals(pwd, rePwd)) {
                        binding.promptText.setText("两次输入的密码不一致，请再次确认");
                        return;
                    }
                    if (pwd.length() < 6) {
                        binding.promptText.setText("密码需大于6位数");
                        return;
                    }
                    if (CommonUtil.isAllDigits(rePwd)) {
                        binding.promptText.setText("密码不能全数字");
                        return;
                    }
                    submitPassword(pwd, rePwd);
                    break;
            }
    }

    private void submitPassword(final String pwd, String rePwd) {
        AlertUtil.showProgress(this, "密码修改中...");
        HashMap<String, String> param = new HashMap<>();

        // userPhone is sent only in the forgotten-password flow, and only when a number was passed
        // in.
        if (setType != null && TextUtils.equals("FORGET_PWD", setType) && !TextUtils.isEmpty(userPhone)) {
            param.put("userPhone", userPhone);
        }

        try {
            // Both entries are encrypted with the same key; the plain pwd is declared final so the
            // success callback can use it.
            param.put("password", CryptoUtil.encryptDes(pwd, AppConfig.DES_KEY));
            param.put("enterPassword", CryptoUtil.encryptDes(rePwd, AppConfig.DES_KEY));
        } catch (Exception e) {
            e.printStackTrace();
        }

        bindLifecycle(ApiClient.getApi().setPassword(param), new ErrorHandlingSubscriber<LoginResult>() {
            @Override
            protected void onData(LoginResult login) {
                AlertUtil.hideProgress();
                // The login event is sent on every successful response, even one with a null body.
                com.umeng.analytics.MobclickAgent.onEvent(context, AppConfig.EVENT_LOGIN);
                // A null body skips storing the session values but still shows the success dialog.
                if (login != null) {
                    PrefsUtil.putString("JSESSIONID", login.getJSESSIONID());
                    PrefsUtil.putString("token", login.getToken());
                    if (userPhone != null) {
                        PrefsUtil.putString("userPhone", userPhone);
                    }
                    try {
                        PrefsUtil.putString("userPassword", pwd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                showSuccessAndFinish();
            }

            @Override
            protected void showError(String msg) {
                AlertUtil.hideProgress();
                binding.promptText.setText(msg);
            }
        });
    }

    private void showSuccessAndFinish() {
        DialogHelper.showMsgDialog(context, false, "设置成功！", new Action0() {
            @Override
            public void call() {
                // The dialog stays up for 2000 ms before it is dismissed and the event is posted,
                // and finish runs last. The event is ForgetPasswordSucceedEvent for "FORGET_PWD"
                // and LoginSucceedEvent otherwise.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.dismiss();
                        // 找回密码设置完成时关闭找回密码的各页面（MainActivity 同样刷新用户）
                        org.greenrobot.eventbus.EventBus.getDefault().post(TextUtils.equals("FORGET_PWD", setType)
                                ? new ForgetPasswordSucceedEvent() : new LoginSucceedEvent());
                        finish();
                    }
                }, 2000);
            }
        });
    }
}
