/*
 * Shows one web page in a WebView whose content comes from intent extras. Type "TEXT" renders an
 * HTML shell with an empty contents block and a stylesheet from AppConfig.HOST. Type "HTML" loads
 * the "url" extra, and a missing or other type loads nothing. A title extra fixes the toolbar
 * title; without one, the page's own title fills it. Back presses walk the WebView history before
 * leaving, and the activity passes its restart, resume, pause and destroy on to the WebView.
 */
package com.jalrotro.cash.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ActivityCommonWebviewBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;

/**
 * <p>
 * <p>
 * 描述：公共web页面实现
 */
public class CommonWebActivity extends BaseActivity<ActivityCommonWebviewBinding> {

    /**
     * Set once from intent extras in readExtras; title and type stay null when the
     * extra is absent.
     */
    private String type;
    private String title;
    private String fromType;
    private boolean needAd;

    /**
     * Reloads the page each time the activity returns from being stopped, so content is fetched
     * again after the user comes back from another screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        binding.webView.reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.includedToolbar;
    }

    /**
     * Order matters: extras must be read before loadContent uses title and type, and
     * configWebView (called from setupViews) must apply JavaScript and other settings
     * before loadContent starts the first load.
     */
    @Override
    protected void initViews() {
        readExtras();
        setupViews();
        loadContent();
    }

    private void readExtras() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        fromType = getIntent().getStringExtra("fromType");
        needAd = getIntent().getBooleanExtra("isNeedAd", false);
    }

    private void setupViews() {
        // 工具栏高度加上状态栏高度，并留出状态栏的内边距
        binding.includedToolbar.toolbar.post(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     binding.includedToolbar.toolbar.setLayoutParams(new LinearLayout.LayoutParams
                                                             (ViewGroup.LayoutParams.MATCH_PARENT,
                                                                     binding.includedToolbar.toolbar.getHeight() + DisplayUtil
                                                                             .getStatusBarHeight(context)));
                                                     binding.includedToolbar.toolbar.setPadding(0,
                                                             DisplayUtil.getStatusBarHeight(context),
                                                             0, 0);
                                                 }
                                             }

        );
        binding.includedToolbar.leftImage.setImageResource(R.mipmap.left_blue_arrow);
        binding.includedToolbar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow shares onBackPressed, so it also steps back through web
                // history before leaving.
                onBackPressed();
            }
        });
        CommonUtil.setTranslucentStatus(this, true);
        configWebView();
    }

    private void loadContent() {

        // An empty or absent title extra leaves the title to onReceivedTitle in configWebView.
        if (!TextUtils.isEmpty(title)) {
            pageHelper.setTitle(false, title);
        }

        if (type != null) {
            if (TextUtils.equals("TEXT", type)) {
                // The stylesheet link carries its full host because this shell is loaded with a
                // null base URL; the contents div stays empty.
                String editor = "<!DOCTYPE html>\n" + "<html lang=\"en\">\n" + "<head>\n" + "<meta charset=\"UTF-8\">\n" +
                        "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, " +
                        "maximum-scale=1.0, user-scalable=no\" />\n" + "\t<link href='" + AppConfig.HOST + "/bmar/assets/js/jedit/mobile.edit.css' " +
                        "rel='stylesheet'>\n" + "</head>\n" + "<body>\n" + "<div class='contents'>\n" +
                        "\n" + "</div>\n" + "</body>\n" + "</html>";
                binding.webView.loadDataWithBaseURL(null, editor, "text/html", "UTF-8", null);
            } else if (TextUtils.equals("HTML", type)) {
                // The url extra is read only for this type.
                String url = getIntent().getStringExtra("url");
                binding.webView.loadUrl(url);
            }
        }
    }

    /**
     * The hardware back key is consumed here: it goes back one page when the WebView has history
     * and otherwise finishes the activity, while other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView
                .canGoBack()) {
            binding.webView.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        // Forwarded so the WebView pauses and resumes together with the activity.
        if (binding.webView != null) {
            binding.webView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (binding.webView != null) {
            binding.webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (binding.webView != null) {
            // The WebView is detached from its parent and emptied before destroy, since destroy is
            // meant for a WebView no longer in the view tree.
            ViewGroup parent = (ViewGroup) binding.webView.getParent();
            if (parent != null) {
                parent.removeView(binding.webView);
            }
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }

    }

    private void configWebView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Default zoom follows screen density: high, xhigh and tv get FAR, low gets CLOSE, and
        // medium or any other density, such as 480 dpi, gets MEDIUM.
        int mDensity = dm.densityDpi;
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        binding.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        WebSettings localWebSettings = binding.webView.getSettings();
        localWebSettings.setJavaScriptEnabled(true); // 启用js

        localWebSettings.setAllowFileAccess(false);// //不允许webview访问本地文件
        localWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        localWebSettings.setDomStorageEnabled(true);
        localWebSettings.setUseWideViewPort(true);
        localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        localWebSettings.setLoadWithOverviewMode(true);
        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        localWebSettings.setDatabaseEnabled(true);

        binding.webView.setHorizontalScrollbarOverlay(true);
        binding.webView.setHorizontalScrollBarEnabled(false);// 不可水平滚动
        binding.webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);// 不滚动

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets an https page load some http
            // resources; older versions keep their own default.
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100 and drives the bar, which onPageStarted shows and
                // onPageFinished hides.
                binding.progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
                // The qualified field is needed because the parameter shadows title; the page
                // title is used only when no title extra was given.
                if (TextUtils.isEmpty(CommonWebActivity.this.title)) {
                    pageHelper.setTitle(false, title);
                }
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            // 防止加载网页时调起系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("url", "" + url);
                // 网页链接和重定向留在本页加载，电话、邮件等链接交给系统应用
                if (URLUtil.isNetworkUrl(url)) {
                    return false;
                }
                // A non-network link, such as a tel: link, is opened with ACTION_VIEW. If no app
                // handles it, the exception is only logged, and true is still returned so the
                // WebView never tries to load it itself.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load, so the page or resource is not shown
                // and no prompt is offered.
                handler.cancel();
            }

        });
    }

}
