/*
 * Hosts a web page in a WebView set up from intent extras and links it to native features: toolbar
 * actions, sharing, photo picking for uploads, loan product requests and back navigation.
 * initViews reads the extras, builds the toolbar and configures the WebView, then loads the page
 * only once storage and camera permissions are held. If they are not, permissionCallback loads it
 * later. For type "ACTIVITY", the WebViewClient catches links: a "###" link fetches product detail
 * and opens the apply link, and a share marker opens the share picker. File chooser callbacks wait
 * in fields until onActivityResult answers them, and productInfo (filled by loadProductDetail)
 * feeds the apply and borrow-record requests made on the way out. The toolbar, key and system back
 * paths first walk the WebView history. After that, logged-in users on other page types are asked
 * whether they applied before the page closes.
 */
package com.jalrotro.cash.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.R;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.base.PermissionCallback;
import com.jalrotro.cash.bean.ApplyNow;
import com.jalrotro.cash.bean.LoanDetail;
import com.jalrotro.cash.binding.ActivityWebviewBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.dialog.AlertFragmentDialog;
import com.jalrotro.cash.event.GoLoanListEvent;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DialogHelper;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.PopupUtil;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.util.image.PathUtil;
import com.jalrotro.cash.widget.KeyboardResizeHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class WebViewActivity extends BaseActivity<ActivityWebviewBinding> {
    /**
     * Request code for the chooser launched by onShowFileChooser; onActivityResult answers
     * filePathCallbacks when it sees this code.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;
    /**
     * Request code shared by the three openFileChooser overloads; its results are delivered to
     * filePathCallback.
     */
    private static final int LEGACY_FILE_REQUEST_CODE = 2;
    /**
     * Single-Uri callback set by the openFileChooser overloads; onActivityResult delivers the
     * picked Uri (or null) and then clears it.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Array callback set by onShowFileChooser. A pending one is answered with null before it is
     * replaced, and onActivityResult clears it after delivering.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * createImageFile sets this to a plain absolute path, then onShowFileChooser prefixes "file:",
     * so onActivityResult can parse it directly as a Uri when the camera returns no data.
     */
    private String cameraImagePath;
    /**
     * URL of the last finished page, written in onPageFinished; the back handlers finish the
     * activity instead of going back when it contains the activity3 userPhone marker.
     */
    private String currentUrl;
    /**
     * Analytics page name, reported on resume and pause only when the loanDetail extra is
     * non-empty.
     */
    private final String pageName = "借款产品H5页";
    /**
     * Comes from the "title" extra. When that is empty, onReceivedTitle fills it with the first
     * page title. It is also sent as the product name in the page-load analytics events.
     */
    private String title;
    /**
     * The values "ACTIVITY" and "HTML" change the toolbar button, URL interception and back
     * behavior; any other value is treated as a loan product page.
     */
    private String type;
    /**
     * "launch" hides the right toolbar button and makes every exit path open MainActivity before
     * finishing.
     */
    private String fromType;
    private String url;
    private String activeTitle;
    private String shareContent;
    /**
     * "1" shows the share button, but only when type is "ACTIVITY".
     */
    private String shareFlag;
    private String shareImageUrl;
    private String shareTitle;
    private String shareUrl;
    private AudioManager audioManager;
    /**
     * Set in onPause and cleared in onResume; the audio focus listener re-requests focus only
     * while this is true.
     */
    private boolean paused;
    /**
     * A non-empty value turns on analytics page tracking in onResume and onPause.
     */
    private String loanDetail;
    /**
     * Only the value "loanDetail" registers the nativeMethod JavaScript interface.
     */
    private String tagExtra;
    /**
     * Set when the page navigates to the activity3-share URL. A successful share while it is set
     * reports the reward to the page, then clears it.
     */
    private boolean shareRewardPending;
    /**
     * Null until a getLoanDetail request succeeds; openProductApply does nothing and
     * submitThenBack just leaves while it is null.
     */
    private LoanDetail.ProductInfoBean productInfo;
    private String productEId;
    private final int permissionRequestCode = 1;
    /**
     * All three must be granted before loadPage runs.
     */
    private String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private String[] allPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
    /**
     * Share result handler. On success it maps the platform to a reward code and passes it, with
     * the stored phone, to the page's shareSucess function.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Platforms outside the five cases keep the empty code, so they always take the toast
            // branch.
            String rewardType = "";
            switch (platform) {
                case WEIXIN_CIRCLE:
                    rewardType = "7";
                    break;

                case WEIXIN:
                    rewardType = "6";
                    break;

                case QZONE:
                    rewardType = "9";
                    break;

                case QQ:
                    rewardType = "8";
                    break;

                case SINA:
                    rewardType = "10";
                    break;

            }
            String userPhone = PrefsUtil.getString("userPhone");
            // For example, a share to WEIXIN started from the page's share URL, with a stored
            // phone, calls shareSucess with rewardType "6". A share started from the toolbar only
            // shows the toast.
            if (shareRewardPending && !TextUtils.isEmpty(userPhone) && !TextUtils.isEmpty(rewardType)) {
                binding.webView.loadUrl("javascript:shareSucess({\"userPhone\":\"" + userPhone + "\",\"rewardType\":\"" + rewardType + "\"})");
                // Cleared so a later toolbar share does not report a reward again.
                shareRewardPending = false;
            } else {
                Toast.makeText(WebViewActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("SHARE_LOG", "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("SHARE_LOG", "分享取消了");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        // 注册eventbus
        EventBus.getDefault().register(activity);
        KeyboardResizeHelper.attach(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        type = getIntent().getStringExtra("type");
        fromType = getIntent().getStringExtra("fromType");
        loanDetail = getIntent().getStringExtra("loanDetail");
        tagExtra = getIntent().getStringExtra("tag");
        productEId = getIntent().getStringExtra("productEId");
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        activeTitle = getIntent().getStringExtra("activeTitle");
        shareContent = getIntent().getStringExtra("shareContent");
        shareFlag = getIntent().getStringExtra("shareFlag");
        shareTitle = getIntent().getStringExtra("shareTitle");
        // The thumbnail always comes from this fixed path on the app host, never from the extras.
        shareImageUrl = AppConfig.HOST + "/IMG/jiang.png";

        shareUrl = getIntent().getStringExtra("shareUrl");

        // 初始化沉浸式
        setupTransparentStatusBar();
        initToolbarButtons();
        // Must run after the extras are read, because it checks tagExtra to decide whether to
        // register the JavaScript interface.
        setupWebSettings();
        // With permissions already held the page loads at once; otherwise
        // permissionCallback.onPermissionsGranted calls loadPage after the grant.
        if (CommonUtil.hasPermissions(activity, requiredPermissions))
            loadPage();
        else
            checkPermissions(requiredPermissions, permissionCallback);
    }

    private void loadPage() {
        // The map from ApiClient.buildCommonParams is sent as extra HTTP request headers with the
        // first load.
        binding.webView.loadUrl(url, ApiClient.buildCommonParams());
        // Prefetches product detail without opening the apply page, so productInfo is ready when
        // submitThenBack records the borrow on exit.
        if (!TextUtils.isEmpty(productEId)) loadProductDetail(productEId, false);
    }

    /**
     * 初始化标题栏按钮
     */
    private void initToolbarButtons() {
        // Pages opened with fromType "launch" get neither a right button nor its click listener.
        if (!TextUtils.equals("launch", fromType)) {
            // An ACTIVITY page shows the share button only when shareFlag is "1"; every other type
            // always shows the market button. The listener below is attached either way.
            if (TextUtils.equals("ACTIVITY", type)) {
                if (TextUtils.equals("1", shareFlag)) {
                    binding.toolbar.rightText.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                    binding.toolbar.rightText.setVisibility(View.VISIBLE);
                    binding.toolbar.rightText.setText("分享");
                }
            } else {
                binding.toolbar.rightText.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                binding.toolbar.rightText.setVisibility(View.VISIBLE);
                binding.toolbar.rightText.setText("借款超市");
            }

            binding.toolbar.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("LOG_CAT", "tvRight");
                    // Logged-in users on product pages get the applied dialog first; the false
                    // argument makes the final step navigateBack rather than finish.
                    if (App.instance.isLoggedIn()
                            && !TextUtils.equals("ACTIVITY", type)
                            && !TextUtils.equals("HTML", type)) {
                        askAppliedThenBack(false);
                    } else {
                        if (TextUtils.equals("ACTIVITY", type)) {
                            onShareClick();
                        } else {
                            navigateBack();
                        }
                    }
                }
            });
        }
        // 返回
        binding.toolbar.leftImage.setImageResource(R.mipmap.left_blue_arrow);
        binding.toolbar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebView history is consumed first, except that an activity3 page with userPhone
                // in its URL closes the activity directly.
                if (binding.webView.canGoBack()) {
                    if (currentUrl != null && currentUrl.contains("activitys/activity3?userPhone=")) {
                        finish();
                    } else {
                        binding.webView.goBack();
                    }
                } else if (App.instance.isLoggedIn()
                        && !TextUtils.equals("ACTIVITY", type)
                        && !TextUtils.equals("HTML", type)) {
                    askAppliedThenBack(true);
                } else {
                    // When no history is left and no dialog is needed, a launch-origin page
                    // reopens MainActivity before finishing.
                    if (TextUtils.equals("launch", fromType)) navigateTo(MainActivity.class);
                    finish();
                }
            }
        });
    }

    private void onShareClick() {
        showSharePicker();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showSharePicker() {
        // PopupUtil passes the chosen platform as the call argument, which is cast to SHARE_MEDIA
        // here.
        PopupUtil.showSharePicker(activity, binding.shadow, new Action1() {
            @Override
            public void call(Object o) {
                shareMedia((SHARE_MEDIA) o);
            }

            public void shareMedia(SHARE_MEDIA plat) {
                shareWeb(plat);
            }
        });
    }

    /**
     * Builds a web-link share from the share extras with the fixed thumbnail; shareListener
     * receives the outcome.
     */
    private void shareWeb(SHARE_MEDIA plat) {
        UMImage image = new UMImage(activity, shareImageUrl);//网络图片
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        UMWeb web = new UMWeb(shareUrl);

        web.setTitle(shareTitle);//标题
        web.setThumb(image);  //缩略图

        web.setDescription(shareContent);//描述
        new ShareAction(activity)
                .setPlatform(plat)//传入平台
                .withMedia(web)
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setupTransparentStatusBar() {
        // Posted so the toolbar has been measured first, because getHeight returns 0 before
        // layout. For example, a 56px toolbar and a 24px status bar give an 80px toolbar with 24px
        // top padding, so its content sits below the translucent status bar.
        binding.toolbar.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.toolbar.toolbar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        binding.toolbar.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbar.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });

        CommonUtil.setTranslucentStatus(this, true);
    }

    /**
     * 设置WebView相关配置
     */
    private void setupWebSettings() {
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = binding.webView.getSettings();
        // JavaScript must be on for the shareSucess calls and the nativeMethod interface to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置数据库支持
        webSettings.setDatabaseEnabled(true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets some HTTP sub-resources load on HTTPS
            // pages.
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Returning true consumes every long press, so the WebView never starts its own long-press
        // handling.
        binding.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 此处禁止长按事件
                return true;
            }
        });
        // 添加Js Android 通信方法
        if (tagExtra != null && tagExtra.equals("loanDetail")) {
            // Exposes NativeJsInterface to page scripts under the name nativeMethod, only for
            // pages opened with tag "loanDetail".
            binding.webView.addJavascriptInterface(new NativeJsInterface(), "nativeMethod");
        }
        // 设置打开网页回调函数
        binding.webView.setWebChromeClient(new UrlChromeClient());
        binding.webView.setWebViewClient(new UrlWebViewClient());
        binding.webView.setDownloadListener(new FileDownloadListener());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When an ACTIVITY page returns to activity3 while logged in, the user's phone is appended
        // and the page reloads. Because url itself changes, it no longer ends with
        // "activitys/activity3", so later restarts do not append the phone again.
        if (url != null && TextUtils.equals("ACTIVITY", type) && url.endsWith("activitys/activity3")) {
            if (App.instance.isLoggedIn()) {
                url += "?userPhone=" + PrefsUtil.getString("userPhone");
                binding.webView.loadUrl(url, ApiClient.buildCommonParams());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Analytics page tracking runs only for loan detail pages and is paired with the end calls
        // in onPause.
        if (!TextUtils.isEmpty(loanDetail)) {
            MobclickAgent.onPageStart(pageName);
            MobclickAgent.onResume(context);
        }
    }

    private void emptyHook() {

    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Asks for transient audio focus every time the activity pauses; the listener asks again
        // if focus is lost for good while still paused.
        requestAudioFocus();
        if (!TextUtils.isEmpty(loanDetail)) {
            MobclickAgent.onPageEnd(pageName);
            MobclickAgent.onPause(context);
        }
    }

    private void requestAudioFocus() {
        int res = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // 获取焦点成功
            Log.e(tag, "audio focus been granted");
        }
    }

    /**
     * Re-requests focus only on a permanent loss during a pause; transient losses and any loss
     * while resumed are only logged.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.e(tag, "focusChange: " + focusChange);
            // 暂停期间完全失去焦点时重新申请
            if (paused && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                requestAudioFocus();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销eventbus
        EventBus.getDefault().unregister(activity);
        // WebView teardown follows the EventBus unregister; audio focus is abandoned last, so the
        // listener is detached once the activity is gone.
        binding.webView.removeAllViews();
        binding.webView.resumeTimers();
        binding.webView.destroy();
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks WebView history first. A first press on a product page for a
        // logged-in user opens the applied dialog. A held, repeating back event skips the dialog
        // and falls to the finishing branch. Every back key returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            if (currentUrl != null && currentUrl.contains("activitys/activity3?userPhone=")) {
                finish();
            } else {
                binding.webView.goBack();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && !(TextUtils.equals("ACTIVITY", type))
                && App.instance.isLoggedIn() && !TextUtils.equals("HTML", type)) {
            askAppliedThenBack(true);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.equals("launch", fromType)) navigateTo(MainActivity.class);
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // System back walks history the same way as the toolbar; with no history it uses the
        // default behavior and shows no applied dialog.
        if (binding.webView.canGoBack()) {
            if (currentUrl != null && currentUrl.contains("activitys/activity3?userPhone=")) {
                finish();
            } else {
                binding.webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SdCardPath")
    private File createImageFile() {
        File path = Environment.getExternalStorageDirectory();
        File f = new File(path + "/", "IMAGE.jpg");
        // Side effect: resets cameraImagePath to the bare path, which onShowFileChooser then
        // prefixes with "file:".
        cameraImagePath = f.getAbsolutePath();
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return f;
    }

    private class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("URL", "url=" + url);
            // On ACTIVITY pages every navigation is intercepted, because the method ends by
            // returning true. A user who is not logged in is sent to LoginActivity and the page
            // stays where it is.
            if (TextUtils.equals("ACTIVITY", type)) {
                if (!App.instance.isLoggedIn()) {
                    navigateTo(LoginActivity.class);
                } else {
                    if (url.contains("###")) {
                        String[] urlParts = url.split("###");
                        productEId = urlParts[1];
                        loadProductDetail(productEId, true);
                    } else if (url.endsWith("activitys/activity3-share")) {
                        shareRewardPending = true;
                        showSharePicker();
                    } else {
                        // A gotoIndex link triggers navigateBack, and the URL is still loaded in
                        // this view.
                        if (url.endsWith("gotoIndex")) navigateBack();
                        // The load must be started by hand, because returning true stops the
                        // WebView from loading the URL itself.
                        view.loadUrl(url);
                    }
                }
            } else if (URLUtil.isNetworkUrl(url)) {
                // 网页链接和重定向留在本页加载，电话、邮件等链接交给系统应用
                return false;
            } else {
                try {
                    // Non-network schemes such as tel: or mailto: go to a system app; if no app
                    // handles them, the error is only logged.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows the progress bar and logs a begin-load analytics event; title may still be
            // null if neither the extra nor a page title has set it yet.
            binding.progressBar.setVisibility(View.VISIBLE);
            Log.e(tag, "onPageStarted---" + url);

            Map<String, String> map = new HashMap<String, String>();
            map.put("借款产品名称", title);
            MobclickAgent.onEvent(context, "3_loanApplyH5_beginLoad", map);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Records the finished URL for the back handlers before the progress bar is hidden.
            currentUrl = url;
            binding.progressBar.setVisibility(View.GONE);
            Log.e(tag, "onPageFinished---" + url);

            Map<String, String> map = new HashMap<String, String>();
            map.put("借款产品名称", title);
            MobclickAgent.onEvent(context, "3_loanApplyH5_sucLoad", map);
        }
    }

    private class UrlChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Also turns on the crash reporter's JavaScript monitoring for this view on every
            // progress update.
            binding.progressBar.setProgress(newProgress);
            CrashReport.setJavascriptMonitor(view, true);
        }

        @Override
        public void onReceivedTitle(WebView view, String t) {
            super.onReceivedTitle(view, t);
            Log.i("LOG_CAT", "title=" + t);
            // Only the first received title is kept when no title extra was given; titles from
            // later pages do not replace it.
            if (TextUtils.isEmpty(title)) title = t;
            pageHelper.setTitle(false, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            Log.d(tag, "onShowFileChooser");
            // Answers any earlier pending chooser with null, so that WebView request does not wait
            // forever.
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
            }
            filePathCallbacks = filePathCallback;

            // camera
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera intent gets a FileProvider content Uri for IMAGE.jpg as its output, and
            // cameraImagePath gets the matching file: path for reading the result back.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", cameraImagePath);
                } catch (Exception ex) {
                    Log.e("WebViewSetting", "Unable to create Image File", ex);
                }
                if (photoFile != null) {
                    cameraImagePath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(activity, "com.jalrotro.cash.provider", photoFile));
                } else {
                    // The camera option is dropped when no image file could be created.
                    takePictureIntent = null;
                }
            }

            // gallery
            Intent galleryIntent = new Intent(Intent.ACTION_PICK);
            galleryIntent.setType("image/*");
            // The gallery intent is given the same IMAGE.jpg output and path, so cameraImagePath
            // ends up the same after both blocks.
            if (galleryIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    galleryIntent.putExtra("PhotoPath", cameraImagePath);
                } catch (Exception ex) {
                    Log.e("WebViewSetting", "Unable to create Image File", ex);
                }
                if (photoFile != null) {
                    cameraImagePath = "file:" + photoFile.getAbsolutePath();
                    galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(activity, "com.jalrotro.cash.provider", photoFile));
                } else {
                    galleryIntent = null;
                }
            }

            // file
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            // chooser
            Intent[] intentArray;
            // Camera and gallery are offered only when neither was dropped for lack of a file;
            // otherwise the chooser holds only the content picker.
            if (takePictureIntent != null && galleryIntent != null) {
                intentArray = new Intent[]{takePictureIntent, galleryIntent};
            } else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择照片");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            // The pick comes back through onActivityResult under FILE_CHOOSER_REQUEST_CODE, which
            // answers filePathCallbacks.
            startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);

            // Returning true tells the WebView that filePathCallbacks will be answered later.
            return true;
        }

        // 旧版WebView的文件选择回调
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // The three overloads differ only in the arguments they accept; acceptType and capture
            // are ignored, and each one opens the same image content picker under
            // LEGACY_FILE_REQUEST_CODE.
            Log.d(tag, "openFileChooser1");
            filePathCallback = uploadMsg;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            startActivityForResult(Intent.createChooser(i, "照片选择"), LEGACY_FILE_REQUEST_CODE);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            Log.d(tag, "openFileChooser2");
            filePathCallback = uploadMsg;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            startActivityForResult(Intent.createChooser(i, "照片选择"), LEGACY_FILE_REQUEST_CODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.d(tag, "openFileChooser3");
            filePathCallback = uploadMsg;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");

            startActivityForResult(Intent.createChooser(intent, "照片选择"), LEGACY_FILE_REQUEST_CODE);
        }
    }

    /**
     * Downloads are not fetched in-app; the URL is handed to whichever app handles ACTION_VIEW.
     */
    private class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Log.d("tag", "url=" + url);
            Log.d("tag", "userAgent=" + userAgent);
            Log.d("tag", "contentDisposition=" + contentDisposition);
            Log.d("tag", "mimetype=" + mimetype);
            Log.d("tag", "contentLength=" + contentLength);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            Log.e(tag, "onDownloadStart---" + uri);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(tag, "onActivityResult");
        if (requestCode == LEGACY_FILE_REQUEST_CODE) {
            if (filePathCallback != null) {
                Uri r = null;
                if (intent != null && resultCode == RESULT_OK) {
                    r = intent.getData();
                }
                if (r != null) {
                    String path = PathUtil.getPath(this, r);
                    if (!TextUtils.isEmpty(path)) {
                        r = Uri.parse("file:///" + path);
                    }
                }
                filePathCallback.onReceiveValue(r);
                filePathCallback = null;
            }
        } else if (requestCode == FILE_CHOOSER_REQUEST_CODE && filePathCallbacks != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    // If there is not data, then we may have taken a photo
                    if (cameraImagePath != null) {
                        Log.d("camera_photo_path", cameraImagePath);
                        results = new Uri[]{Uri.parse(cameraImagePath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    Log.d("camera_dataString", String.valueOf(dataString));
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            filePathCallbacks.onReceiveValue(results);
            filePathCallbacks = null;
        } else {
            // Any other request code is passed to the share SDK, so it can finish platform
            // authorization and share flows.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Methods here can be called from page scripts as nativeMethod.toLoanDetail(id), which opens
     * ApplyDetailActivity for that product.
     */
    public class NativeJsInterface {
        @JavascriptInterface
        public void toLoanDetail(String productEId) {
            Bundle bundle = new Bundle();
            bundle.putString("productEId", productEId);
            navigateTo(bundle, ApplyDetailActivity.class);
        }
    }

    /**
     * Stores the product info from getLoanDetail. With openApply true it goes straight on to the
     * apply request; errors hide any progress dialog and show a toast.
     */
    private void loadProductDetail(final String productEId, final boolean openApply) {
        bindLifecycle(ApiClient.getApi().getLoanDetail(productEId), new ErrorHandlingSubscriber<LoanDetail>() {
            @Override
            protected void onData(LoanDetail data) {
                productInfo = data.getProductInfo();
                if (openApply) openProductApply();
            }

            @Override
            protected void showError(String msg) {
                AlertUtil.hideProgress();
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Requests an apply link and opens it in a new WebViewActivity titled with the product name.
     * That page gets no type extra, so it behaves as a product page. An exception while building
     * params ends the method before any request or progress dialog.
     */
    private void openProductApply() {
        if (productInfo != null) {
            try {
                Map<String, String> params = buildApplyParams();
                AlertUtil.showProgress(context, "正在获取信息...");
                bindLifecycle(ApiClient.getApi().applyLoan(params), new ErrorHandlingSubscriber<ApplyNow>() {
                    @Override
                    protected void onData(ApplyNow data) {
                        AlertUtil.hideProgress();

                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", data.getJunklink());
                        intent.putExtra("title", productInfo.getProductName());
                        startActivity(intent);
                    }

                    @Override
                    protected void showError(String msg) {
                        AlertUtil.hideProgress();
                        ToastUtil.showToast(msg);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds apply and record params from productInfo, using the start of the quota range as the
     * amount.
     */
    private Map<String, String> buildApplyParams() {
        Map<String, String> params = new HashMap<>();
        params.put("productEId", productInfo.getEid());
        params.put("productId", productInfo.getId() + "");
        params.put("borrowMoney", productInfo.getQutaRangeStart());
        // Entries that are empty, "null" or "0" are dropped. For example, periods "0,30,null" give
        // borrowTimeLimit "30"; periods "0" with units "7,14" give "7". When both lists are empty,
        // units.get(0) throws, and the callers' catch blocks absorb it.
        String[] periodItems = productInfo.getRepaymentPeriod().split(",");
        List<String> periods = new ArrayList<>();
        for (String s : periodItems) {
            if (!TextUtils.isEmpty(s) && !TextUtils.equals("null", s) && !TextUtils.equals("0", s)) {
                periods.add(s);
            }
        }
        String[] unitItems = productInfo.getRepaymentUnit().split(",");
        List<String> units = new ArrayList<>();
        for (String s : unitItems) {
            if (!TextUtils.isEmpty(s) && !TextUtils.equals("null", s) && !TextUtils.equals("0", s)) {
                units.add(s);
            }
        }
        params.put("borrowTimeLimit", periods.size() > 0 ? periods.get(0) : units.get(0));
        // interestWay "0" maps to "0"; every other value maps to "1".
        params.put("calInterestType", productInfo.getInterestWay().equals("0") ? "0" : "1");
        return params;
    }

    /**
     * The dialog's Action1 receives a Boolean. true records the borrow and then leaves, and false
     * just leaves. back chooses between finishing and navigateBack.
     */
    private void askAppliedThenBack(final boolean back) {
        DialogHelper.dismiss();
        DialogHelper.showApplyH5Dialog(activity, false, new Action1() {
            @Override
            public void call(Object applied) {
                onApplyAnswer((Boolean) applied);
            }

            public void onApplyAnswer(Boolean applied) {
                if (applied) {
                    submitThenBack(back);
                } else {
                    handleBack(back);
                }
            }
        });
    }

    /**
     * back true finishes, opening MainActivity first for a launch origin; false hands off to
     * navigateBack.
     */
    private void handleBack(boolean back) {
        if (back) {
            if (TextUtils.equals("launch", fromType)) {
                navigateTo(MainActivity.class);
            }
            finish();
        } else {
            navigateBack();
        }
    }

    /**
     * A launch origin opens MainActivity with behavior "loanList" and finishes. Otherwise it posts
     * GoLoanListEvent, which this activity's own goLoanList subscriber also receives, closing it.
     */
    private void navigateBack() {
        if (TextUtils.equals("launch", fromType)) {
            Bundle bundle = new Bundle();
            bundle.putString("behavior", "loanList");
            navigateTo(bundle, MainActivity.class);
            finish();
        } else {
            EventBus.getDefault().post(new GoLoanListEvent());
        }
    }

    /**
     * Without productInfo it leaves at once. Otherwise it records the borrow and leaves whether
     * the request succeeds or fails.
     */
    private void submitThenBack(final boolean back) {
        if (productInfo == null) {
            handleBack(back);
            return;
        }
        try {
            Map<String, String> params = buildApplyParams();
            bindLifecycle(ApiClient.getApi().recordBorrow(params), new ErrorHandlingSubscriber() {
                @Override
                protected void onData(Object data) {
                    handleBack(back);
                }

                @Override
                protected void showError(String msg) {
                    handleBack(back);
                }
            });
        } catch (Exception e) {
        }
    }

    private PermissionCallback permissionCallback = new PermissionCallback() {

        @Override
        public void onPermissionsGranted() {
            loadPage();
        }

        @Override
        public void onPermissionsDenied(List<String> deniedPermissions, boolean never) {
            // A plain denial shows a dialog that asks again; a never-ask-again denial points to
            // system settings. Neither dialog can be cancelled, and both exit buttons finish the
            // activity.
            if (!never) {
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
                                // Asking again routes the outcome back into this same callback, so
                                // a grant still ends in loadPage.
                                checkPermissions(requiredPermissions, permissionCallback);
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else {
                new AlertFragmentDialog.Builder(activity)
                        .setTitle("温馨提示")
                        .setCancelText("退出")
                        .setCancelListener(new AlertFragmentDialog.OnConfirmListener() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        })
                        .setContent("当前应用缺少必要权限。\n请点击\"设置\"-\"权限\"-打开所需权限。\n" +
                                "最后点击两次后退按钮，即可返回")
                        .setConfirmText("设置")
                        .setConfirmListener(new AlertFragmentDialog.AlertConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Opens the system details page for this package, where the user
                                // can grant the permissions by hand.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        }
    };

    /**
     * 收到跳转借款列表事件时关闭页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goLoanList(GoLoanListEvent event) {
        // Every live WebViewActivity registers for this event in initViews, so one post closes all
        // of them, including the one that posted it from navigateBack.
        finish();
    }
}
