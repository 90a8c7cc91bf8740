/*
 * Drives the personal-center screen. onClick logs an analytics event holding one map entry for
 * each handled tap, then navigates. Login, help and settings open in any state, while the
 * remaining ids require login. onResume swaps the coupons and wallet views by login state and,
 * when logged in, loads the user. loadUserInfo caches id, phone, nickname and avatar URL in prefs
 * and fills the name, phone and avatar views. onHiddenChanged replays onResume only after a
 * user-info load has succeeded, tracked by the static isFirstLoad.
 */
package com.jalrotro.cash.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.binding.FragmentPersonalCenterBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.bean.User;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.activity.CommonActivity;
import com.jalrotro.cash.ui.activity.HelpActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.MessageCenterActivity;
import com.jalrotro.cash.ui.activity.PerfectInformationActivity;
import com.jalrotro.cash.ui.activity.PersonalSetActivity;
import com.jalrotro.cash.ui.activity.SettingsActivity;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.ImageLoader;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心
 */

public class PersonalCenterFragment extends BaseFragment<FragmentPersonalCenterBinding> {
    /**
     * Static, and cleared only in onData. Until one user-info response succeeds, showing this
     * fragment again via hide/show does not call onResume.
     */
    private static boolean isFirstLoad = true;
    private String PERMISSIONS[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.WRITE_APN_SETTINGS};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
    }

    public void onClick(View view) {
        if (CommonUtil.isFastClick()) return;
        // A fresh map per tap holding one entry: key item_login for the login button, item_modular
        // for the rest, all under the same event id.
        Map<String, String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.tv_login://登录
                map.put("item_login", "立即登录");
                MobclickAgent.onEvent(context, "SYJ_PERSONCENTERY_ITEM",map);
                navigateTo(LoginActivity.class);
                break;
            case R.id.tv_help://帮助
                map.put("item_modular", "帮助");
                MobclickAgent.onEvent(context, "SYJ_PERSONCENTERY_ITEM",map);
                navigateTo(HelpActivity.class);
                break;
            case R.id.tv_setting://设置
                map.put("item_modular", "设置");
                MobclickAgent.onEvent(context, "SYJ_PERSONCENTERY_ITEM",map);
                navigateTo(SettingsActivity.class);
                break;
            // Reached for every id except the three above. While logged out, any such id opens
            // LoginActivity without an analytics event. While logged in, an unlisted id does
            // nothing.
            default:
                if (App.instance.isLoggedIn()) {
                    switch (view.getId()) {
                        case R.id.tv_message_center://消息中心
                            map.put("item_modular", "消息中心");
                            MobclickAgent.onEvent(context, "SYJ_PERSONCENTERY_ITEM",map);
                            navigateTo(MessageCenterActivity.class);
                            break;
                        case R.id.rl_enter: //个人设置
                            map.put("item_modular", "个人设置");
                            MobclickAgent.onEvent(context, "SYJ_PERSONCENTERY_ITEM",map);
                            navigateTo(PersonalSetActivity.class);
                            break;
                        case R.id.tv_my_info:
                            //我的资料
                            map.put("item_modular", "我的资料");
                            MobclickAgent.onEvent(context, "SYJ_PERSONCENTERY_ITEM",map);
                            navigateTo(PerfectInformationActivity.class);
                            break;
                        case R.id.tv_apply_record://申请记录
                            map.put("item_modular", "申请记录");
                            MobclickAgent.onEvent(context, "SYJ_PERSONCENTERY_ITEM",map);
                            // CommonActivity receives a title and a tag extra; the tag string is
                            // the only difference between this case and the activity-center case.
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "申请记录");
                            bundle.putString("tag", "LoanRecordFragment");
                            navigateTo(bundle, CommonActivity.class);
                            break;
                        case R.id.rl_activity_center://活动中心
                            map.put("item_modular", "活动中心");
                            MobclickAgent.onEvent(context, "SYJ_PERSONCENTERY_ITEM",map);
                            // The variable declared in the previous case is in scope here but not
                            // initialized, so it must be assigned before use.
                            bundle = new Bundle();
                            bundle.putString("title", "活动中心");
                            bundle.putString("tag", "ActivityCenterFragment");
                            navigateTo(bundle, CommonActivity.class);
                            break;
                    }
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("个人中心");
        if (App.instance.isLoggedIn()) {
            // Logged in shows coupons and hides the wallet entry; logged out reverses this and
            // puts back the placeholder avatar.
            binding.layoutCoupons.setVisibility(View.VISIBLE);
            binding.tvWallet.setVisibility(View.GONE);
            loadUserInfo();
        } else {
            binding.layoutCoupons.setVisibility(View.GONE);
            binding.tvWallet.setVisibility(View.VISIBLE);
            binding.ivAvatar.setImageResource(R.mipmap.icon_no_avatar);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("个人中心");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isFirstLoad && !hidden) {
            onResume();
        }
    }

    /**
     * 获取用户信息并刷新界面
     */
    private void loadUserInfo() {
        bindLifecycle(ApiClient.getApi().getUserInfo(), new ErrorHandlingSubscriber<User>() {
            @Override
            protected void onData(User data) {
                // Set only on a successful response, which is what lets onHiddenChanged start
                // refreshing.
                isFirstLoad = false;
                PrefsUtil.putString("userId", data.getId());
                PrefsUtil.putString("userPhone", data.getUserPhone());
                PrefsUtil.putString("nickName", data.getNickName());
                PrefsUtil.putString("avatarUrl", data.getAvatarImg());
                // A null or empty nickname shows the fixed default name instead.
                if (TextUtils.isEmpty(data.getNickName())) {
                    binding.tvName.setText("syi_借款新手");
                } else {
                    binding.tvName.setText(data.getNickName());
                }
                binding.tvPhone.setText(data.getUserPhone());
                // Passes the fragment itself along with the URL and target view to ImageLoader.
                ImageLoader.loadFragmentAvatar(PersonalCenterFragment.this, data.getAvatarImg(), binding.ivAvatar);
            }

            @Override
            protected void showError(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
