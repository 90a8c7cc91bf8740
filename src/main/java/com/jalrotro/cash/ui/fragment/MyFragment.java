/*
 * Drives the account screen: onResume fills the header from the server when logged in, or shows a
 * login prompt when not. onClick routes the rows to their activities. Logged-out users are sent to
 * login from every row except about-us. onHiddenChanged replays onResume when the fragment is
 * shown again, once a static flag set by the first onResume allows it. Page analytics start in
 * onResume and end in onStop, and loadUserInfo caches the user id and phone in prefs before
 * updating the views.
 */
package com.jalrotro.cash.ui.fragment;

import android.util.Log;
import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.binding.FragmentMyBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.bean.User;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.activity.AboutUsActivity;
import com.jalrotro.cash.ui.activity.AccountSetActivity;
import com.jalrotro.cash.ui.activity.FeedbackActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.MessageCenterActivity;
import com.jalrotro.cash.ui.activity.PerfectInformationActivity;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class MyFragment extends BaseFragment<FragmentMyBinding> {
    public static final String TAG = "MyFragment";
    /**
     * Static, so it is shared by every instance and outlives one fragment. Until some onResume
     * clears it, showing the fragment through onHiddenChanged triggers no refresh.
     */
    private static boolean isFirstResume = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews() {
        // Exposes this fragment to the layout's data-binding variables, which is how the layout
        // can reach onClick.
        binding.setFragment(this);
    }

    public void onClick(View v) {
        // Drops taps that come too close together, so one row cannot open two activities.
        if (CommonUtil.isFastClick()) return;
        // About-us is the only row open while logged out; any other view id then leads to
        // LoginActivity. When logged in, an id not listed below does nothing.
        if (v.getId() == R.id.rl_about_us || App.instance.isLoggedIn()) {
            switch (v.getId()) {
                case R.id.rl_organizing_data://资料整理
                    navigateTo(PerfectInformationActivity.class);
                    break;
                case R.id.rl_account_setting://账号设置
                    navigateTo(AccountSetActivity.class);
                    break;
                case R.id.rl_message_center://消息中心
                    navigateTo(MessageCenterActivity.class);
                    break;
                case R.id.rl_feedback://意见反馈
                    navigateTo(FeedbackActivity.class);
                    break;
                case R.id.rl_about_us://关于我们
                    navigateTo(AboutUsActivity.class);
                    break;
            }
        } else {
            navigateTo(LoginActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here so that later onHiddenChanged(false) calls are allowed to refresh.
        isFirstResume = false;
        MobclickAgent.onPageStart("我的");
        if (App.instance.isLoggedIn()) {
            Log.i(TAG, "loadData");
            loadUserInfo();
        } else {
            Log.i(TAG, "xxx");
            // Resets every header view that an earlier logged-in load may have filled, for example
            // after logout.
            binding.tvLogout.setText("登录/注册");
            binding.tvLogout.setBackgroundResource(R.drawable.shape_acc);
            binding.tvSchedule.setText("");
            binding.tvNewMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Calls onResume directly, so this also records a new page start and a new user-info
        // request.
        if (!isFirstResume && !hidden) {
            onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("我的");
    }

    /**
     * 获取用户信息并刷新界面
     */
    private void loadUserInfo() {
        // bindLifecycle runs the request; onData or showError below handles the result.
        bindLifecycle(ApiClient.getApi().getUserInfo(), new ErrorHandlingSubscriber<User>() {
            @Override
            protected void onData(User data) {
                PrefsUtil.putString("userId", data.getId());
                PrefsUtil.putString("userPhone", data.getUserPhone());
                // Shows the phone through CommonUtil.maskPhone, and the background is cleared to 0
                // so the text no longer looks like the login button.
                binding.tvLogout.setText(CommonUtil.maskPhone(data.getUserPhone()));
                binding.tvLogout.setBackgroundResource(0);
                binding.tvSchedule.setText(data.getDataProgress());
                // The unread count is compared as a string: exactly "0" hides the badge, and any
                // other value such as "3" shows it.
                if (data.getUnread().equals("0")) {
                    binding.tvNewMessage.setVisibility(View.GONE);
                } else {
                    binding.tvNewMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void showError(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
