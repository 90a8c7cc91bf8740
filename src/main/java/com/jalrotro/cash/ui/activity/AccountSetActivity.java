/*
 * Password settings screen that routes to the forgot-password and change-password flows and can
 * sign the user out. It registers with the default EventBus in initViews and unregisters in
 * onDestroy, so while it exists, a ForgetPasswordSucceedEvent posted anywhere closes it. signOut
 * calls the server and, only on success, clears local user data and finishes.
 */
package com.jalrotro.cash.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.binding.AccountSetBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.event.ForgetPasswordSucceedEvent;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户设置
 */
public class AccountSetActivity extends BaseActivity<AccountSetBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_set;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbarLayout;
    }

    @Override
    protected void initViews() {
        // After layout, grows the toolbar by the status bar height and pads its top by it. Unlike
        // the other screens, this one keeps the toolbar's existing left and right padding.
        binding.toolbarLayout.toolbar.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams llParams=new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,binding.toolbarLayout.toolbar.getHeight()+DisplayUtil.getStatusBarHeight(context));
                binding.toolbarLayout.toolbar.setLayoutParams(llParams);
                binding.toolbarLayout.toolbar.setPadding(binding.toolbarLayout.toolbar.getPaddingLeft(), DisplayUtil.getStatusBarHeight(context),
                        binding.toolbarLayout.toolbar.getPaddingRight(), 0);
            }
        });
        CommonUtil.setTranslucentStatus(this, true);
        // This registration must be paired with the unregister in onDestroy. EventBus requires the
        // class to have at least one @Subscribe method, which forgetPasswordSucceed provides.
        EventBus.getDefault().register(this);
        pageHelper.setTitleWithBack("密码设置");
        binding.setActivity(this);
    }
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_forget_password://忘记密码
                Bundle bundle = new Bundle();
                // Passes the stored phone number and a screen title to the code-sending step of
                // password recovery.
                bundle.putString("userPhone", PrefsUtil.getString("userPhone"));
                bundle.putString("title", "找回密码");
                navigateTo(bundle, RetrievePasswordSendCodeActivity.class);
                break;
            case R.id.rl_update_password://修改密码
                navigateTo(UpdatePasswordActivity.class);
                break;
        }
    }


    public void signOut() {
        // The progress dialog is hidden on both the error path and the data path, so it never
        // stays up after the request ends.
        AlertUtil.showProgress(this,"正在退出...");
        HashMap<String, String> map = new HashMap<>();
        bindLifecycle(ApiClient.getApi().signOut(map), new ErrorHandlingSubscriber() {
            @Override
            protected void showError(String message) {
                AlertUtil.hideProgress();
                ToastUtil.showToast(message);
            }

            @Override
            protected void onData(Object o) {
                AlertUtil.hideProgress();
                // Local user data is cleared only after the server accepts the sign-out; on an
                // error it is kept and only a toast is shown.
                App.instance.clearUserData();
               finish();
                ToastUtil.showToast("退出成功");
            }
        });
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread. The event's contents are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forgetPasswordSucceed(ForgetPasswordSucceedEvent event) {

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
