/*
 * Hosts four bottom tabs as fragments in R.id.container, switched by a RadioGroup through
 * onCheckedChanged, which hides the previous fragment and shows or lazily adds the new one.
 * initViews registers for EventBus events and a broadcast and restores fragments kept across
 * recreation. initData then picks the first tab and starts push binding, first-launch device
 * registration, a popup ad, the about-us phone, a version check and the PERFECT_INFO route. Login,
 * register and password-reset events reload user data and may finish that route; other events and
 * the broadcast switch tabs.
 */
package com.jalrotro.cash.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.d.a.a.ChannelReader;
import com.jalrotro.cash.R;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.app.AppManager;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.bean.AboutUs;
import com.jalrotro.cash.bean.Advertisement;
import com.jalrotro.cash.bean.User;
import com.jalrotro.cash.bean.VersionVo;
import com.jalrotro.cash.binding.ActivityMainBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.event.ForgetPasswordSucceedEvent;
import com.jalrotro.cash.event.GoLoanListEvent;
import com.jalrotro.cash.event.LoginSucceedEvent;
import com.jalrotro.cash.event.RegisterSucceedEvent;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.PerfectInformationActivity;
import com.jalrotro.cash.ui.activity.WebViewActivity;
import com.jalrotro.cash.ui.fragment.CreditCardFragment;
import com.jalrotro.cash.ui.fragment.HomeFragment;
import com.jalrotro.cash.ui.fragment.LoanFragment;
import com.jalrotro.cash.ui.fragment.PersonalCenterFragment;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DialogHelper;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.util.updateapk.ApkUpdater;
import com.jalrotro.cash.xgpush.XgPushManager;
import com.umeng.socialize.UMShareAPI;

import rx.functions.Action0;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * <p>
 * 描述：主页-导航
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements RadioGroup.OnCheckedChangeListener {

    private FragmentManager fragmentManager;
    /**
     * Reused by each onCheckedChanged call, which begins and commits a new transaction in it.
     */
    private FragmentTransaction fragmentTransaction;
    private RegisterReceiver registerReceiver;

    /**
     * Each tab fragment is created on first selection or relinked by tag in restoreTabFragments;
     * null means it has not been added yet.
     */
    private HomeFragment homeFragment;
    private CreditCardFragment creditCardFragment;
    private LoanFragment loanFragment;
    private PersonalCenterFragment personalCenterFragment;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long lastBackPressTime = 0;
    /**
     * Checked RadioButton id of the visible tab; 0 matches no tab, so the first selection hides
     * nothing and always goes ahead.
     */
    private int currentTab = 0;

    /**
     * Set from the PURPOSE extra in initData and cleared once the PERFECT_INFO screen is opened,
     * so refreshAfterLogin opens it at most once.
     */
    private String purpose;
    private String behavior;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return null;
    }

    /**
     * behavior must be read before initData. fragmentManager and the listener must be
     * set before selectTab, because check() calls onCheckedChanged synchronously.
     */
    @Override
    protected void initViews() {
        CommonUtil.setTranslucentStatus(this, true);
        //register my eventBus
        EventBus.getDefault().register(this);

        behavior = getIntent().getStringExtra("behavior");

        registerLoginReceiver();
        swipeBackEnabled = false;
        fragmentManager = getSupportFragmentManager();
        restoreTabFragments();
        binding.tabGroup.setOnCheckedChangeListener(this);

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    private void initData() {
        // The loan tab comes first only when the behavior extra equals loanList; any other or
        // absent value shows home.
        if (!TextUtils.isEmpty(behavior) && TextUtils.equals("loanList", behavior)) {
            selectTab(R.id.tab_loan);
        } else {
            selectTab(R.id.tab_home);
        }

        // Binds push with a userId stored in an earlier session, if there is one.
        pushUserId();
        registerDeviceOnFirstStart();
        loadPopUpAd();

        loadAboutUs();
        checkAppVersion();

        purpose = getIntent().getStringExtra("PURPOSE");
        // When logged in, the screen opens now and purpose is cleared. When not logged in, purpose
        // is kept, so a later login-type event opens the screen through refreshAfterLogin.
        if (purpose != null && TextUtils.equals(purpose, "PERFECT_INFO")) {
            if (App.instance.isLoggedIn()) {
                purpose = null;
                navigateTo(PerfectInformationActivity.class);
            } else {
                navigateTo(LoginActivity.class);
            }
        }
    }

    private void loadPopUpAd() {
        bindLifecycle(ApiClient.getApi().getAdvertisement(), new ErrorHandlingSubscriber<Advertisement>() {
            @Override
            protected void onData(Advertisement data) {
                // Only the first pop-up entry is shown; a null response or an empty list shows
                // nothing, and request errors are silent.
                if (data == null) {
                    return;
                }
                if (data.getPopUpaSyjAdvertising() == null || data.getPopUpaSyjAdvertising().size() <= 0) {
                    return;
                }
                final Advertisement.PopUpaSyjAdvertising popUp = data.getPopUpaSyjAdvertising().get(0);
                DialogHelper.showAdDialog(activity, false, popUp.getImgUrl(), new Action0() {
                    @Override
                    public void call() {
                        String linkUrl = popUp.getLinkUrl();
                        if (TextUtils.isEmpty(linkUrl)) {
                            return;
                        }
                        // linkUrl holds a target and a mode separated by a comma. For example,
                        // pageUrl,1 opens pageUrl in WebViewActivity, and productId,2 opens
                        // ApplyDetailActivity with productEId set to productId. A link without a
                        // comma does nothing on click.
                        if (linkUrl.contains(",")) {
                            String[] split = linkUrl.split(",");
                            String url = split[0]; //解析出跳转地址
                            String mode = split[1]; //解析出跳转模式（1=webview,2=申请详情）

                            if (mode.equals("1")) {
                                //跳转webView界面
                                Bundle bundle = new Bundle();
                                // URLs ending in ?param=activityEnd or activitys/activity3 open
                                // with type ACTIVITY, and the latter gets the stored phone
                                // appended as userPhone when logged in; any other URL opens as
                                // HTML.
                                if (url.endsWith("?param=activityEnd") || url.endsWith("activitys/activity3")) {
                                    if (url.endsWith("activitys/activity3") && App.instance.isLoggedIn()) {
                                        url += "?userPhone=" + PrefsUtil.getString("userPhone");
                                    }
                                    bundle.putString("type", "ACTIVITY");
                                } else {
                                    bundle.putString("type", "HTML");
                                }
                                bundle.putString("url", url);
                                navigateTo(bundle, WebViewActivity.class);
                            } else if (mode.equals("2")) {
                                //跳转申请详情界面
                                Bundle bundle = new Bundle();
                                bundle.putString("productEId", url);
                                navigateTo(bundle, ApplyDetailActivity.class);
                            }

                        }

                    }
                });


            }

            @Override
            protected void showError(String message) {

            }
        });
    }

    private void registerDeviceOnFirstStart() {

        // The flag is written before the request, so later launches skip registration even when
        // the request failed; onData writes the same value again.
        boolean currentValue = PrefsUtil.getBoolean("NoFirstStart");

        if (!currentValue) {
            PrefsUtil.putBoolean("NoFirstStart", true);
            registerDevice();
        }
    }

    private void registerLoginReceiver() {
        registerReceiver = new RegisterReceiver();
        // This receiver only switches to the my tab, and it stays registered until onDestroy.
        IntentFilter loginIntentFilter = new IntentFilter("com.souyijie.register");
        registerReceiver(registerReceiver, loginIntentFilter);
    }

    //System recycling
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both registrations made in initViews are undone here, so a destroyed activity gets
        // neither broadcasts nor events.
        if (registerReceiver != null) {
            unregisterReceiver(registerReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds or clears the translucent status flag on KitKat and later; on older versions it does
     * nothing.
     */
    public void setTranslucentStatus(boolean on) {
        if (on) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 底部点击事件
     *
     * @param group RadioGroup
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Re-selecting the visible tab does nothing.
        if (currentTab == checkedId) {
            return;
        }

        // The tab's label text is sent as the TabBar_Item attribute of the analytics event.
        RadioButton radioButton = (RadioButton) findViewById(checkedId);
        Map<String, String> map = new HashMap<>();
        map.put("TabBar_Item", radioButton.getText().toString());
        com.umeng.analytics.MobclickAgent.onEvent(context, "SYJ_TABBAR_ITEM", map);

        // Hides the current tab, then shows the new tab's fragment or adds it under its tag, which
        // lets restoreTabFragments find it after recreation. commitAllowingStateLoss does not
        // throw if state was already saved, and in that case this change may be lost on restore.
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(currentTab, fragmentTransaction);
        switch (checkedId) {
            case R.id.tab_home:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.container, homeFragment, "tab_home");
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                break;
            case R.id.tab_credit:
                if (creditCardFragment == null) {
                    creditCardFragment = new CreditCardFragment();
                    fragmentTransaction.add(R.id.container, creditCardFragment, "tab_credit");
                } else {
                    fragmentTransaction.show(creditCardFragment);
                }
                break;
            case R.id.tab_loan:
                if (loanFragment == null) {
                    loanFragment = new LoanFragment();
                    fragmentTransaction.add(R.id.container, loanFragment, "tab_loan");
                } else {
                    fragmentTransaction.show(loanFragment);
                }
                break;
            case R.id.tab_my:
                if (personalCenterFragment == null) {
                    personalCenterFragment = new PersonalCenterFragment();
                    fragmentTransaction.add(R.id.container, personalCenterFragment, "tab_my");
                } else {
                    fragmentTransaction.show(personalCenterFragment);
                }
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
        // Updated after the commit so the next change knows which fragment to hide.
        currentTab = checkedId;
    }

    /**
     * An id of 0, or any id outside the four tabs, hides nothing.
     */
    private void hideFragment(int tabId, FragmentTransaction fragmentTransaction) {
        switch (tabId) {
            case R.id.tab_home:
                if (homeFragment != null) {
                    fragmentTransaction.hide(homeFragment);
                }
                break;
            case R.id.tab_credit:
                if (creditCardFragment != null) {
                    fragmentTransaction.hide(creditCardFragment);
                }
                break;
            case R.id.tab_loan:
                if (loanFragment != null) {
                    fragmentTransaction.hide(loanFragment);
                }
                break;
            case R.id.tab_my:
                if (personalCenterFragment != null) {
                    fragmentTransaction.hide(personalCenterFragment);
                }
                break;
        }
    }

    /**
     * After recreation the FragmentManager already holds the tabs by tag. Relinking them makes
     * onCheckedChanged show them instead of adding duplicates, and hiding all of them leaves only
     * the tab selected next visible. On a fresh start every lookup is null and the transaction is
     * empty.
     */
    private void restoreTabFragments() {
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("tab_home");
        creditCardFragment = (CreditCardFragment) fragmentManager.findFragmentByTag("tab_credit");
        loanFragment = (LoanFragment) fragmentManager.findFragmentByTag("tab_loan");
        personalCenterFragment = (PersonalCenterFragment) fragmentManager.findFragmentByTag("tab_my");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(R.id.tab_home, transaction);
        hideFragment(R.id.tab_credit, transaction);
        hideFragment(R.id.tab_loan, transaction);
        hideFragment(R.id.tab_my, transaction);
        transaction.commitAllowingStateLoss();
    }

    public void selectTab(int tabId) {
        // Called by events and the broadcast as well as by initData; checking the already selected
        // id changes nothing.
        binding.tabGroup.check(tabId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            //友盟统计_退出APP
            com.umeng.analytics.MobclickAgent.onKillProcess(context);

            // Two presses within 2000 ms exit. A press at 1000 ms followed by one at 2500 ms
            // exits, while a press at 3500 ms after one at 1000 ms shows the toast again and
            // restarts the window. The analytics exit call above runs on every press, including
            // presses that do not exit.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000L) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtil.showToast("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
            } else {
                AppManager.getInstance().exitApp(this);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    private void loadAboutUs() {
        bindLifecycle(ApiClient.getApi().getAboutUs("1"), new ErrorHandlingSubscriber<AboutUs>() {
            @Override
            protected void onData(AboutUs data) {
                // Stores the about-us phone under aboutTel, and errors show as a toast.
                PrefsUtil.putString("aboutTel", data.getAboutTel());
            }

            @Override
            protected void showError(String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * A newer version than the installed one is downloaded (InstallApkReceiver opens it when
     * done); errors are silent.
     */
    private void checkAppVersion() {
        bindLifecycle(ApiClient.getApi().checkAppVersion("0", CommonUtil.getVersionName(context), "1"), new ErrorHandlingSubscriber<VersionVo>() {
            @Override
            protected void onData(VersionVo data) {
                // An equal or lower server version code does nothing, and request errors are
                // silent.
                if (data.getVersionCode() > CommonUtil.getVersionCode(context)) {
                    ApkUpdater.getInstance(context).startUpdate(data.getDownloadUrl());
                }
            }

            @Override
            protected void showError(String message) {

            }
        });
    }

    /**
     * 注册设备
     */
    private void registerDevice() {
        // Any exception while building the request is only logged, and then no request is sent.
        try {
            //请求注册设备时,需应用注册的渠道号
            String id = ChannelReader.get(context, "id");

            // For these two source tags, an = is appended to the channel id.
            if (TextUtils.equals("ty360", AppConfig.getSourceTag()) || TextUtils.equals("yingyongbao", AppConfig.getSourceTag
                    ())) {
                id += "=";
            }

            // A null or empty channel id is sent as an empty string.
            if (TextUtils.isEmpty(id)) {
                id = "";
            }

            String deviceId = readDeviceId();

            bindLifecycle(ApiClient.getApi().recordAppActivation("0", id, "", "", "", deviceId, "1"), new ErrorHandlingSubscriber() {
                @Override
                protected void onData(Object data) {
                    PrefsUtil.putBoolean("NoFirstStart", true);
                }

                @Override
                protected void showError(String message) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备标识码，获取失败时返回空字符串
     */
    public String readDeviceId() {
        // Starts empty, so any exception while reading the id, such as a missing permission,
        // leaves this empty value as the result.
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    private void refreshAfterLogin() {
        loadUserInfo();

        // Completes a PERFECT_INFO route that initData left waiting for login.
        if (purpose != null && TextUtils.equals(purpose, "PERFECT_INFO")) {
            if (App.instance.isLoggedIn()) {
                purpose = null;
                navigateTo(PerfectInformationActivity.class);
            }
        }
    }

    private void loadUserInfo() {
        bindLifecycle(ApiClient.getApi().getUserInfo(), new ErrorHandlingSubscriber<User>() {
            @Override
            protected void onData(User user) {
                // userId is stored before pushUserId reads it back for the push binding.
                PrefsUtil.putString("userId", user.getId());
                PrefsUtil.putString("userPhone", user.getUserPhone());
                pushUserId(); //用户刚登录，信鸽也立即绑定
            }

            @Override
            protected void showError(String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    private void pushUserId() {
        // Without a stored userId no binding is made; startup calls this for a returning user, and
        // loadUserInfo calls it after login.
        String userId = PrefsUtil.getString("userId");
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        XgPushManager.getInstance().bindAccount(App.getAppContext(), userId);
        Log.i("TPush", "userId=" + userId);
    }

    //==============================subscribe event===============================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so its share and login callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 消息是在UI线程中执行，不能阻塞可以用于对于主线程的更新。
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSucceed(LoginSucceedEvent event) {
        // Login, register and password reset all end in refreshAfterLogin.
        refreshAfterLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSucceed(RegisterSucceedEvent event) {
        refreshAfterLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forgetPasswordSucceed(ForgetPasswordSucceedEvent event) {
        refreshAfterLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goLoanList(GoLoanListEvent event) {
        selectTab(R.id.tab_loan);
    }

    /**
     * 广播接收器
     *
     */
    private class RegisterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs the broadcast intent, then switches to the my tab.
            Log.e(tag, intent.toString());
            selectTab(R.id.tab_my);
        }
    }
}
