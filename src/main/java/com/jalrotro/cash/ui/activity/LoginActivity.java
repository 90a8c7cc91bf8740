/*
 * Runs a login screen with two modes, password and SMS code, chosen by isPasswordMode. The tab
 * clicks set that flag, and the text watchers and btn_login read it. A password login first calls
 * checkUserPhone: a success result only shows a dialog offering code login, while an error result
 * goes on to loginWithPassword, which DES-encrypts the password. Both login paths save JSESSIONID,
 * token and userPhone in PrefsUtil, post LoginSucceedEvent and finish. The password path also
 * saves the password, which initViews later reads back to fill in the fields. The activity stays
 * registered on EventBus from initViews until onDestroy and closes itself when a register or
 * password-reset success event arrives.
 */
package com.jalrotro.cash.ui.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.binding.ActivityLoginBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.bean.LoginResult;
import com.jalrotro.cash.event.ForgetPasswordSucceedEvent;
import com.jalrotro.cash.event.LoginSucceedEvent;
import com.jalrotro.cash.event.RegisterSucceedEvent;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.CryptoUtil;
import com.jalrotro.cash.util.DialogHelper;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.TextWatcherAdapter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {



    //判断当前的登录模式
    private boolean isPasswordMode = true;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.layoutToolbar;
    }

    @Override
    protected void initViews() {
        // Reset to 0 each time the login screen is built.
        PrefsUtil.putInt("UN_LOGIN_LOOK_PAGE_COUNT", 0);
        CommonUtil.setTranslucentStatus(this,true);
        pageHelper.setTitle(false,"登录");
        // The toolbar back arrow only closes this screen.
        binding.layoutToolbar.leftImage.setImageResource(R.mipmap.left_blue_arrow);
        binding.layoutToolbar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.setActivity(this);
        // Prefills only when both a phone and a password were saved, which happens only after a
        // successful password login.
        if (!TextUtils.isEmpty(PrefsUtil.getString("userPhone"))
                &&!TextUtils.isEmpty(PrefsUtil.getString("userPassword"))){
            binding.edtPhoneNumber.setText(PrefsUtil.getString("userPhone"));
            binding.edtPassword.setText(PrefsUtil.getString("userPassword"));

        }
        // Sets the first button state after the prefill. It checks only for empty fields, not the
        // 11-character phone length the watchers require.
        if (binding.edtPhoneNumber.getText().toString().isEmpty()||binding.edtPassword.getText().toString().isEmpty()) {
            binding.btnLogin.setEnabled(false);
        } else {
            binding.btnLogin.setEnabled(true);
        }

        EventBus.getDefault().register(this);
        // The watchers are attached after the prefill, so the setText calls above do not trigger
        // them.
        watchInputs();
    }

    /**
     * 根据输入内容更新登录按钮的可用状态
     */
    private void watchInputs() {
        // Phone watcher: a phone shorter than 11 characters always disables login. For example, a
        // 10-digit entry disables it even if a password is filled. Otherwise it checks the field
        // of the active mode.
        binding.edtPhoneNumber.addTextChangedListener(new TextWatcherAdapter(new rx.functions.Action1() {
            @Override
            public void call(Object param) {
                updateButtonState((String) param);
            }

            public void updateButtonState(String text) {
                if (text.length() < 11) {
                    binding.btnLogin.setEnabled(false);
                } else if (isPasswordMode) {
                    if (binding.edtPassword.getText().toString().isEmpty() || binding.edtPhoneNumber.getText().toString().isEmpty()) {
                        binding.btnLogin.setEnabled(false);
                    } else {
                        binding.btnLogin.setEnabled(true);
                    }
                } else {
                    if (binding.edtVerifyCode.getText().toString().isEmpty() || binding.edtPhoneNumber.getText().toString().isEmpty()) {
                        binding.btnLogin.setEnabled(false);
                    } else {
                        binding.btnLogin.setEnabled(true);
                    }
                }
            }
        }));

        // Password watcher: it acts only in password mode and leaves the button untouched in code
        // mode. It ignores its own text argument and reads the fields directly.
        binding.edtPassword.addTextChangedListener(new TextWatcherAdapter(new rx.functions.Action1() {
            @Override
            public void call(Object param) {
                updateButtonState((String) param);
            }

            public void updateButtonState(String text) {
                if (binding.edtPhoneNumber.getText().toString().length() < 11) {
                    binding.btnLogin.setEnabled(false);
                } else if (isPasswordMode) {
                    if (binding.edtPhoneNumber.getText().toString().isEmpty() || binding.edtPassword.getText().toString().isEmpty()) {
                        binding.btnLogin.setEnabled(false);
                    } else {
                        binding.btnLogin.setEnabled(true);
                    }
                }

            }
        }));

        // Code watcher: the mirror of the password watcher, acting only in code mode.
        binding.edtVerifyCode.addTextChangedListener(new TextWatcherAdapter(new rx.functions.Action1() {
            @Override
            public void call(Object param) {
                updateButtonState((String) param);
            }

            public void updateButtonState(String text) {
                if (binding.edtPhoneNumber.getText().toString().length() < 11) {
                    binding.btnLogin.setEnabled(false);
                } else if (!isPasswordMode) {
                    if (binding.edtPhoneNumber.getText().toString().isEmpty() || binding.edtVerifyCode.getText().toString().isEmpty()) {
                        binding.btnLogin.setEnabled(false);
                    } else {
                        binding.btnLogin.setEnabled(true);
                    }
                }

            }
        }));
    }

    public void onClick(View view) {
        // Drops the click when CommonUtil.isFastClick reports true, including clicks routed here
        // from the verify dialog.
        if(CommonUtil.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.layout_pwd_login_title:   //点击密码登录
                // The watchers only fire on text changes, so switching mode must recompute the
                // button state here, again without the 11-character check.
                isPasswordMode=true;
                binding.tvPwdLogin.setTextColor(0xff2f7cff);
                binding.ivPwdLogin.setVisibility(View.VISIBLE);
                binding.tvVerifyLogin.setTextColor(0xff646a75);
                binding.ivVerifyLogin.setVisibility(View.INVISIBLE);
                binding.layoutPwdLogin.setVisibility(View.VISIBLE);
                binding.layoutVerifyLogin.setVisibility(View.GONE);
                if (binding.edtPhoneNumber.getText().toString().isEmpty()||binding.edtPassword.getText().toString().isEmpty()) {
                    binding.btnLogin.setEnabled(false);
                } else {
                    binding.btnLogin.setEnabled(true);
                }
                break;
            case R.id.layout_verify_login_title:  //点击验证码登录
                isPasswordMode=false;
                binding.tvPwdLogin.setTextColor(0xff646a75);
                binding.ivPwdLogin.setVisibility(View.INVISIBLE);
                binding.tvVerifyLogin.setTextColor(0xff2f7cff);
                binding.ivVerifyLogin.setVisibility(View.VISIBLE);
                binding.layoutVerifyLogin.setVisibility(View.VISIBLE);
                binding.layoutPwdLogin.setVisibility(View.GONE);
                if (binding.edtPhoneNumber.getText().toString().isEmpty()||binding.edtVerifyCode.getText().toString().isEmpty()) {
                    binding.btnLogin.setEnabled(false);
                } else {
                    binding.btnLogin.setEnabled(true);
                }

                break;
            case R.id.tv_show_password:  //显示密码
                // The label text on tvLogin doubles as the toggle state, so changing these strings
                // in one place without the other breaks the toggle.
                if (binding.tvLogin.getText().toString().equals("显示密码")) {
                    binding.edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.tvLogin.setText("隐藏密码");
                } else {
                    binding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.tvLogin.setText("显示密码");
                }
                // Puts the cursor back at the end after the input type change.
                binding.edtPassword.setSelection(binding.edtPassword.length());
                break;
            case R.id.tv_register:  //去注册
                navigateTo(RegisterActivity.class);
                break;
            case R.id.btn_login:   //登录
                String phone=binding.edtPhoneNumber.getText().toString();
                if (isPasswordMode) {   //密码登录
                    if(!TextUtils.isEmpty(binding.edtPhoneNumber.getText().toString())&&!TextUtils.isEmpty(binding.edtPassword.getText().toString())){
                        // A password login does not call loginUser directly; it goes through the
                        // phone check first.
                        verifyPhoneThenLogin(phone,binding.edtPassword.getText().toString());
                    }

                } else {        //验证码登录
                    if(!TextUtils.isEmpty(binding.edtPhoneNumber.getText().toString())&&!TextUtils.isEmpty(binding.edtVerifyCode.getText().toString())){
                        loginWithCode(phone,binding.edtVerifyCode.getText().toString());
                    }

                }

                break;
            case R.id.tv_get_code:   //验证码登录时获取验证码

                // Uses the same 11-character rule as the watchers before asking for a code.
                if (TextUtils.isEmpty(binding.edtPhoneNumber.getText())||binding.edtPhoneNumber.getText().toString().length()<11){
                    ToastUtil.showToast("请输入正确的手机号");
                }else{
                    sendSmsCode(binding.edtPhoneNumber.getText().toString());
                }

                break;
            case R.id.tv_problem:   //遇到问题
                navigateTo(RetrievePasswordSendCodeActivity.class);
                break;
        }
    }

    private void loginWithCode( String phone, String code) {
        AlertUtil.showProgress(this, "验证码登录中...");
        // The channel id comes from ChannelReader under key "id". For the "ty360" and
        // "yingyongbao" source tags an "=" is appended before it is sent.
        String channelId = com.d.a.a.ChannelReader.get(context, "id");
        if (TextUtils.equals("ty360", AppConfig.getSourceTag()) || TextUtils
                .equals("yingyongbao", AppConfig.getSourceTag())) {
            channelId = channelId + "=";
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("userPhone", phone);
        param.put("smsCode", code);
        // An empty channel id is sent as an empty string rather than left out.
        param.put("channelPathId", TextUtils.isEmpty(channelId) ? "" : channelId);
        param.put("appType", "0");
        param.put("deviceNumber", CommonUtil.getDeviceId(context));
        param.put("appId", "1");
        param.put("appNo",String.valueOf(4));
        bindLifecycle(ApiClient.getApi().loginWithVerificationCode(param), new ErrorHandlingSubscriber<LoginResult>() {
            @Override
            protected void onData(LoginResult loginResult) {
                AlertUtil.hideProgress();
                com.umeng.analytics.MobclickAgent.onEvent(context, AppConfig.EVENT_LOGIN);
                PrefsUtil.putString("JSESSIONID", loginResult.getJSESSIONID());
                PrefsUtil.putString("token", loginResult.getToken());
                PrefsUtil.putString("userPhone",phone);
                ToastUtil.showToast("登录成功");
                EventBus.getDefault().post(new LoginSucceedEvent());
                //判断是否是有交易密码，跳转到相应界面
                if(loginResult.getSettingPassword()==0){
                    finish();
                }else {
                    navigateTo(SetPwdActivity.class);
                    finish();
                }
            }

            @Override
            protected void showError(String msg) {
                AlertUtil.hideProgress();
                // Server errors appear in tvPrompt rather than as a toast, and the entered fields
                // are kept.
                binding.tvPrompt.setText(msg);
            }
        });
    }
    private void sendSmsCode(String phone) {
        AlertUtil.showProgress(this, "短信发送中...");
        HashMap<String, String> param = new HashMap<>();
        param.put("userPhone", phone);
        param.put("appNo",String.valueOf(4));
        bindLifecycle(ApiClient.getApi().sendVerificationCode(param), new ErrorHandlingSubscriber() {
            @Override
            protected void onData(Object data) {
                AlertUtil.hideProgress();
                // Starts a 60-second countdown on tvForgotPassword after the code is sent.
                CommonUtil.startCountDown(60,binding.tvForgotPassword);
                ToastUtil.showToast("短信发送成功");
            }

            @Override
            protected void showError(String msg) {
                AlertUtil.hideProgress();
                binding.tvPrompt.setText(msg);
            }
        });
    }


    private void sendExistingUserSmsCode() {
        AlertUtil.showProgress(this, "短信发送中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("isExist", "2");
        params.put("userPhone", binding.edtPhoneNumber.getText().toString());
        params.put("appNo",String.valueOf(4));
        bindLifecycle(ApiClient.getApi().sendSmsCode(params), new ErrorHandlingSubscriber() {
            @Override
            protected void onData(Object object) {
                AlertUtil.hideProgress();
                CommonUtil.startCountDown(60, binding.tvForgotPassword);
                ToastUtil.showToast("短信发送成功");
            }

            @Override
            protected void showError(String msg) {
                AlertUtil.hideProgress();
                binding.tvPrompt.setText(msg);
            }
        });
    }




    /**
     * The outcome is inverted relative to most calls. When checkUserPhone returns data, no login
     * happens and the verify-login dialog is shown. Only its error path continues to
     * loginWithPassword.
     */
    private void verifyPhoneThenLogin(final String phone, final String password) {
        AlertUtil.showProgress(this, "正在验证中...");
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("userPhone", phone);
            bindLifecycle(ApiClient.getApi().checkUserPhone(param), new ErrorHandlingSubscriber() {
                @Override
                protected void onData(Object object) {
                    AlertUtil.hideProgress();
                    DialogHelper.showVerifyLoginDialog(context, true, new rx.functions.Action0() {
                        @Override
                        public void call() {
                            // Reuses onClick with flVerifyLoginTab. What it does depends on which
                            // onClick case that view's id matches, and it passes through the same
                            // isFastClick check.
                            onClick(binding.flVerifyLoginTab);
                        }
                    });
                }

                @Override
                protected void showError(String msg) {
                    AlertUtil.hideProgress();
                    // The progress shown for the phone check is hidden first, because
                    // loginWithPassword shows its own.
                    loginWithPassword(phone, password);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loginWithPassword(final String account, final String password) {
        AlertUtil.showProgress(this, "正在登录中...");
        HashMap<String, String> param = new HashMap<>();
        param.put("userAccount", account);
        try {
            // If encryption throws, userPassword is left out of the map and the request is still
            // sent.
            param.put("userPassword", CryptoUtil.encryptDes(password, AppConfig.DES_KEY));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindLifecycle(ApiClient.getApi().loginUser(param), new ErrorHandlingSubscriber<LoginResult>() {
            @Override
            protected void onData(LoginResult result) {
                AlertUtil.hideProgress();
                com.umeng.analytics.MobclickAgent.onEvent(context, AppConfig.EVENT_LOGIN);
                PrefsUtil.putString("JSESSIONID", result.getJSESSIONID());
                PrefsUtil.putString("token", result.getToken());
                PrefsUtil.putString("userPhone",binding.edtPhoneNumber.getText().toString());
                try {
                    // This saved value is what initViews reads back to prefill the password field.
                    PrefsUtil.putString("userPassword",password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.showToast("登录成功");
                EventBus.getDefault().post(new LoginSucceedEvent());
                finish();
            }

            @Override
            protected void showError(String msg) {
                AlertUtil.hideProgress();
                binding.tvPrompt.setText(msg);

            }
        });
    }


    /**
     * Delivered on the main thread. It closes the login screen once registration succeeds
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSucceed(RegisterSucceedEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forgetPasswordSucceed(ForgetPasswordSucceedEvent event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the screen. Returning true for every key means no key event ever reaches the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();

        }
        return true;
    }
}
