/*
 * Splash screen that gates the app on four runtime permissions and then routes the launch. Once
 * they are granted, it either shows an ad image passed in by the welcome flow at once, or waits
 * one second and then handles deep-link data, sends a first start to WelComeActivity, or fetches a
 * splash ad from the server. An ad image starts a three-second countdown that ends in MainActivity
 * unless the user taps the ad, which follows its comma-separated link to a web page or a product
 * detail screen. isStopped is the shared flag that keeps the timer callbacks from navigating after
 * an ad tap or destruction.
 */
package com.jalrotro.cash.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.R;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.base.PermissionCallback;
import com.jalrotro.cash.bean.Advertisement;
import com.jalrotro.cash.binding.ActivityLaunchBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.dialog.AlertFragmentDialog;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.PrefsUtil;

import java.util.List;

public class LaunchActivity extends BaseActivity<ActivityLaunchBinding> implements View.OnClickListener {

    private String fromType;
    private Advertisement advertisement;
    private boolean isStopped;
    /**
     * All four must be granted for hasPermissions to pass, and the same array is requested again
     * from the denial dialog.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Returns false at the first permission reported as denied, so an empty array counts as
     * granted.
     */
    private boolean hasPermissions(String[] perms) {
        for (int i = 0; i < perms.length; i++) {
            int permissionState = ContextCompat.checkSelfPermission(this, perms[i]);
            if (permissionState == PackageManager.PERMISSION_DENIED)
                return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        // No toolbar binding is handed to the base class for this full-screen splash.
        return null;
    }

    /**
     * 3秒倒计时
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!isStopped)
                binding.tvTime.setText((millisUntilFinished + 50) / 1000 - 1 + "s");
        }

        @Override
        public void onFinish() {
            if (!isStopped) {
                binding.tvTime.setText("0s");
                goToMain();
            }
        }
    };
    /**
     * Shared by initViews and by the retry button in its own dialog, so any request that ends
     * granted leads to enterDelayed.
     */
    PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onPermissionsGranted() {
            enterDelayed();
        }

        @Override
        public void onPermissionsDenied(List<String> deniedList, boolean isNeverAsk) {
            // Denied but still askable: a non-cancelable dialog offers only exit or another
            // request, so the user cannot go on without the permissions.
            if (!isNeverAsk) {
                new AlertFragmentDialog.Builder(activity)
                        .setTitle("温馨提示")
                        .setCancelText("退出")
                        .setCancelListener(new AlertFragmentDialog.OnConfirmListener() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        })
                        .setContent("为了能正常使用应用，请授予所需权限")
                        .setConfirmText("授权")
                        .setConfirmListener(new AlertFragmentDialog.AlertConfirmListener() {
                            @Override
                            public void onConfirm() {
                                checkPermissions(permissions, permissionCallback);
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else {
                // Never-ask: the system will not prompt again, so the confirm button opens this
                // app's details page in system settings instead.
                new AlertFragmentDialog.Builder(activity)
                        .setTitle("温馨提示")
                        .setCancelText("退出")
                        .setCancelListener(new AlertFragmentDialog.OnConfirmListener() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        })
                        .setContent("当前应用缺少必要权限。\n请点击\"设置\"-\"权限\"-打开所需权限。\n最后点击两次后退按钮，即可返回")
                        .setConfirmText("设置")
                        .setConfirmListener(new AlertFragmentDialog.AlertConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        }
    };

    @Override
    protected void initViews() {
        // Without every permission, nothing else in initViews runs; the callback continues the
        // flow once they are granted.
        if (!hasPermissions(permissions)) {
            checkPermissions(permissions, permissionCallback);
        } else {

            fromType = getIntent().getStringExtra("fromType");

            String adImageUrl = getIntent().getStringExtra("adImageUrl");

            // The welcome branch skips the one-second delay and the server request because the
            // image URL arrives as an intent extra. Here advertisement stays null, so tapping this
            // ad goes straight to MainActivity.
            if (fromType != null && TextUtils.equals("welcome", fromType) && !TextUtils.isEmpty(adImageUrl)) {
                loadAdImage(adImageUrl);
                countDownTimer.start();
            } else {
                enterDelayed();
            }
        }
    }

    /**
     * 加载广告图
     */
    private void loadAdImage(String picUrl) {
        // The URL is relative and gets AppConfig.HOST prepended. The placeholder shows until Glide
        // finishes, and the ad layout is made visible straight away whatever the load outcome.
        Glide.with(context).load(AppConfig.HOST + picUrl)
                .placeholder(R.mipmap.icon_default)
                .into(binding.ivAd);
        binding.layoutAd.setVisibility(View.VISIBLE);
    }

    private void enterDelayed() {
        // A Handler made with no arguments binds to the calling thread's looper, so
        // handleLaunchData runs there one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleLaunchData();
            }
        }, 1000);
    }

    private void handleLaunchData() {
        // Intent data takes priority. A path of /home opens MainActivity, /perfectInfo opens it
        // with PURPOSE set to PERFECT_INFO, and any other path starts nothing, yet the splash
        // still finishes.
        Uri data = getIntent().getData();
        if (data != null) {
            if (TextUtils.equals("/home", data.getPath()))
                startActivity(new Intent(this, MainActivity.class));
            else if (TextUtils.equals("/perfectInfo", data.getPath())) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("PURPOSE", "PERFECT_INFO");
                startActivity(intent);
            }
            finish();
        } else if (!TextUtils.equals("welcome", getIntent().getStringExtra("fromType")) && !PrefsUtil.getBoolean("NoFirstStart")) {
            // MainActivity has never run: the guide pages first, which come back here with the ad.
            navigateTo(WelComeActivity.class);
            finish();
        } else
            loadSplashAd();
    }

    private void loadSplashAd() {
        bindLifecycle(ApiClient.getApi().getAdvertisement(), new ErrorHandlingSubscriber<Advertisement>() {
            @Override
            protected void onData(Advertisement data) {
                // Only the first entry of the splash list is used; a null or empty list goes
                // straight to MainActivity without a countdown.
                if (data == null || data.getSplashSyjAdvertising() == null || data.getSplashSyjAdvertising().size() == 0) {
                    goToMain();
                } else {
                    // Kept so onClick can read the same first entry's link when the ad is tapped.
                    advertisement = data;
                    String imgUrl = advertisement.getSplashSyjAdvertising().get(0).getImgUrl();
                    loadAdImage(imgUrl);
                    countDownTimer.start();
                }
            }

            @Override
            protected void showError(String message) {
                // A failed ad request does not block launch; the message is only logged before
                // moving on to MainActivity.
                Log.i("LOG_CAT", "message=" + message);
                goToMain();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtil.isFastClick()) {
            switch (v.getId()) {
                // With no stored ad, as in the welcome-extra case, a tap just continues to
                // MainActivity.
                case R.id.layout_ad:
                    //跳转到广告
                    if (advertisement == null || advertisement.getSplashSyjAdvertising() == null || advertisement.getSplashSyjAdvertising().size() == 0) {
                        goToMain();
                        return;
                    }

                    // linkUrl is read as "target,type". With type "1" the target is a page URL for
                    // WebViewActivity, and with "2" it is a product id for ApplyDetailActivity. A
                    // link without a comma is ignored and the countdown keeps running.
                    String linkUrl = advertisement.getSplashSyjAdvertising().get(0).getLinkUrl();
                    if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains(",")) {
                        // Set before navigating so a pending tick or finish cannot also open
                        // MainActivity. Any other type value still finishes the splash without
                        // opening anything.
                        isStopped = true;
                        String[] split = linkUrl.split(",");
                        String url = split[0];
                        String type = split[1];
                        if (type.equals("1")) {
                            Bundle bundle = new Bundle();
                            // URLs ending in ?param=activityEnd or activity3 open as ACTIVITY
                            // pages. The activitys/activity3 one also gets the stored userPhone
                            // appended when a user is logged in.
                            if (url.endsWith("?param=activityEnd") || url.endsWith("activity3")) {
                                if (url.endsWith("activitys/activity3") && App.instance.isLoggedIn())
                                    url = url + "?userPhone=" + PrefsUtil.getString("userPhone");
                                bundle.putString("type", "ACTIVITY");
                            } else
                                bundle.putString("type", "HTML");
                            bundle.putString("url", url);
                            bundle.putString("fromType", "launch");
                            navigateTo(bundle, WebViewActivity.class);
                        } else if (type.equals("2")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("productEId", url);
                            bundle.putString("fromType", "launch");
                            navigateTo(bundle, ApplyDetailActivity.class);
                        }
                        finish();
                        break;
                    } else {
                        break;
                    }
            }
        }
    }

    /**
     * Finishing removes the splash, so Back from MainActivity does not return to it.
     */
    private void goToMain() {
        navigateTo(MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and setting isStopped here keeps a countdown still running from
        // navigating from a destroyed activity.
        countDownTimer.cancel();
        isStopped = true;
    }

}
