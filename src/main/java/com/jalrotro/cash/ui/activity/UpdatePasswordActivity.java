/*
 * Lets a signed-in user change the login password and then logs in again with the new one.
 * initViews registers with EventBus, sets the title, passes this activity into the layout binding,
 * and adds watchers that enable the confirm button only while both fields hold text. onClick
 * either toggles password visibility or validates input and calls changePassword. When that
 * request succeeds, login signs in again with the stored phone number and the new password, saves
 * the session values, posts LoginSucceedEvent and finishes. A ForgetPasswordSucceedEvent also
 * closes the page, and onDestroy undoes the EventBus registration made in initViews.
 */
package com.jalrotro.cash.ui.activity;

import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.bean.LoginResult;
import com.jalrotro.cash.binding.ActivityUpdatePasswordBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.event.ForgetPasswordSucceedEvent;
import com.jalrotro.cash.event.LoginSucceedEvent;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.CryptoUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.TextWatcherAdapter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity<ActivityUpdatePasswordBinding> {
    /**
     * Icon drawn on the right of tvNext; the show/hide toggle reassigns it on every click.
     */
    Drawable newPasswordIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updata_password;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        /** 设置沉浸式状态栏 */
        binding.toolbar.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.toolbar.toolbar.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, binding.toolbar.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbar.toolbar.setPadding(binding.toolbar.toolbar.getPaddingLeft(),
                        DisplayUtil.getStatusBarHeight(context),
                        binding.toolbar.toolbar.getPaddingRight(), 0);
            }
        });
        /** 改变状态栏图标颜色 */
        CommonUtil.setTranslucentStatus(this, true);

        // Must stay paired with the unregister in onDestroy; forgetPasswordSucceed is delivered
        // only while this registration is active.
        EventBus.getDefault().register(this);
        pageHelper.setTitleWithBack("\u4fee\u6539\u5bc6\u7801");
        // Hands this activity to the binding's user variable so the layout can reach it.
        binding.setUser(this);
        addInputWatchers();
    }

    /**
     * The two watchers mirror each other. Each one checks its own new text against the other
     * field's current text, so the button turns on only when both fields are non-empty and turns
     * off as soon as either one is cleared.
     */
    private void addInputWatchers() {
        binding.etOriginalPassword.addTextChangedListener(new TextWatcherAdapter(new rx.functions.Action1() {
            @Override
            public void call(Object data) {
                // The cast requires TextWatcherAdapter to pass the changed text as a String.
                updateButtonState((String) data);
            }

            public void updateButtonState(String data) {
                if (!data.isEmpty() && !binding.etNewPassword.getText().toString().isEmpty()) {
                    binding.btnConfirm.setEnabled(true);
                } else {
                    binding.btnConfirm.setEnabled(false);
                }
            }
        }));
        binding.etNewPassword.addTextChangedListener(new TextWatcherAdapter(new rx.functions.Action1() {
            @Override
            public void call(Object data) {
                updateButtonState((String) data);
            }

            public void updateButtonState(String data) {
                if (!data.isEmpty() && !binding.etOriginalPassword.getText().toString().isEmpty()) {
                    binding.btnConfirm.setEnabled(true);
                } else {
                    binding.btnConfirm.setEnabled(false);
                }
            }
        }));
    }

    /**
     * Clicks inside CommonUtil.isFastClick's window are ignored entirely. The two locals are used
     * only by the submit case.
     */
    public void onClick(View v) {
        String originalPassword;
        String newPassword;
        if (!CommonUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.tv_show_original_password:
                    // The label text holds the toggle state. If it equals the literal that the
                    // else branch restores, the field switches to visible; otherwise it goes back
                    // to masked. In both cases the label swaps to the other literal.
                    if (binding.tvShowOriginalPassword.getText().toString().equals("\u663e\u793a\u5bc6\u7801")) {
                        binding.etOriginalPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        binding.tvShowOriginalPassword.setText("\u9690\u85cf\u5bc6\u7801");
                    } else {
                        binding.etOriginalPassword.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        binding.tvShowOriginalPassword.setText("\u663e\u793a\u5bc6\u7801");
                    }
                    // Puts the cursor back at the end of the text after the input type change.
                    binding.etOriginalPassword.setSelection(binding.etOriginalPassword.length());
                    break;

                case R.id.tv_show_new_password:
                    // This toggle reads tvNext's label and switches both password fields together.
                    // It also swaps tvNext's right-hand icon between status2 and status.
                    if (binding.tvNext.getText().toString().equals("\u663e\u793a\u5bc6\u7801")) {
                        newPasswordIcon = getResources().getDrawable(R.mipmap.status2);
                        binding.etOriginalPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        binding.etNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        binding.tvNext.setText("\u9690\u85cf\u5bc6\u7801");
                    } else {
                        newPasswordIcon = getResources().getDrawable(R.mipmap.status);
                        binding.etOriginalPassword.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        binding.etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        binding.tvNext.setText("\u663e\u793a\u5bc6\u7801");
                    }
                    // setCompoundDrawables draws nothing for a Drawable whose bounds are not set,
                    // so the bounds are first set to the drawable's minimum size.
                    newPasswordIcon.setBounds(0, 0, newPasswordIcon.getMinimumWidth(),
                            newPasswordIcon.getMinimumHeight());
                    binding.tvNext.setCompoundDrawables(null, null, newPasswordIcon, null);
                    binding.etOriginalPassword.setSelection(binding.etOriginalPassword.length());
                    binding.etNewPassword.setSelection(binding.etNewPassword.length());
                    break;

                // The checks run in order and stop at the first failure with a toast: the original
                // password must be non-empty, the new one non-empty, the new one at least 6
                // characters long and not all digits. For example, "12345" fails on length,
                // "123456" passes length but fails the digit check, and "abc123" goes on to
                // changePassword.
                case R.id.btn_complete:
                    originalPassword = binding.etOriginalPassword.getText().toString();
                    newPassword = binding.etNewPassword.getText().toString();
                    if (TextUtils.isEmpty(originalPassword)) {
                        ToastUtil.showToast("\u8bf7\u8f93\u5165\u60a8\u7684\u539f\u5bc6\u7801");
                        return;
                    }
                    if (TextUtils.isEmpty(newPassword)) {
                        ToastUtil.showToast("\u8bf7\u8f93\u5165\u60a8\u7684\u65b0\u5bc6\u7801");
                        return;
                    }
                    if (newPassword.length() < 6) {
                        ToastUtil.showToast("\u5bc6\u7801\u9700\u5927\u4e8e6\u4f4d\u6570");
                        return;
                    }
                    if (CommonUtil.isAllDigits(newPassword)) {
                        ToastUtil.showToast("\u5bc6\u7801\u4e0d\u80fd\u5168\u6570\u5b57");
                        return;
                    }
                    changePassword(originalPassword, newPassword);
                    break;

            }
        }
    }

    /**
     * Shows a progress dialog and DES-encrypts both passwords with AppConfig.DES_KEY into the
     * passWord and passWordNew params. It then sends updateLoginPassword through bindLifecycle, so
     * the subscriber is tied to this activity.
     */
    private void changePassword(String originalPassword, final String newPassword) {
        AlertUtil.showProgress(this, "\u5bc6\u7801\u4fee\u6539\u4e2d...");
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("passWord", CryptoUtil.encryptDes(originalPassword, AppConfig.DES_KEY));
            params.put("passWordNew", CryptoUtil.encryptDes(newPassword, AppConfig.DES_KEY));
        } catch (Exception e) {
            e.printStackTrace();
        }

        bindLifecycle(
                ApiClient.getApi().updateLoginPassword(params),
                new ErrorHandlingSubscriber() {
                    @Override
                    protected void onData(Object data) {
                        AlertUtil.hideProgress();
                        // A successful change only hides this dialog. login then shows its own
                        // dialog and reuses the new plain-text password, which is why newPassword
                        // is final.
                        login(newPassword);
                    }

                    @Override
                    protected void showError(String message) {
                        AlertUtil.hideProgress();
                        ToastUtil.showToast(message);
                    }
                }
        );
    }

    /**
     * Signs in with the account read from the "userPhone" preference and the given password,
     * DES-encrypted under the same key the change request used.
     */
    private void login(final String password) {
        final String phone = PrefsUtil.getString("userPhone");
        AlertUtil.showProgress(this, "\u6b63\u5728\u767b\u5f55\u4e2d...");
        HashMap<String, String> param = new HashMap<>();
        param.put("userAccount", phone);
        /** 密码进行des加密 */
        try {
            param.put("userPassword", CryptoUtil.encryptDes(password, AppConfig.DES_KEY));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindLifecycle(ApiClient.getApi().loginUser(param), new ErrorHandlingSubscriber<LoginResult>() {
            @Override
            protected void onData(LoginResult data) {
                AlertUtil.hideProgress();
                /** 统计用户登录 */
                com.umeng.analytics.MobclickAgent.onEvent(context, AppConfig.EVENT_LOGIN);
                // Saves the session id, token, phone and password in preferences. phone was read
                // before the request, so the same account is written back.
                PrefsUtil.putString("JSESSIONID", data.getJSESSIONID());
                PrefsUtil.putString("token", data.getToken());
                PrefsUtil.putString("userPhone", phone);
                try {
                    PrefsUtil.putString("userPassword", password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.showToast("\u767b\u5f55\u6210\u529f");
                // Other subscribers receive LoginSucceedEvent before this page finishes.
                EventBus.getDefault().post(new LoginSucceedEvent());
                finish();
            }

            @Override
            protected void showError(String message) {
                AlertUtil.hideProgress();
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Delivered on the main thread, where finish() may be called. Closes this page when a
     * forgotten-password flow reports success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forgetPasswordSucceed(ForgetPasswordSucceedEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from initViews, so EventBus no longer holds this destroyed
        // activity or delivers events to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
