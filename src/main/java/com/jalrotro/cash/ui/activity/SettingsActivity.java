/*
 * Shows the settings menu: the version name, the about page and account entries that need a
 * signed-in user. onClick sends a signed-out user to LoginActivity for any entry other than about
 * and version. Signing out goes through a confirm dialog and then signOut, which on success clears
 * the user data held by App and closes the screen.
 */
package com.jalrotro.cash.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.binding.ActivitySettingsBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.dialog.AlertFragmentDialog;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SettingsActivity extends BaseActivity<ActivitySettingsBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbarBinding;
    }

    @Override
    protected void initViews() {
        initToolbar();
        initContent();
        initBinding();
    }

    private void initContent() {
        pageHelper.setTitle(true, "设置");
        binding.versionText.setText(CommonUtil.getVersionName(this));

        // The logout entry is shown only when a user is signed in; this is decided here during
        // initViews.
        if (!App.instance.isLoggedIn()) {
            binding.logoutText.setVisibility(View.GONE);
        } else {
            binding.logoutText.setVisibility(View.VISIBLE);
        }
    }

    private void initBinding() {
        binding.setActivity(this);
    }

    private void initToolbar() {
        // Works like the toolbar setup in SetPwdActivity but uses RelativeLayout params and zero
        // side padding: after layout, the height grows by the status bar height, and that height
        // becomes the top padding.
        binding.toolbarBinding.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.toolbarBinding.toolbar.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, binding.toolbarBinding.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbarBinding.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        CommonUtil.setTranslucentStatus(this, true);
    }

    public void onClick(final View view) {
        if (!CommonUtil.isFastClick())
            switch (view.getId()) {
                case R.id.tv_about_us:
                    navigateTo(AboutUsActivity.class);
                    break;

                // The version row does nothing when tapped, and it is kept out of the login check
                // below.
                case R.id.fl_version:
                    break;

                // Every other id, including ids not listed, sends a signed-out user to
                // LoginActivity; only a signed-in user reaches the inner switch.
                default:
                    if(!App.instance.isLoggedIn()){
                        navigateTo(LoginActivity.class);
                    }else {
                        switch (view.getId()) {
                            case R.id.tv_account_set:
                                // Sends an analytics event with the module label "密码设置" (password
                                // settings) before opening AccountSetActivity.
                                Map<String, String> map = new HashMap<>();
                                map.put("item_modular_设置", "密码设置");
                                MobclickAgent.onEvent(context, "SYJ_PERSONCENTERY_ITEM", map);
                                navigateTo(AccountSetActivity.class);
                                break;

                            case R.id.tv_feedback:
                                navigateTo(FeedbackActivity.class);
                                break;

                            case R.id.tv_exit:
                                // Sign-out runs only after the user confirms in the dialog.
                                new AlertFragmentDialog.Builder(this).setConfirmText("退出")
                                        .setConfirmListener(new AlertFragmentDialog.AlertConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                signOut();
                                            }
                                        }).show();
                                break;
                        }
                    }
            }
    }

    public void signOut() {
        AlertUtil.showProgress(this, "正在退出...");
        // Sends an empty body. On failure only the toast is shown and the user data stays, so the
        // user stays signed in on the device.
        HashMap<String, String> param = new HashMap<>();
        bindLifecycle(ApiClient.getApi().signOut(param), new ErrorHandlingSubscriber() {
            @Override
            protected void onData(Object text) {
                AlertUtil.hideProgress();
                // Local user data is cleared only after the server accepts the sign-out.
                App.instance.clearUserData();
                finish();
                ToastUtil.showToast("退出成功");
            }

            @Override
            protected void showError(String msg) {
                AlertUtil.hideProgress();
                ToastUtil.showToast(msg);
            }
        });
    }
}
