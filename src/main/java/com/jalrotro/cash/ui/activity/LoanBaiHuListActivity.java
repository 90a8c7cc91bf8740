/*
 * Paged three-column grid of loan products from getLoanList, with pull-to-refresh and load-more.
 * pageNum, isRefreshing and the last response loanList are shared state. onRefresh resets to page
 * 1 and replaces the list, onLoadMore advances the page only while the last response reports more
 * pages and appends, and loadData issues the request for the current state. An empty result shows
 * a no-data view as the adapter's header, and tapping a product logs analytics and opens its
 * detail screen.
 */
package com.jalrotro.cash.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.bean.LoanList;
import com.jalrotro.cash.binding.ActivityLoanBaihuListBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.adapter.LoanBaiHuListAdapter;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.PinyinUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnLoadMoreListener;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LoanBaiHuListActivity extends BaseActivity<ActivityLoanBaihuListBinding> implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Sent as numPerPage; pageNum is 1-based.
     */
    private int pageSize = 15;
    private int pageNum = 1;
    private LoanList loanList;
    private LoanBaiHuListAdapter adapter;
    /**
     * True for the first load and for pull-to-refresh, when the response replaces the list.
     * onLoadMore sets it false so responses are appended.
     */
    private boolean isRefreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_baihu_list;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return null;
    }

    @Override
    protected void initViews() {
        binding.setActivity(this);
        binding.tvTitle.setText("白户借款");
        binding.ivLeft.setImageResource(R.mipmap.back);
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.toolbar.setBackgroundResource(R.color.transparent);
        binding.toolbar.setAlpha(1f);
        CommonUtil.setTranslucentStatus(this, true);
        binding.swipeToLoadLayout.setOnRefreshListener(this);
        binding.swipeToLoadLayout.setOnLoadMoreListener(this);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new LoanBaiHuListAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Map<String, String> map = new HashMap<>();
                // Both analytics events use the product name; the second builds a per-product
                // event id from its pinyin with a p_ prefix.
                map.put("借款产品名称", adapter.getData().get(position).getProductName());
                MobclickAgent.onEvent(context, "2_LoanApply_sy_bhdkP", map);
                MobclickAgent.onEvent(context, "p_" + PinyinUtil.toPinyin(adapter.getData().get(position).getProductName()));
                Bundle bundle = new Bundle();
                // The detail screen gets the product's eid plus an extra whose key and value are
                // both the source event id.
                bundle.putString("productEId", adapter.getData().get(position).getEid());
                bundle.putString("2_LoanApply_sy_bhdkP", "2_LoanApply_sy_bhdkP");
                navigateTo(bundle, ApplyDetailActivity.class);
            }
        });
        loadData();
        addLoadMoreListener(binding.swipeToLoadLayout, binding.recyclerView);
    }

    public void loadData() {
        AlertUtil.showProgress(context, "正在加载中...");
        Map<String, String> param = new HashMap<>();
        // creditCard and appType are fixed values sent with every page request.
        param.put("creditCard", "0");
        param.put("numPerPage", pageSize + "");
        param.put("pageNum", pageNum + "");
        param.put("appType", "1");
        bindLifecycle(ApiClient.getApi().getLoanList(param), new ErrorHandlingSubscriber<LoanList>() {
            @Override
            protected void onData(LoanList data) {

                stopRefreshing(binding.swipeToLoadLayout);
                AlertUtil.hideProgress();
                // A null body clears the grid whether refreshing or paging and shows the no-data
                // view. The header count check keeps that view from being added twice.
                if (data == null) {
                    adapter.clear();

                    if (adapter.getHeaderCount() == 0) {
                        View empty = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
                        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        adapter.addHeaderView(empty);
                    }
                } else {
                    // Stored so onLoadMore can compare its total page count with pageNum.
                    loanList = data;
                    if (isRefreshing) {
                        adapter.clear();
                        // Re-enables the load-more that onLoadMore turned off after the last page.
                        binding.swipeToLoadLayout.setLoadMoreEnabled(true);

                        if (data.getList() == null || data.getList().size() == 0) {
                            if (adapter.getHeaderCount() == 0) {
                                View empty = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
                                empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                adapter.addHeaderView(empty);
                            }
                        } else {
                            if (adapter.getHeaderCount() > 0) {
                                adapter.removeHeaderViews();
                            }
                        }
                    }
                    // Runs in both modes: after the clear above it fills a fresh list, and
                    // otherwise it appends the next page.
                    adapter.addData(data.getList());
                }
            }

            @Override
            protected void showError(String message) {
                // Rolls back the page that a failed load-more advanced, so the next attempt asks
                // for it again. If page 2 fails, pageNum returns to 1 and a later onLoadMore
                // requests 2 once more.
                if (!isRefreshing && pageNum > 1) {
                    pageNum--;
                }
                stopRefreshing(binding.swipeToLoadLayout);
                AlertUtil.hideProgress();
                ToastUtil.showToast(message);
            }
        });

    }

    @Override
    public void onLoadMore() {
        if (loanList != null && loanList.getPageInfo() != null) {
            // With totalPage 3 and pageNum 3, nothing more is requested, and load-more stays
            // disabled until a refresh succeeds.
            if (loanList.getPageInfo().getTotalPage() > pageNum) {
                pageNum++;
                isRefreshing = false;
                loadData();
            } else {
                ToastUtil.showToast("已无更多数据");
                binding.swipeToLoadLayout.setLoadingMore(false);
                binding.swipeToLoadLayout.setLoadMoreEnabled(false);
            }
        } else {
            // There is no response yet, or the first load failed, so there is no page count to
            // check and only the spinner is stopped.
            binding.swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Back to page 1 in replace mode; after a load-more, isRefreshing stays false until this
        // point.
        pageNum = 1;
        isRefreshing = true;
        loadData();
    }
}
