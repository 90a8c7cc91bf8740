/*
 * Shows one forum post chosen by the "forumId" intent extra. initViews reads the id, reads the
 * saved like state (which also configures the WebView) and then starts the post-detail request. On
 * success, that request binds the post info, fills the optional advert bar and the header
 * background through Glide, and loads the post's HTML page into the WebView. Liking sends one
 * request per post; on success it stores a flag under the forumId key, so the star stays pressed
 * on later visits. Back presses walk the WebView history before closing, and a GoLoanListEvent
 * closes the screen.
 */
package com.jalrotro.cash.ui.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.bean.PostDetail;
import com.jalrotro.cash.binding.ActivityPostsBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.event.GoLoanListEvent;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostsActivity extends BaseActivity<ActivityPostsBinding> {

    /**
     * Null when the extra is absent. It is the API parameter for detail and like requests, the
     * preference key for the like flag, and part of the content URL.
     */
    private String forumId;
    /**
     * Loaded once in setupAnimation and replayed on every successful like.
     */
    private Animation starAnimation;
    /**
     * Mirrors the stored like flag. While true, star taps send no request.
     */
    private boolean isFavorite;
    /**
     * Parsed from the server's like_num and incremented locally after each successful like.
     */
    private int likeNum;
    /**
     * Stays null until post detail arrives. It feeds both the top advert bar and the layout_ad
     * click routing.
     */
    private PostDetail.ForumAdvertInfo advertInfo;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whatever page the WebView currently shows. The post detail is not fetched again,
        // so values bound from the API keep their earlier state.
        binding.webView.reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_posts;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        // No shared toolbar binding; back is handled by the layout's own iv_back view in onClick.
        return null;
    }

    @Override
    protected void initViews() {
        //注册
        EventBus.getDefault().register(activity);

        // Runs after layout so getHeight is measured. It adds the status bar height to both the
        // height and the top padding, e.g. 48 px + 24 px gives a 72 px view with 24 px top
        // padding, keeping the icon below the translucent status bar set next.
        binding.ivMore.post(new Runnable() {
            @Override
            public void run() {
                binding.ivMore.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        binding.ivMore.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.ivMore.setPadding(binding.ivMore.getPaddingLeft(), DisplayUtil.getStatusBarHeight(context), binding.ivMore.getPaddingRight(), 0);
            }
        });
        CommonUtil.setTranslucentStatus(this, true);
        // Must run before updateFavoriteState and setupAnimation, both of which use forumId.
        readForumId();
        binding.setActivity(this);
        updateFavoriteState();
        setupAnimation();
    }

    private void updateFavoriteState() {
        //本地查询该文章是否被点赞过
        isFavorite = PrefsUtil.getBoolean(forumId);
        if (isFavorite) {
            // The star shows its state: pressed image when liked, normal image otherwise.
            binding.ivStar.setImageResource(R.mipmap.img_star_pr);
        } else {
            binding.ivStar.setImageResource(R.mipmap.img_star_nor);
        }
        // The WebView is configured here, before setupAnimation starts the request whose success
        // calls loadUrl.
        initWebView();
    }

    private void readForumId() {
        Intent intent = getIntent();
        forumId = intent.getStringExtra("forumId");
    }

    private void setupAnimation() {
        // Loaded before the request starts, so it exists before any like can succeed.
        starAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_star);
        //请求文章详情
        loadPostDetail();
    }

    private void loadPostDetail() {
        // Both onData and showError hide this progress dialog.
        AlertUtil.showProgress(context, "正在请求...");
        bindLifecycle(
                ApiClient.getApi().getPostDetail(forumId), new ErrorHandlingSubscriber<PostDetail>() {
                    @Override
                    protected void onData(PostDetail data) {
                        AlertUtil.hideProgress();
                        // If data or its forum info is null, only the progress is hidden: nothing
                        // is bound and the WebView stays empty.
                        if (data != null && data.getForumInfo() != null) {
                            advertInfo = data.getForumAdvertInfo();
                            // The bar is shown only when a bottom advert image URL is present;
                            // otherwise it is set to GONE.
                            if (advertInfo != null && !TextUtils.isEmpty(advertInfo.getBottomAdvertImgUrl())) {
                                binding.flTopBar.setVisibility(View.VISIBLE);
                                binding.tvAdTitle.setText(advertInfo.getBottomAdvertTitle());
                                // The image becomes the bar's background through a SimpleTarget,
                                // not an ImageView source.
                                Glide.with(context).load(advertInfo.getBottomAdvertImgUrl())
                                        .placeholder(R.mipmap.img_ph_wide_rectangle)
                                        .into(new SimpleTarget<GlideDrawable>() {
                                            @Override
                                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                // setBackground exists from API 16; older devices
                                                // use setBackgroundDrawable.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    binding.flTopBar.setBackground(resource);
                                                } else {
                                                    binding.flTopBar.setBackgroundDrawable(resource);
                                                }
                                            }
                                        });
                            } else {
                                binding.flTopBar.setVisibility(View.GONE);
                            }

                            PostDetail.ForumInfo forumInfo = data.getForumInfo();
                            // like_num must be a decimal integer string.
                            likeNum = Integer.parseInt(forumInfo.getLike_num());
                            // The view count is raised by one locally before binding, e.g. "41"
                            // becomes "42".
                            forumInfo.setPv_num(Integer.parseInt(forumInfo.getPv_num()) + 1 + "");
                            binding.setForumInfo(forumInfo);
                            Glide.with(context).load(forumInfo.getContent_bg_img_url())
                                    .placeholder(R.mipmap.img_ph_wide_rectangle)
                                    .into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                binding.layoutPostTop.setBackground(resource);
                                            } else {
                                                binding.layoutPostTop.setBackgroundDrawable(resource);
                                            }
                                        }
                                    });

                            // The same page is reloaded by onRestart.
                            String fUrl = AppConfig.HOST + "/forum/content?forumId=" + forumId;
                            binding.webView.loadUrl(fUrl);
                        }
                    }

                    @Override
                    protected void showError(String message) {
                        AlertUtil.hideProgress();
                        ToastUtil.showToast(message);
                    }
                });
    }

    public void onClick(View view) {
        // Taps judged too fast by isFastClick are dropped.
        if (CommonUtil.isFastClick()) return;

        switch (view.getId()) {
            case R.id.iv_star:
                //添加点赞
                if (!isFavorite) {
                    addFavorite();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_ad:
                //底部广告栏点击处理
                int bottomAdvertType = advertInfo.getBottomAdvertType();
                if (bottomAdvertType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "HTML");
                    bundle.putString("url", advertInfo.getBottomAdvertLinkUrl());
                    navigateTo(bundle, WebViewActivity.class);
                } else if (bottomAdvertType == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("productEId", advertInfo.getBottomAdvertLinkUrl());
                    navigateTo(bundle, ApplyDetailActivity.class);
                }
                break;
        }
    }

    /**
     * 给文章点赞
     */
    private void addFavorite() {
        AlertUtil.showProgress(context, "正在请求...");
        bindLifecycle(
                ApiClient.getApi().likePost(forumId), new ErrorHandlingSubscriber() {
                    @Override
                    protected void onData(Object data) {
                        AlertUtil.hideProgress();
                        // The overlay star shows, animates, and is hidden again after 1000 ms by a
                        // Handler created on the main thread.
                        binding.ivStarAnim.setVisibility(View.VISIBLE);
                        binding.ivStarAnim.startAnimation(starAnimation);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                binding.ivStarAnim.setVisibility(View.GONE);
                            }
                        }, 1000);
                        // The flag is saved first, so reopening this post shows the pressed star
                        // even after the app restarts.
                        PrefsUtil.putBoolean(forumId, true);
                        isFavorite = true;
                        ++likeNum;
                        // Shown directly, e.g. 12 becomes "13".
                        binding.tvLikeNum.setText(likeNum + "");
                        binding.ivStar.setImageResource(R.mipmap.img_star_pr);
                    }

                    @Override
                    protected void showError(String message) {
                        AlertUtil.hideProgress();
                        // On failure the state is reset to not liked, so the star can be tapped
                        // again.
                        isFavorite = false;
                        binding.ivStar.setImageResource(R.mipmap.img_star_nor);
                        ToastUtil.showToast(message);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one step back in WebView history when possible, otherwise it finishes. Both
        // cases return true to consume the key, and other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) {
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
        // Same history-first rule for back presses that reach onBackPressed.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        // Keeps the WebView's own pause and resume in step with the activity.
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
        EventBus.getDefault().unregister(activity);
        if (binding.webView != null) {
            // The WebView is detached from its parent and cleared before destroy.
            ViewGroup parent = (ViewGroup) binding.webView.getParent();
            if (parent != null) {
                parent.removeView(binding.webView);
            }
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
    }

    private void initWebView() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // DisplayMetrics density mapping: high, xhigh and TV map to FAR, low maps to CLOSE, and
        // medium or any other density maps to MEDIUM.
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

        WebSettings webSettings = binding.webView.getSettings();
        // Enables JavaScript, DOM storage and the database, and disables file access.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        // Together with overview mode, this fits the page width to the screen.
        webSettings.setUseWideViewPort(true);//设定适配屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设定适配HTML文字自动缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21 (Lollipop).
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // An empty subclass, so every WebChromeClient callback keeps its default behavior.
        binding.webView.setWebChromeClient(new WebChromeClient() {
        });

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so pages with certificate errors are not shown.
                handler.cancel();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goLoanList(GoLoanListEvent event) {
        // Delivered on the main thread; it only closes this screen.
        finish();
    }
}
