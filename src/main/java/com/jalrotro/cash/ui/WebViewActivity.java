/*
 * Hosts a loan product page in a WebView, configured from the Intent extras that initViews reads.
 * initWebView sets zoom, layout, storage and user-agent options, then attaches three handlers:
 * WebProgressClient for the progress bar and title, WebPageClient for load analytics and
 * certificate errors, and DownloadHandler for file links. It then loads url with the common
 * request headers. When the tag extra is "loanDetail", page script can call JavaMethod to open a
 * product's apply screen. Page-view analytics run from onResume and onPause only when loanDetail
 * is non-empty, and a back press walks the WebView history before closing the screen.
 */
package com.jalrotro.cash.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ActivityWebviewBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.net.ApiClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/***
 * 贷款产品H5详情的WebView
 */
public class WebViewActivity extends BaseActivity<ActivityWebviewBinding>{
    /**
     * Set once from Intent extras in initViews, and any of them may be null. title overrides the
     * page's own title, url is the page to load, tag2 controls whether the JS bridge is added, and
     * loanDetail controls whether page views are recorded.
     */
    private String loanDetail, title, url, tag2;
    private final String pageName = "借款产品H5页";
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
        // Posted so it runs after layout, when getHeight returns the measured toolbar height. The
        // toolbar then grows by the status bar height and pads its top by the same amount, which
        // keeps its content below the translucent status bar set next. For example, a 56px toolbar
        // under a 24px status bar becomes 80px tall with 24px of top padding.
        binding.toolbar.toolbar.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams llParams=new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,binding.toolbar.toolbar.getHeight()+ DisplayUtil.getStatusBarHeight(context));
                binding.toolbar.toolbar.setLayoutParams(llParams);
                binding.toolbar.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);

            }
        });
        CommonUtil.setTranslucentStatus(this, true);
        loanDetail = getIntent().getStringExtra("loanDetail");
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        tag2 = getIntent().getStringExtra("tag");
        initWebView();
    }
    /**
     * 配置并加载 WebView
     */
    @SuppressLint("NewApi")
    private void initWebView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // densityDpi selects the default zoom: high, extra-high and TV densities get FAR, low
        // density gets CLOSE, and medium or any other value, such as 480 dpi, falls through to
        // MEDIUM.
        final int density = dm.densityDpi;
        if (density == DisplayMetrics.DENSITY_HIGH) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (density == DisplayMetrics.DENSITY_LOW) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_TV) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        binding. webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        binding.webView.getSettings().setSupportZoom(true);
        // 这里设置是设置显示缩放按钮
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // The user agent is replaced outright rather than extended, so pages see only this prefix
        // followed by the app's version name.
        binding.webView.getSettings().setUserAgentString("MYYD/" + CommonUtil.getVersionName(WebViewActivity.this));

        binding.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //设置支持javascript打开新的窗口
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Mixed content mode exists only from Lollipop on; older versions keep the WebView
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Returning true consumes every long press, so the WebView's own long-press handling, such
        // as text selection, never starts.
        binding.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient());
        // The bridge object is exposed to page script as nativeMethod only for pages opened with
        // tag "loanDetail"; other pages cannot reach JavaMethod.
        if (null != tag2 && tag2.equals("loanDetail")) {
            //添加与JS交互的java对象JavaMethod
            binding.webView.addJavascriptInterface(new JavaMethod(), "nativeMethod");
        }

        // A WebView keeps only one chrome client, so this one replaces the plain WebChromeClient
        // set above and is the one that drives progress and title.
        binding.webView.setWebChromeClient(new WebProgressClient());
        binding.webView.setWebViewClient(new WebPageClient());
        //添加下载监听
        binding.webView.setDownloadListener(new DownloadHandler());
        // The map from buildCommonParams is sent as extra HTTP headers on this first request only;
        // navigations inside the page do not carry them.
        binding.webView.loadUrl(url, ApiClient.buildCommonParams());
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are recorded only when a loanDetail extra was passed. onPause checks
        // the same condition, so every start has a matching end.
        if (!TextUtils.isEmpty(loanDetail)) {
            MobclickAgent.onPageStart(pageName);
            MobclickAgent.onResume(context);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(loanDetail)) {
            MobclickAgent.onPageEnd(pageName);
            MobclickAgent.onPause(context);
        }
    }
    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }
    /**
     * 网页可后退时先后退，否则关闭页面
     */
    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Mirrors loading progress, from 0 to 100, on progressBar, and sets the toolbar title with a
     * back action.
     */
    private class WebProgressClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            binding.progressBar.setProgress(newProgress);
        }
        @Override
        public void onReceivedTitle(WebView view, String Ptitle) {
            super.onReceivedTitle(view, Ptitle);
            // A non-empty title extra always wins. Otherwise the page's reported title is shown,
            // and it can change as the user navigates.
            if (TextUtils.isEmpty(title)) {
                pageHelper.setTitleWithBack(Ptitle);
            } else {
                pageHelper.setTitleWithBack(title);
            }

        }
    }

    private class WebPageClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            handler.cancel();// 证书校验失败时不再加载
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is shown at each page start and hidden in onPageFinished. Both callbacks
            // also log an analytics event keyed by the product title, which may be null.
            binding.progressBar.setVisibility(View.VISIBLE);
            Log.e(tag, "onPageStarted---" + url);
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("借款产品名称", title);
            MobclickAgent.onEvent(context, "3_loanApplyH5_beginLoad", map2);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            Log.e(tag, "onPageFinished---" + url);
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("借款产品名称", title);
            MobclickAgent.onEvent(context, "3_loanApplyH5_sucLoad", map2);
        }
    }

    public class JavaMethod {
    @JavascriptInterface
    public void toLoanDetail(String productId) {
        Bundle bundle = new Bundle();
        // The id from the page is passed to ApplyDetailActivity under the key productEId.
        bundle.putString("productEId", productId);
        navigateTo(bundle, ApplyDetailActivity.class);
    }
}
    /**
     * Instead of downloading inside the app, hands the URL to whichever activity handles
     * ACTION_VIEW for it; the other values are only logged.
     */
    private class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Log.d("tag", "url=" + url);
            Log.d("tag", "userAgent=" + userAgent);
            Log.d("tag", "contentDisposition=" + contentDisposition);
            Log.d("tag", "mimetype=" + mimetype);
            Log.d("tag", "contentLength=" + contentLength);
            Uri uri = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
    }

}
