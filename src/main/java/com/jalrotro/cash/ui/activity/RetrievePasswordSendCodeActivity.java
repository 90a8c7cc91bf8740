/*
 * Runs the second step of password recovery. The phone from the previous page is prefilled, and
 * the user requests an SMS code and enters it. The server checks the pair before SetPwdActivity is
 * opened with SET_TYPE "FORGET_PWD". sendSmsCode and verifySmsCode read the phone and code
 * straight from the input fields. resetPassword posts ForgetPasswordSucceedEvent after a
 * successful update. forgetPasswordSucceed closes this page on that event, as the first recovery
 * page does, so both leave the stack together.
 */
package com.jalrotro.cash.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.R;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.binding.ActivityRetrievePasswordSendCodeBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.event.ForgetPasswordSucceedEvent;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.CryptoUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.TextWatcherAdapter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记密码 > 输入验证码，更改密码
 */
public class RetrievePasswordSendCodeActivity extends BaseActivity<ActivityRetrievePasswordSendCodeBinding> {

    /**
     * Holds the number from the extra and is overwritten from the field on each btn_complete
     * click. The requests themselves read the field directly.
     */
    private String phone;
    Drawable buttonBackground;
    private String smsCode;

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbarBinding;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password_send_code;
    }

    @Override
    protected void initViews() {


        //获取宽高
        binding.toolbarBinding.toolbar.post(new Runnable() {
            // Same adjustment as the first recovery page: after layout, the toolbar height and top
            // padding both grow by the status-bar height.
            @Override
            public void run() {
                binding.toolbarBinding.toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, binding.toolbarBinding.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                //添加Padding不遮挡

                binding.toolbarBinding.toolbar.setPadding(binding.toolbarBinding.toolbar.getPaddingLeft(), DisplayUtil.getStatusBarHeight(context), binding.toolbarBinding.toolbar.getPaddingRight(), 0);
            }
        });

        CommonUtil.setTranslucentStatus(this, true);
        EventBus.getDefault().register(this);
        binding.toolbarBinding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.global_background));
        pageHelper.setTitleWithBack("短信验证");
        binding.setActivity(this);
        //初始获取传递的手机号
        if (!CommonUtil.isEmpty(getIntent().getStringExtra("userPhone"))) {
            phone = getIntent().getStringExtra("userPhone");
            binding.phoneEdit.setText(phone);
        }
        // Watchers are attached after the prefill, so that setText does not run them. sendButton
        // stays disabled until a code is typed.
        watchInputs();
    }

    /**
     * description : 给手机框和验证码框控件上监听
     */
    private void watchInputs() {
        //手机框监听
        binding.phoneEdit.addTextChangedListener(new TextWatcherAdapter(new rx.functions.Action1() {
            @Override
            public void call(Object value) {
                updateSendButton((String) value);
            }

            // Requires both fields to be non-empty. The 11-character phone rule is applied only in
            // the code watcher below.
            public void updateSendButton(String value) {
                if (value.isEmpty() || binding.codeEdit.getText().toString().isEmpty()) {
                    binding.sendButton.setEnabled(false);
                } else {
                    binding.sendButton.setEnabled(true);
                }
            }
        }));
        //监听验证码
        binding.codeEdit.addTextChangedListener(new TextWatcherAdapter(new rx.functions.Action1() {
            @Override
            public void call(Object value) {
                updateSendButton((String) value);
            }

            // Example: code "1234" with a 10-character phone keeps sendButton disabled, and an
            // 11-character phone enables it.
            public void updateSendButton(String value) {
                if (value.isEmpty() || binding.phoneEdit.getText().toString().isEmpty()) {
                    binding.sendButton.setEnabled(false);
                } else if (binding.phoneEdit.getText().toString().length() < 11) {
                    binding.sendButton.setEnabled(false);
                } else {
                    binding.sendButton.setEnabled(true);
                }
            }
        }));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code://获取验证码
                // A code request needs a phone of 11 or more characters. The btn_complete path has
                // no local check and leaves validation to the server call in verifySmsCode.
                if (TextUtils.isEmpty(binding.phoneEdit.getText()) || binding.phoneEdit.getText().toString().length() < 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else {
                    sendSmsCode();
                }
                break;
            case R.id.btn_complete://完成
                phone = binding.phoneEdit.getText().toString();
                verifySmsCode();
                break;
        }
    }

    /**
     * description : 手机短信校验
     */
    private void verifySmsCode() {
        AlertUtil.showProgress(this, "短信校验中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("userPhone", binding.phoneEdit.getText().toString());
        params.put("smsCode", binding.codeEdit.getText().toString());
        params.put("appNo", String.valueOf(4));
        // On success this only navigates. The page stays open until ForgetPasswordSucceedEvent
        // closes it.
        bindLifecycle(ApiClient.getApi().verifySmsCode(params), new ErrorHandlingSubscriber() {
            @Override
            protected void onData(Object data) {
                AlertUtil.hideProgress();
                Bundle bundle = new Bundle();
                bundle.putString("SET_TYPE", "FORGET_PWD");
                bundle.putString("userPhone", binding.phoneEdit.getText().toString());
                navigateTo(bundle, SetPwdActivity.class);
            }

            @Override
            protected void showError(String errorCode) {
                AlertUtil.hideProgress();
                ToastUtil.showToast(errorCode);
            }
        });
    }

    /**
     * description : 发送短信验证码（手机号须已存在）
     */
    private void sendSmsCode() {
        AlertUtil.showProgress(this, "短信发送中...");
        //创建参数
        HashMap<String, String> params = new HashMap<>();
        params.put("appNo", String.valueOf(4));
        // isExist "2" matches the first recovery page. The 60-second countdown on sendCodeText
        // starts only after the server accepts the send.
        params.put("isExist", "2");
        params.put("userPhone", binding.phoneEdit.getText().toString());
        //获取数据
        bindLifecycle(ApiClient.getApi().sendSmsCode(params), new ErrorHandlingSubscriber() {
            @Override
            protected void onData(Object data) {
                AlertUtil.hideProgress();
                CommonUtil.startCountDown(60, binding.sendCodeText);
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
     * description : 密码修改
     */
    private void resetPassword(String smsCode, final String userPhone, String password) {
        // Sends the code, the phone and the DES-encrypted new password under passwordNew.
        AlertUtil.showProgress(this, "密码修改中...");
        //创建参数
        HashMap<String, String> params = new HashMap<>();
        params.put("smsCode", smsCode);
        params.put("userPhone", userPhone);
        try {
            params.put("passwordNew", CryptoUtil.encryptDes(password, AppConfig.DES_KEY));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindLifecycle(ApiClient.getApi().updatePassword(params), new ErrorHandlingSubscriber() {
            @Override
            protected void onData(Object data) {
                AlertUtil.hideProgress();
                // Posted before the branch below, so this page and RetrievePasswordActivity finish
                // whatever the login state. A logged-in user also has local user data cleared and
                // is sent to LoginActivity.
                EventBus.getDefault().post(new ForgetPasswordSucceedEvent());
                if (App.instance.isLoggedIn()) {
                    App.instance.clearUserData();
                    navigateTo(LoginActivity.class);
                    ToastUtil.showToast("密码修改成功,请重新登录");
                } else {
                    ToastUtil.showToast("密码修改成功");
                }
            }

            @Override
            protected void showError(String errorCode) {
                AlertUtil.hideProgress();
                ToastUtil.showToast(errorCode);
            }
        });
    }

    /**
     * description : 关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forgetPasswordSucceed(ForgetPasswordSucceedEvent forgetPasswordSucceedEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in initViews.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
