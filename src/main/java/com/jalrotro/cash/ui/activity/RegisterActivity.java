/*
 * Handles the first registration step, entering a phone number. The submit button tracks the input
 * length. Tapping register logs an analytics event, checks the length again, and calls
 * registerPhone; on success, the phone is passed on to RegisterSendCodeActivity. The screen also
 * opens the agreement page and toggles password visibility. It stays in the back stack until a
 * RegisterSucceedEvent finishes it.
 */
package com.jalrotro.cash.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.binding.RegisterBinding;
import com.jalrotro.cash.event.RegisterSucceedEvent;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.TextWatcherAdapter;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity<RegisterBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        // After layout, the status bar height is added to the toolbar height and used as top
        // padding.
        binding.toolbar.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.toolbar.toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        binding.toolbar.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbar.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        CommonUtil.setTranslucentStatus(this, true);
        //注册
        EventBus.getDefault().register(this);

        pageHelper.setTitleWithBack("注册");
        // Set after the title so this background replaces the toolbar's default.
        binding.toolbar.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.global_background));

        binding.setActivity(this);

        watchPhoneInput();
    }

    private void watchPhoneInput() {
        // The submit button is enabled only at 11 or more characters of the phone number.
        binding.phoneNumberEdit.addTextChangedListener(new TextWatcherAdapter(new Action1() {
            @Override
            public void call(Object variable) {
                updateSubmitState((String) variable);
            }

            public void updateSubmitState(String input) {
                if (input.isEmpty()) {
                    binding.submitButton.setEnabled(false);
                    return;
                }

                if (input.length() < 11) {
                    binding.submitButton.setEnabled(false);
                    return;
                }

                binding.submitButton.setEnabled(true);
            }
        }));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register_agreement: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "注册协议");
                bundle.putString("url", AppConfig.HOST + "/agreement");
                // Fully qualified: this is the ui package's WebViewActivity, driven by "title" and
                // "url" keys, not the ui.activity one PostsActivity opens.
                navigateTo(bundle, com.jalrotro.cash.ui.WebViewActivity.class);
                break;
            }
            case R.id.btn_register: {
                // Logged before validation, so rejected taps are counted too.
                MobclickAgent.onEvent(this, "register");
                String phone = binding.phoneNumberEdit.getText().toString();
                // Repeats the button's length rule, e.g. a 10-character number shows the toast and
                // sends nothing.
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                sendVerifyCode(phone);
                break;
            }
            case R.id.tv_show_password: {
                // The current state is read from the label text, so the toggle depends on these
                // exact strings.
                if (binding.loginText.getText().toString().equals("显示密码")) {
                    binding.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.loginText.setText("隐藏密码");
                } else {
                    binding.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.loginText.setText("显示密码");
                }
                // Moves the cursor back to the end after the input type change.
                binding.passwordEdit.setSelection(binding.passwordEdit.length());
                break;
            }
        }
    }

    /**
     * phone is final so the subscriber can forward it.
     */
    private void sendVerifyCode(final String phone) {
        AlertUtil.showProgress(this, "正在验证中...");
        // Catches only exceptions thrown while subscribing; request failures arrive in showError.
        try {
            bindLifecycle(
                    ApiClient.getApi().registerPhone(phone), new ErrorHandlingSubscriber() {
                        @Override
                        protected void onData(Object data) {
                            AlertUtil.hideProgress();
                            Bundle bundle = new Bundle();
                            // The next screen receives the number under "userPhone".
                            bundle.putString("userPhone", phone);
                            navigateTo(bundle, RegisterSendCodeActivity.class);
                        }

                        @Override
                        protected void showError(String message) {
                            AlertUtil.hideProgress();
                            ToastUtil.showToast(message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSucceed(RegisterSucceedEvent event) {
        // Delivered on the main thread; it only closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
