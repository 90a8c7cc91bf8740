/*
 * Shows the home screen and fills it from a single home-data request. initViews binds the layout,
 * builds the banner pager and two product-list adapters, then starts the first load. Each later
 * pull-to-refresh repeats the same load. Every successful response replaces the banners, the
 * rolling notices and both product lists, and re-attaches their click handlers. onClick maps each
 * tapped view to a target screen and records an analytics event on the way. The three adapter
 * fields are created once and reused by every load, so the views must be set up before any
 * response is handled.
 */
package com.jalrotro.cash.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.R;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.binding.HomeFragmentBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.bean.Banner;
import com.jalrotro.cash.bean.Home;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.ui.WebViewActivity;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;
import com.jalrotro.cash.ui.activity.LoanListActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.MessageCenterActivity;
import com.jalrotro.cash.ui.activity.RecommendLoanActivity;
import com.jalrotro.cash.ui.activity.SearchProductActivity;
import com.jalrotro.cash.ui.adapter.HomeListAdapter;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.ImageLoader;
import com.jalrotro.cash.util.PinyinUtil;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.LoopViewPagerAdapter;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnRefreshListener because setupViews registers this fragment as the swipe layout's
 * refresh listener, which routes each pull to onRefresh.
 */
public class HomeFragment extends BaseFragment<HomeFragmentBinding> implements OnRefreshListener {

    /**
     * Created once in setupViews. Each response with a non-empty banner list gives it new banners
     * and a new click listener; otherwise it keeps the previous ones.
     */
    private LoopViewPagerAdapter bannerAdapter;    //首页轮播
    /**
     * Reused across refreshes. loadHomeData empties it before adding the new rows, so rows never
     * pile up.
     */
    private HomeListAdapter plateAdapter1; //产品列表一
    private HomeListAdapter plateAdapter2; //产品列表二


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        // The cast throws if the host is not MainActivity. The stored activity is later used for
        // the version name and the image caches.
        activity = (MainActivity) getActivity();

        // setupViews must run before initData, because the response handler calls methods on the
        // adapters it creates and would fail on null fields.
        setupViews();

        initData();
    }

    private void setupViews() {
        // 状态栏高度加到标题栏上
        binding.toolbar.post(new Runnable() {
            @Override
            public void run() {
                // Replaces the toolbar's layout params with new LinearLayout params that keep full
                // width and the enlarged height.
                binding.toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, binding.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });

        bannerAdapter = new LoopViewPagerAdapter(binding.viewPager, binding.indicatorLayout);
        bannerAdapter.setPlaceholderRes(R.mipmap.banner);
        bannerAdapter.setDotResources(R.drawable.shape_indicator_select, R.drawable.shape_indicator_select);

        // Each product list gets its own LinearLayoutManager and adapter. A layout manager can
        // serve only one RecyclerView.
        binding.plateList1.setLayoutManager(new LinearLayoutManager(context));
        plateAdapter1 = new HomeListAdapter();
        binding.plateList1.setAdapter(plateAdapter1);

        binding.plateList2.setLayoutManager(new LinearLayoutManager(context));
        plateAdapter2 = new HomeListAdapter();
        binding.plateList2.setAdapter(plateAdapter2);

        //下拉
        binding.swipeToLoadLayout.setOnRefreshListener(this);

    }

    private void initData() {
        //首页
        loadHomeData();
    }

    /**
     * Dispatches by comparing the tapped view with the bound views in order. Anything unmatched
     * falls through to the loan-amount switch, and an id outside that switch does nothing.
     */
    public void onClick(View v) {
        // Drops taps that come too soon after the previous one, so a double tap does not open two
        // screens.
        if (CommonUtil.isFastClick()) {
            return;
        }

        if (v.equals(binding.imageBack)) {   //消息中心
            // The message center needs a session, so a logged-out user goes to login instead.
            if (App.instance.isLoggedIn()) {  //判断是否登录
                navigateTo(MessageCenterActivity.class);
            } else {
                navigateTo(LoginActivity.class);
            }
        } else if (v.equals(binding.frameLayout2)) {   //我要贷款
            MobclickAgent.onEvent(context, "1_sy_wydk_click");
            navigateTo(RecommendLoanActivity.class);
        } else if (v.equals(binding.frameLayout1)) { //额度查询
            MobclickAgent.onEvent(context, "1_sy_cced_click");
            Bundle bundle = new Bundle();
            // The amount query is a web page: the configured host plus a fixed path. The tag tells
            // the web screen which context it was opened from.
            bundle.putString("url", AppConfig.HOST + "/productinfo/measuringAmount?thebrowser=ANDRIOD");
            bundle.putString("tag", "loanDetail");
            navigateTo(bundle, WebViewActivity.class);
        } else if (v.equals(binding.layoutBanner)) {   //轮播公告
            // Only navigates when the roll view has content and its current position indexes
            // inside it. An empty or shorter list ignores the tap rather than throwing on get.
            if (binding.rollView.getContent() != null && binding.rollView.getContent().size() > binding.rollView.getPosition()) {
                Map<String, String> map = new HashMap<>();
                map.put("News", "" + binding.rollView.getPosition());
                MobclickAgent.onEvent(context, "SYJ_JKTJ_NEWERS", map);
                MobclickAgent.onEvent(context, "2_LoanApply_sy_broadcast");
                Bundle bundle = new Bundle();
                // The link URL of the notice now shown is passed as the product id for the detail
                // screen.
                bundle.putString("productEId", binding.rollView.getContent().get(binding.rollView.getPosition()).getLinkUrl());
                bundle.putString("2_LoanApply_sy_broadcast", "2_LoanApply_sy_broadcast");
                navigateTo(bundle, ApplyDetailActivity.class);
            }
        } else if (v.equals(binding.textViewFifth)) { //贷款超市-借款超市
            MobclickAgent.onEvent(context, "SYJ_JKCS_LOANSORT");
            ((MainActivity) getActivity()).selectTab(R.id.tab_loan);
        } else {
            // The map and intent are built before the switch, so an unmatched id just leaves them
            // unused.
            Map<String, String> map = new HashMap<>();
            Intent intent = new Intent(context, LoanListActivity.class);
            Bundle bundle;
            switch (v.getId()) {
                // Each amount band passes its title, an empty productType and a band key from one
                // to four inside a nested bundle under "parameter". For example, the 2k–5k view
                // sends indexMoneyType "two".
                case R.id.tv_below_2k:   //2k以下
                    map.put("LoanType", "2千以下");
                    MobclickAgent.onEvent(context, "SYJ_JKTJ_LOANMONEY", map);
                    bundle = new Bundle();
                    bundle.putString("title", "2千以下");
                    bundle.putString("productType", "");
                    bundle.putString("indexMoneyType", "one");
                    intent.putExtra("parameter", bundle);
                    startActivity(intent);
                    break;
                case R.id.tv_2k_5k:      //2k-5k
                    map.put("LoanType", "2千-5千");
                    MobclickAgent.onEvent(context, "SYJ_JKTJ_LOANMONEY", map);
                    bundle = new Bundle();
                    bundle.putString("title", "2千-5千");
                    bundle.putString("productType", "");
                    bundle.putString("indexMoneyType", "two");
                    intent.putExtra("parameter", bundle);
                    startActivity(intent);
                    break;
                case R.id.tv_5k_1w:      //5k-1w
                    map.put("LoanType", "5千-1万");
                    MobclickAgent.onEvent(context, "SYJ_JKTJ_LOANMONEY", map);
                    bundle = new Bundle();
                    bundle.putString("title", "5千-1万");
                    bundle.putString("productType", "");
                    bundle.putString("indexMoneyType", "three");
                    intent.putExtra("parameter", bundle);
                    startActivity(intent);
                    break;
                case R.id.tv_1w:          //1w以上
                    map.put("LoanType", "1万以上");
                    MobclickAgent.onEvent(context, "SYJ_JKTJ_LOANMONEY", map);
                    bundle = new Bundle();
                    bundle.putString("title", "1万以上");
                    bundle.putString("productType", "");
                    bundle.putString("indexMoneyType", "four");
                    intent.putExtra("parameter", bundle);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notice roll runs from onResume to onStop, and the page-view timing is opened and
        // closed at the same two points.
        binding.rollView.startRoll();
        MobclickAgent.onPageStart("首页");
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.rollView.stopRoll();
        MobclickAgent.onPageEnd("首页");
    }

    /***
     * 首页数据加载
     */
    private void loadHomeData() {
        // Sends the app's version name with the request. The subscriber's onData or showError then
        // updates the screen.
        bindLifecycle(ApiClient.getApi().getHome(CommonUtil.getVersionName(activity)), new ErrorHandlingSubscriber<Home>() {
            @Override
            protected void onData(Home home) {
                // Stops the refresh indicator first, so it ends however the rest of the response
                // turns out.
                stopRefreshing(binding.swipeToLoadLayout);

                final List<Home.BannerListBean> bannerList = home.getBannerList();
                // With a null or empty banner list this whole block is skipped, and the pager
                // keeps whatever banners it already had.
                if (bannerList != null && bannerList.size() > 0) {

                    // Both image caches are cleared only when a non-empty banner list arrives.
                    ImageLoader.clearDiskCache(activity);
                    ImageLoader.clearMemoryCache(activity);

                    List<Banner> banners = new ArrayList<>();
                    for (int i = 0; i < bannerList.size(); i++) {
                        // The image address is the configured host followed by the relative
                        // imgUrl from the response.
                        banners.add(new Banner(bannerList.get(i).getImgIndex(),
                                AppConfig.HOST + bannerList.get(i).getImgUrl(),
                                bannerList.get(i).getLinkUrl(),
                                bannerList.get(i).getActiveTitle(),
                                bannerList.get(i).getShareContent(),
                                bannerList.get(i).getShareFlag(),
                                bannerList.get(i).getShareTitle(),
                                bannerList.get(i).getShareUrl()));

                    }
                    // Banners are set before the listener. The listener reads them back from the
                    // adapter at tap time, so a tap always uses the current list.
                    bannerAdapter.setBanners(banners);
                    bannerAdapter.setItemOnclickListener(new LoopViewPagerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (CommonUtil.isFastClick()) {
                                return;
                            }
                            // A banner with an empty link is not clickable.
                            if (TextUtils.isEmpty(bannerAdapter.getBanners().get(position).getLinkUrl())) {
                                return;
                            }

                            // 链接格式: 地址,类型
                            if (bannerAdapter.getBanners().get(position).getLinkUrl().contains(",")) {
                                Map<String, String> map = new HashMap<>();
                                map.put("Banner", "" + bannerAdapter.getBanners().get(position).getActiveTitle());
                                MobclickAgent.onEvent(context, "SYJ_JKTJ_BANNER", map);

                                // The -1 limit keeps trailing empty parts. "x,1" gives ["x","1"]
                                // and "x," gives ["x",""], so parts[1] always exists once a comma is
                                // present. Without the limit, "x," would yield one element and
                                // parts[1] would throw.
                                String[] parts = bannerAdapter.getBanners().get(position).getLinkUrl().split(",", -1);
                                // Everything before the first comma is the target and the next
                                // part is the type. With "x,2,y", the type is "2" and "y" is
                                // ignored.
                                String url = parts[0];
                                String type = parts[1];

                                // An empty type after the comma means no action. Links with no
                                // comma at all never reach this point and record no event.
                                if (TextUtils.isEmpty(type)) {
                                    return;
                                } else if (type.equals("1")) {    //h5
                                    Bundle bundle = new Bundle();
                                    // Only these two URL endings open in activity mode with share
                                    // data. The shareImage is the banner's full image address
                                    // built above.
                                    if (url.endsWith("?param=activityEnd") || url.endsWith("activitys/activity3")) {
                                        if (url.endsWith("activitys/activity3")) {
                                            if (App.instance.isLoggedIn()) {
                                                // Logged-in users get their stored phone appended as
                                                // a query parameter, turning
                                                // ".../activitys/activity3" into
                                                // ".../activitys/activity3?userPhone=<stored
                                                // value>".
                                                url = url + "?userPhone=" + PrefsUtil.getString("userPhone");
                                            }
                                        }
                                        Banner banner = bannerAdapter.getBanners().get(position);
                                        bundle.putString("activeTitle", banner.getActiveTitle());
                                        bundle.putString("shareContent", banner.getShareContent());
                                        bundle.putString("shareFlag", banner.getShareFlag());
                                        bundle.putString("shareTitle", banner.getShareTitle());
                                        bundle.putString("shareImage", banner.getUrl());
                                        bundle.putString("shareUrl", banner.getShareUrl());
                                        bundle.putString("type", "ACTIVITY");
                                    } else {
                                        bundle.putString("type", "HTML");
                                    }
                                    bundle.putString("url", url);
                                    navigateTo(bundle, com.jalrotro.cash.ui.activity.WebViewActivity.class);
                                } else if (type.equals("2")) {
                                    MobclickAgent.onEvent(context, "2_LoanApply_sy_banner");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("productEId", url);
                                    bundle.putString("2_LoanApply_sy_banner", "2_LoanApply_sy_banner");
                                    navigateTo(bundle, ApplyDetailActivity.class);
                                }
                            }

                        }


                    });
                }
                // 热推贷款产品，供搜索页使用
                SearchProductActivity.setHotList(home.getHostList());
                // onClick later reads the notice at the roll view's current position from this
                // same content list.
                binding.rollView.setContent(home.getNoticeList());

                // The list and its title are shown or hidden together, so an empty section leaves
                // no orphan heading.
                if (home.getPlateList1().size() > 0) {
                    binding.plateList1.setVisibility(View.VISIBLE);
                    binding.plate1Title.setVisibility(View.VISIBLE);
                } else {
                    binding.plateList1.setVisibility(View.GONE);
                    binding.plate1Title.setVisibility(View.GONE);
                }
                //产品列表一
                if (plateAdapter1.getData().size() > 0) {
                    plateAdapter1.clear();
                }
                plateAdapter1.setLabelTextMap(home.getLabelMap());
                plateAdapter1.setLabelColorMap(home.getLabelColMap());
                plateAdapter1.addData(home.getPlateList1());

                // Replaced on every load. Rows are looked up in the adapter's data at tap time, so
                // the position always refers to the latest list.
                plateAdapter1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (CommonUtil.isFastClick()) {
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("产品名称", plateAdapter1.getData().get(position).getProductName());
                        MobclickAgent.onEvent(context, "1_sy_hotProduct_click", map);
                        // A second, per-product event whose id is "p_" plus the pinyin form of the
                        // product name.
                        MobclickAgent.onEvent(context, "p_" + PinyinUtil.toPinyin(plateAdapter1.getData().get(position).getProductName()));
                        Bundle bundle = new Bundle();
                        bundle.putString("productEId", plateAdapter1.getData().get(position).getEid());
                        bundle.putString("applySuccessNum", plateAdapter1.getData().get(position).getApplySuccessNum());
                        bundle.putString("2_LoanApply_sy_hotP", "2_LoanApply_sy_hotP");
                        navigateTo(bundle, ApplyDetailActivity.class);
                    }
                });

                //产品列表二
                if (home.getPlateList2().size() > 0) {
                    binding.plateList2.setVisibility(View.VISIBLE);
                    binding.plate2Title.setVisibility(View.VISIBLE);
                } else {
                    binding.plateList2.setVisibility(View.GONE);
                    binding.plate2Title.setVisibility(View.GONE);
                }
                // Same clear-then-refill sequence as list one, using the same label maps from the
                // response.
                if (plateAdapter2.getData().size() > 0) {
                    plateAdapter2.clear();
                }
                plateAdapter2.setLabelTextMap(home.getLabelMap());
                plateAdapter2.setLabelColorMap(home.getLabelColMap());
                plateAdapter2.addData(home.getPlateList2());

                // Sends the same analytics event ids and bundle keys as list one, so taps from
                // both lists look alike downstream.
                plateAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (CommonUtil.isFastClick()) {
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("产品名称", plateAdapter2.getData().get(position).getProductName());
                        MobclickAgent.onEvent(context, "1_sy_hotProduct_click", map);
                        MobclickAgent.onEvent(context, "p_" + PinyinUtil.toPinyin(plateAdapter2.getData().get(position).getProductName()));
                        Bundle bundle = new Bundle();
                        bundle.putString("productEId", plateAdapter2.getData().get(position).getEid());
                        bundle.putString("applySuccessNum", plateAdapter2.getData().get(position).getApplySuccessNum());
                        bundle.putString("2_LoanApply_sy_hotP", "2_LoanApply_sy_hotP");
                        navigateTo(bundle, ApplyDetailActivity.class);
                    }
                });


            }

            @Override
            protected void showError(String msg) {
                // On failure the existing banners, notices and lists stay on screen. Only the
                // indicator is stopped and the message is shown.
                stopRefreshing(binding.swipeToLoadLayout);
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh re-requests everything; there is no partial or paged reload.
        loadHomeData();
    }

}
