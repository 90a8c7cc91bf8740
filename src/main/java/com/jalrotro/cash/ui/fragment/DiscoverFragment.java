/*
 * Builds the discovery tab, a pull-to-refresh list of forum posts with a fixed header of shortcut
 * links and a footer section of activity banners. Each refresh sends two requests that run
 * independently: loadPosts replaces the post rows, and loadActivities rebuilds every footer view
 * from the activity list. The header layout and the fragment layout are bound to this fragment, so
 * their clicks reach onClick, which opens web pages and records analytics events. After the first
 * successful post load, every onResume triggers a new refresh.
 */
package com.jalrotro.cash.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.R;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.binding.DiscoverFragmentBinding;
import com.jalrotro.cash.binding.LayoutDiscoverRvTopBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.bean.ActivityVo;
import com.jalrotro.cash.bean.Posts;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.CommonWebActivity;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;
import com.jalrotro.cash.ui.activity.CommonActivity;
import com.jalrotro.cash.ui.activity.PostsActivity;
import com.jalrotro.cash.ui.activity.WebViewActivity;
import com.jalrotro.cash.ui.adapter.DiscoverAdapter;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DensityUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.ImageLoader;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverFragment extends BaseFragment<DiscoverFragmentBinding>
        implements OnRefreshListener {

    private DiscoverAdapter adapter;
    /**
     * Only two posts are requested per refresh, and pageNum is always reset to 1, so the list
     * never shows more than one page.
     */
    private int pageSize = 2;
    private int pageNum = 1;
    private Posts posts;
    private boolean firstLoad = true;
    /**
     * Set after the first successful post load; onResume refreshes only when it is true, so the
     * initial load is not repeated when the fragment first resumes.
     */
    private boolean loaded;
    /**
     * The activity request always asks for page 1 with up to 30 entries, since neither field is
     * changed anywhere.
     */
    private int activitySize = 30; //活动专区分页大小初始值
    private int activityPage = 1; //活动专区初始值

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbarLayout;
    }

    @Override
    protected void initViews() {
        pageHelper.setTitle(false, "发现");
        // Binding the fragment lets the layout's click handlers call onClick.
        binding.setFragment(this);
        setupRecycler();
        refreshOnStart();
    }

    private void setupRecycler() {
        // Posted so the toolbar has been measured. Its height is then increased by the status bar
        // height, and the same amount is added as top padding, so its content sits below the
        // status bar.
        binding.toolbarLayout.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.toolbarLayout.toolbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        binding.toolbarLayout.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbarLayout.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        binding.pullRecycle.swipeToLoadLayout.setOnRefreshListener(this);
        // This list only refreshes, so load-more is turned off from the start.
        binding.pullRecycle.swipeToLoadLayout.setLoadingMore(false);
        binding.pullRecycle.swipeToLoadLayout.setLoadMoreEnabled(false);
        binding.pullRecycle.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DiscoverAdapter();
        // The header is inflated and bound separately, because it is added to the adapter rather
        // than to the fragment layout.
        View topView = LayoutInflater.from(context).inflate(R.layout.layout_discover_rv_top, null);
        topView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutDiscoverRvTopBinding rvTopBinding = DataBindingUtil.bind(topView);
        // The header layout's own click bindings also lead to onClick.
        rvTopBinding.setFragment(this);
        rvTopBinding.tvMorePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "交流专区");
                bundle.putString("tag", "CommunicationFragment");
                navigateTo(bundle, CommonActivity.class);
            }
        });
        adapter.addHeaderView(topView);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(View view, int position) {
                                               // isFastClick filters rapid repeated taps so a
                                               // double tap does not open two post screens.
                                               if (CommonUtil.isFastClick()) {
                                                   return;
                                               }
                                               Map<String, String> map = new HashMap<>();
                                               // The post's title goes into the analytics event,
                                               // and its id is passed as the "forumId" string
                                               // extra.
                                               map.put("item_Article", adapter.getData().get(position).getTitle());
                                               MobclickAgent.onEvent(context, "SYJ_DISCOVER_ITEM", map);
                                               Intent intent = new Intent(context, PostsActivity.class);
                                               intent.putExtra("forumId", adapter.getData().get(position).getId() + "");
                                               startActivity(intent);
                                           }
                                       }
        );
        binding.pullRecycle.recyclerView.setAdapter(adapter);
        // Load-more is already off, so the listener registered here has no pages to fetch.
        addLoadMoreListener(binding.pullRecycle.swipeToLoadLayout, binding.pullRecycle.recyclerView);

    }

    private void refreshOnStart() {
        autoRefresh();

    }

    /**
     * Posted so the swipe layout is attached before it is put into the refreshing state; onRefresh
     * is the refresh listener registered on that layout in setupRecycler.
     */
    public void autoRefresh() {
        binding.pullRecycle.swipeToLoadLayout.post(new Runnable() {
            @Override public void run() {
                binding.pullRecycle.swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Called through data binding by the header and fragment layouts. Each known view opens its
     * page on the host given by AppConfig.HOST; an unknown id opens nothing but still sends the
     * analytics event, with an empty map.
     */
    public void onClick(View view) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_banner:
                map.put("item_Article", "贷款攻略");
                openWebPage("贷款攻略", AppConfig.HOST + "/loanStrategy");
                break;
            case R.id.layout_loan_communicate:
                map.put("item_Article", "贷款交流");
                openWebPage("贷款交流", AppConfig.HOST + "/loanInterflow");
                break;
            case R.id.layout_new_guide:
                map.put("item_Article", "新手指南");
                openWebPage("新手指南", AppConfig.HOST + "/noviceGuidance");
                break;
        }
        MobclickAgent.onEvent(context, "SYJ_DISCOVER_ITEM", map);
    }

    /**
     * The page is opened as "HTML" content with the "isNeedAd" flag set, reading the title and URL
     * from the extras.
     */
    private void openWebPage(String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", "HTML");
        intent.putExtra("url", url);
        intent.putExtra("isNeedAd", true);
        startActivity(intent);
    }

    private void loadPosts() {

        bindLifecycle(ApiClient.getApi().getPostList(pageNum + "", pageSize + ""),
                new ErrorHandlingSubscriber<Posts>() {
                    @Override
                    protected void onData(final Posts returnData) {
                        // Stopping the refresh animation here, and not in loadActivities, ties the
                        // spinner to the post request only.
                        stopRefreshing(binding.pullRecycle.swipeToLoadLayout);
                        loaded = true;
                        // Rows are replaced only when the full response chain is present; a null
                        // response keeps the old rows, although loaded is still set.
                        if (returnData != null && returnData.getPage() != null && returnData.getPage().getList() != null) {
                            adapter.clear();
                            adapter.addData(returnData.getPage().getList());
                        }
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        stopRefreshing(binding.pullRecycle.swipeToLoadLayout);
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    private void loadActivities() {
        // The app's version name is sent with the request.
        bindLifecycle(ApiClient.getApi().getActivityList(CommonUtil.getVersionName(activity), activityPage + "", activitySize + ""),
                new ErrorHandlingSubscriber<ActivityVo>() {
                    @Override
                    protected void onData(ActivityVo activityVo) {
                        AlertUtil.hideProgress();
                        // All footers are removed first, so the repeated refreshes from onResume
                        // do not stack duplicate titles and banners; an empty or missing list
                        // leaves the footer area empty.
                        if (adapter.getFooterCount() > 0) {
                            adapter.removeFooterViews();
                        }
                        List<ActivityVo.Page.ActVo> acts = activityVo != null && activityVo.getPage() != null
                                ? activityVo.getPage().getList() : null;
                        if (acts != null && !acts.isEmpty()) {
                            // 15dp is converted to pixels once and used for the title padding and
                            // the banner margins.
                            int padding = DensityUtil.dpToPx(activity, 15);
                            //活动专区标题
                            TextView tvActs = new TextView(activity);
                            tvActs.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            tvActs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            tvActs.setTextColor(0xff4a4a4a);
                            tvActs.setText("活动专区");
                            tvActs.setPadding(padding, padding, 0, DensityUtil.dpToPx(activity, 10));
                            adapter.addFooterView(tvActs);
                            //活动列表
                            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.
                                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(activity, 90));
                            params.setMargins(padding, 0, padding, padding);
                            for (int i = 0; i < acts.size(); i++) {
                                final ImageView iv = new ImageView(activity);
                                iv.setLayoutParams(params);
                                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                final ActivityVo.Page.ActVo act = acts.get(i);
                                // linkUrl holds "url,type"; without a type the image opens nothing
                                String joinUrl = act.getLinkUrl();
                                // Example: "abc,2" gives url "abc" and type "2". "abc" alone gives
                                // url "abc" and an empty type.
                                String[] split = joinUrl.split(",");
                                final String url = split[0];
                                final String type = split.length > 1 ? split[1] : "";
                                iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (CommonUtil.isFastClick()) {
                                            return;
                                        }
                                        // An analytics event is sent for any non-empty type, but
                                        // only types "1" and "2" navigate.
                                        if (!TextUtils.isEmpty(type)) {
                                            Map<String, String> map = new HashMap<String, String>();
                                            map.put("item_activity", act.getActiveTitle() + "");
                                            MobclickAgent.onEvent(context, "SYJ_DISCOVER_ITEM", map);
                                            if (type.equals("1")) {
                                                Bundle bd = new Bundle();
                                                // Links ending in "?param=activityEnd" or
                                                // "activitys/activity3" open as "ACTIVITY" pages
                                                // carrying share fields. Any other type-1 link opens
                                                // as a plain "HTML" page.
                                                if (url.endsWith("?param=activityEnd") || url.endsWith("activitys/activity3")) {
                                                    if (url.endsWith("activitys/activity3")) {
                                                        // For the activity3 page, a logged-in user's stored
                                                        // phone is appended as a query parameter; when
                                                        // logged out, the URL is passed unchanged.
                                                        if (App.instance.isLoggedIn()) {
                                                            bd.putString("url", url + "?userPhone=" + PrefsUtil.getString("userPhone"));
                                                        } else {
                                                            bd.putString("url", url);
                                                        }
                                                    } else {
                                                        bd.putString("url", url);
                                                    }
                                                    bd.putString("activeTitle", act.getActiveTitle());
                                                    bd.putString("shareContent", act.getShareContent());
                                                    bd.putString("shareFlag", act.getShareFlag());
                                                    bd.putString("shareTitle", act.getShareTitle());
                                                    // The share image is the activity image path
                                                    // prefixed with AppConfig.HOST, the same URL the
                                                    // banner loads.
                                                    bd.putString("shareImage", AppConfig.HOST + act.getImgUrl());
                                                    bd.putString("shareUrl", act.getShareUrl());
                                                    bd.putString("type", "ACTIVITY");
                                                } else {
                                                    bd.putString("type", "HTML");
                                                    bd.putString("url", url);
                                                }
                                                navigateTo(bd, WebViewActivity.class);
                                            } else if (type.equals("2")) {
                                                Bundle bd = new Bundle();
                                                // For type "2", the first field of linkUrl is a
                                                // product id and not a URL, and it is passed as
                                                // "productEId".
                                                bd.putString("productEId", url + "");
                                                navigateTo(bd, ApplyDetailActivity.class);
                                            }
                                        }
                                    }
                                });
                                // The banner image path is resolved against AppConfig.HOST.
                                ImageLoader.loadImage(activity, AppConfig.HOST + acts.get(i).getImgUrl(), iv);
                                adapter.addFooterView(iv);
                            }
                        }
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        AlertUtil.hideProgress();
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // pageNum is reset to 1, and both sections reload together on every refresh.
        pageNum = 1;
        loadPosts();
        loadActivities();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发现");
        // Without the loaded check, the first resume would start a second load alongside the one
        // started from initViews.
        if (loaded) {
            onRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onPageEnd in onStop pairs with onPageStart in onResume to bracket the time spent on this
        // page.
        MobclickAgent.onPageEnd("发现");
    }
}
