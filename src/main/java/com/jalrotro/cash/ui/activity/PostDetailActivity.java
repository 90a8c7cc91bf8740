/*
 * Shows one forum post: a header bound from the post-detail API response, a WebView that loads the
 * post body from the server, and a like action that can be used once. The forum id from the
 * launching intent keys both requests and a preferences flag that records whether this post was
 * liked. initViews reads the id first; updating the like state then configures the WebView, and
 * setting up the animation starts the detail request, whose success loads the WebView URL. Back
 * handling walks WebView history before closing, and lifecycle callbacks pass pause, resume and
 * destroy on to the WebView.
 */
package com.jalrotro.cash.ui.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.bean.PostDetail;
import com.jalrotro.cash.binding.ActivityPostDetailBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;

public class PostDetailActivity extends BaseActivity<ActivityPostDetailBinding> {

    /**
     * Whether this post is liked: read from preferences under the forum id, and set true only
     * after a successful like request.
     */
    private boolean isFavorite;
    private String forumId;
    private Animation starAnimation;
    /**
     * Like count parsed from the server response and raised locally after a like, so the label
     * updates without a reload.
     */
    private int likeCount;


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the post body each time the user comes back to this screen.
        binding.webView.reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        // No shared toolbar binding; this screen sizes its own toolbar in initViews.
        return null;
    }

    @Override
    protected void initViews() {
        binding.toolbar.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout so getHeight is measured; the toolbar grows by the status bar
                // height and is padded down by it.
                binding.toolbar.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, binding.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        CommonUtil.setTranslucentStatus(this, true);
        // The order matters: forumId must be set before updateFavoriteState uses it as the
        // preferences key, and before setupAnimation starts the request that sends it.
        readForumId();
        binding.setActivity(this);
        updateFavoriteState();
        setupAnimation();

    }

    private void updateFavoriteState() {
        // The key is the forum id itself, so each post keeps its own flag.
        isFavorite = PrefsUtil.getBoolean(forumId);
        if (isFavorite) {
            binding.ivBrowse.setImageResource(R.mipmap.img_star_pr);
        } else {
            binding.ivBrowse.setImageResource(R.mipmap.img_star_nor);
        }

        // WebView settings are applied here, before loadPostDetail can call loadUrl.
        configureWebView();

    }


    private void readForumId() {
        forumId = getIntent().getStringExtra("forumId");
    }

    private void setupAnimation() {
        starAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_star);

        loadPostDetail();
    }


    private void loadPostDetail() {
        AlertUtil.showProgress(context, "正在请求...");
        bindLifecycle(ApiClient.getApi().getPostDetail(forumId), new ErrorHandlingSubscriber<PostDetail>() {
            @Override
            protected void onData(PostDetail postDetail) {
                AlertUtil.hideProgress();
                // A null response or missing forum info leaves the header and WebView empty, with
                // the progress already hidden.
                if (postDetail != null && postDetail.getForumInfo() != null) {
                    PostDetail.ForumInfo forumInfo = postDetail.getForumInfo();
                    // Counts arrive as strings, and parseInt throws NumberFormatException on text
                    // that is not a number.
                    likeCount = Integer.parseInt(forumInfo.getLike_num());
                    // The shown view count is the server's plus one to count this visit: "41"
                    // becomes "42".
                    forumInfo.setPv_num(Integer.parseInt(forumInfo.getPv_num()) + 1 + "");
                    binding.setForumInfo(forumInfo);
                    // Glide loads the header image into a custom target that sets it as the header
                    // background. setBackground needs API 16; older devices use
                    // setBackgroundDrawable.
                    Glide.with(context).load(forumInfo.getContent_bg_img_url()).placeholder(R.mipmap.img_ph_wide_rectangle).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                binding.layoutPostTop.setBackground(resource);
                            } else {
                                binding.layoutPostTop.setBackgroundDrawable(resource);
                            }
                        }
                    });
                    // The body page comes from AppConfig.HOST with the forum id as a query
                    // parameter.
                    binding.webView.loadUrl(AppConfig.HOST + "/forum/content?" + "forumId=" + forumId);
                }

            }

            @Override
            protected void showError(String msg) {
                AlertUtil.hideProgress();
                ToastUtil.showToast(msg);
            }
        });
    }


    public void onClick(View v) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_star:
                // Only an unliked post can be liked; taps on a liked one do nothing.
                if (!isFavorite) {
                    likePost();
                }
                break;
        }
    }

    private void likePost() {

        // The star animation shows for 1000 ms, whatever the request result.
        binding.ivStarAnim.setVisibility(View.VISIBLE);
        binding.ivStarAnim.startAnimation(starAnimation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.ivStarAnim.setVisibility(View.GONE);
            }
        }, 1000);

        AlertUtil.showProgress(context, "正在请求...");
        bindLifecycle(ApiClient.getApi().likePost(forumId), new ErrorHandlingSubscriber() {
            @Override
            protected void onData(Object t) {
                AlertUtil.hideProgress();
                // Storing true under the forum id keeps the star filled on later visits.
                PrefsUtil.putBoolean(forumId, true);
                isFavorite = true;
                likeCount++;
                binding.tvLikeNum.setText("" + likeCount);
                binding.ivBrowse.setImageResource(R.mipmap.img_star_pr);
            }

            @Override
            protected void showError(String msg) {
                AlertUtil.hideProgress();
                // On failure the flag and the empty star icon are restored, so the user can try
                // again.
                isFavorite = false;
                binding.ivBrowse.setImageResource(R.mipmap.img_star_nor);
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the WebView history and finishes the activity only when
        // none is left; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack();//返回上个页面
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;//已处理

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
        // The WebView's timers and media follow the activity's resume and pause.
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
        // The WebView is detached from its parent and its children are removed before destroy is
        // called.
        if (binding.webView != null) {
            ViewGroup parent = (ViewGroup) binding.webView.getParent();
            if (parent != null) {
                parent.removeView(binding.webView);
            }

            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
    }


    /**
     * 配置WebView
     */
    private void configureWebView() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //适配不同屏幕
        int densityDpi = metrics.densityDpi;
        // High, extra-high and TV densities use FAR, low uses CLOSE, and medium and every other
        // density use MEDIUM.
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            binding.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        binding.webView.getSettings().setDefaultTextEncodingName("UTF-8");// 设置默认为utf-8
        //启用支持javascript
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);// 如果访问的页面中使用了JavaScript脚本那么则需要设置
        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存模式
        settings.setDomStorageEnabled(true); //开启DOM storage API功能
        // A wide viewport together with overview mode lays the page out at its own width and
        // scales it down to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持js脚本弹窗
        settings.setDatabaseEnabled(true);  //开启database storage API功能
        // setMixedContentMode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 管理WebView处理各种通知、请求事件
        binding.webView.setWebChromeClient(new WebChromeClient());
        // Page navigation and loading otherwise keep the default WebViewClient behaviour.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });   // 管理WebView加载数据过程中的各种操作

    }

}
