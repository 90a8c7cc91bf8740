/*
 * Searches loan products by name, page by page, and opens the detail screen of a tapped product.
 * loadData sends the search field's text with pageNum and pageSize, and its callback either
 * replaces the rows (refresh) or appends to them (load more), adding a no-data footer when nothing
 * comes back. The user does not type into the search field here: tapping it opens
 * SearchHistoryActivity, and the keyword that screen returns is written into the field and starts
 * a refresh. The static hot list is shared with SearchHistoryActivity, which reads it through
 * getHotList. Page views and product taps are reported to Umeng analytics.
 */
package com.jalrotro.cash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.binding.ActivitySearchProductBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.bean.Home;
import com.jalrotro.cash.bean.LoanList;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.adapter.LoanListAdapter;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.PinyinUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnLoadMoreListener;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchProductActivity extends BaseActivity<ActivitySearchProductBinding> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Extra key under which SearchHistoryActivity returns the chosen keyword; both screens read
     * and write this same name.
     */
    public static String searchKeyExtra = "search_key";
    public static int searchRequestCode = 1;

    private final String pageTitle = "搜索页";

    /**
     * Static, so it outlives this activity and is what SearchHistoryActivity shows; it is set
     * through setHotList or replaced from the "HotList" intent extra in initViews.
     */
    private static List<Home.HostListBean> hotList;//热推贷款产品
    private int pageSize = 15;
    /**
     * One-based page index sent as "pageNum". refreshing tells the response handler whether to
     * replace the rows (true) or append to them (false).
     */
    private int pageNum = 1;
    private boolean refreshing = true;
    private LoanListAdapter loanAdapter;
    /**
     * Last response, kept so onLoadMore can compare pageNum with its total page count.
     */
    private LoanList loanList;
    private String searchKeyword = null;
    private String sourceKey;

    public static List<Home.HostListBean> getHotList() {
        return hotList;
    }

    public static void setHotList(List<Home.HostListBean> hotList) {
        SearchProductActivity.hotList = hotList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_product;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return null;
    }

    @Override
    protected void initViews() {
        binding.setActivity(this);

        // The shared list is replaced only when the extra is present; otherwise any value set
        // earlier through setHotList stays.
        if (getIntent().hasExtra("HotList")) {
            hotList = getIntent().getParcelableArrayListExtra("HotList");
        }
        sourceKey = getIntent().getStringExtra("2_LoanApply_sy_search");
        binding.backIcon.setImageResource(R.mipmap.back);

        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.swipeLayout.setOnRefreshListener(this);
        binding.swipeLayout.setOnLoadMoreListener(this);
        binding.productList.setLayoutManager(new LinearLayoutManager(context));
        loanAdapter = new LoanListAdapter();
        binding.productList.setAdapter(loanAdapter);

        loanAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, String> map = new HashMap<>();
                map.put("借款产品名称", loanAdapter.getData().get(position).getProductName());
                // Each tap sends two events: one with the product name as an attribute, and one
                // whose id is "p_" followed by the name as converted by PinyinUtil.
                MobclickAgent.onEvent(context, "2_LoanApply_sy_search", map);
                MobclickAgent.onEvent(context, "p_" + PinyinUtil.toPinyin(loanAdapter.getData().get(position).getProductName()));
                Bundle bundle = new Bundle();
                bundle.putString("productEId", loanAdapter.getData().get(position).getEid());
                // Passes the product id and a source marker to ApplyDetailActivity.
                bundle.putString("2_LoanApply_sy_search", "2_LoanApply_sy_search");
                navigateTo(bundle, ApplyDetailActivity.class);
            }
        });

        // The first load runs with an empty search field, so "productNameLike" is sent as "" and
        // pageNum is 1.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTitle);
        MobclickAgent.onPause(context);
    }

    public void loadData() {
        // The progress dialog is hidden in both onData and showError, so every request closes it.
        AlertUtil.showProgress(context, "正在加载中...");
        Map<String, String> map = new HashMap<>();
        // An empty field sends "" instead of leaving the key out.
        if (!TextUtils.isEmpty(binding.searchEdit.getText())) {
            map.put("productNameLike", binding.searchEdit.getText().toString().trim());
        } else {
            map.put("productNameLike", "");
        }
        map.put("numPerPage", pageSize + "");
        map.put("pageNum", pageNum + "");
        map.put("appType", "1");
        bindLifecycle(ApiClient.getApi().getLoanList(map), new ErrorHandlingSubscriber<LoanList>() {
            @Override
            protected void onData(LoanList data) {
                stopRefreshing(binding.swipeLayout);
                AlertUtil.hideProgress();
                // A null body clears the rows and adds the no-data footer; the getFooterCount
                // check keeps repeated empty responses from stacking footers.
                if (data == null) {
                    loanAdapter.clear();
                    if (loanAdapter.getFooterCount() == 0) {
                        View noDataView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
                        noDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        loanAdapter.addFooterView(noDataView);
                    }
                } else {
                    loanList = data;
                    // On refresh the old rows are cleared and load-more is turned back on, because
                    // onLoadMore turns it off after the last page. An empty page gets the footer,
                    // and a non-empty page removes any footer left by an earlier empty search.
                    if (refreshing) {
                        loanAdapter.clear();
                        binding.swipeLayout.setLoadMoreEnabled(true);
                        if (data.getList() == null || data.getList().size() == 0) {
                            if (loanAdapter.getFooterCount() == 0) {
                                View noDataView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
                                noDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                loanAdapter.addFooterView(noDataView);
                            }
                        } else if (loanAdapter.getFooterCount() > 0) {
                            loanAdapter.removeFooterViews();
                        }
                    }
                    // When loading more, rows are appended and the footer is left as it is.
                    loanAdapter.addData(data.getList());
                }
            }

            @Override
            protected void showError(String msg) {
                // Undoes the increment made in onLoadMore, so a retry asks for the same page; for
                // example, a failed request for page 3 leaves pageNum at 2. A failed refresh keeps
                // pageNum at 1.
                if (!refreshing && pageNum > 1) {
                    pageNum--;
                }
                stopRefreshing(binding.swipeLayout);
                AlertUtil.hideProgress();
                ToastUtil.showToast(msg);
            }
        });
    }

    public void onClick(View view) {
        if (!CommonUtil.isFastClick())
            switch (view.getId()) {
                case R.id.et_search:
                    // Stops the field from taking focus before the history screen opens.
                    binding.searchEdit.setFocusable(false);
                    startActivityForResult(new Intent(this, SearchHistoryActivity.class), searchRequestCode);
                    break;
                case R.id.fl_search:
                    startActivityForResult(new Intent(this, SearchHistoryActivity.class), searchRequestCode);
                    break;
                case R.id.tv_left:
                    finish();
                    break;
            }
    }

    @Override
    public void onLoadMore() {
        // With totalPage 3 and pageNum 2, the next call requests page 3. At pageNum 3 it shows
        // "已无更多数据" (no more data) and turns load-more off until the next refresh. With no response
        // yet, it only stops the loading indicator.
        if (loanList != null && loanList.getPageInfo() != null) {
            if (loanList.getPageInfo().getTotalPage() > pageNum) {
                pageNum += 1;
                refreshing = false;
                loadData();
            } else {
                ToastUtil.showToast("已无更多数据");
                binding.swipeLayout.setLoadingMore(false);
                binding.swipeLayout.setLoadMoreEnabled(false);
            }
        } else {
            binding.swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and replace mode before loading; the response handler relies on
        // refreshing being set first.
        pageNum = 1;
        refreshing = true;
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 历史搜索返回
        if (data != null && resultCode == RESULT_OK) {
            // The keyword is written into the search field because loadData reads the field, not
            // searchKeyword; onRefresh then reloads from page 1.
            searchKeyword = data.getStringExtra(searchKeyExtra);
            binding.hintText.setVisibility(View.GONE);
            binding.searchEdit.setVisibility(View.VISIBLE);
            binding.searchEdit.requestFocus();
            binding.searchEdit.setText(searchKeyword);
            onRefresh();
        }
    }
}
