/*
 * Shows a paged, pull-to-refresh list of card products, each page fetched through getLoanList and
 * mapped into CreditCardListAdapter rows. initViews reads the optional "checkMoney" and
 * "productType" arguments, wires the swipe layout to this fragment and loads page 1. onRefresh and
 * onLoadMore change the shared pageNum and isRefresh fields before calling loadCardList, and the
 * response callback reads them to decide between replacing and appending rows. The last LoanList
 * response is kept so onLoadMore can compare pageNum with its total page count.
 */
package com.jalrotro.cash.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.PullRecycleBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.bean.CreditCardList;
import com.jalrotro.cash.bean.LoanList;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.activity.CreditCardDetailActivity;
import com.jalrotro.cash.ui.adapter.CreditCardListAdapter;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnLoadMoreListener;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function:信用卡列表
 */

public class CreditCardListFragment extends BaseFragment<PullRecycleBinding>
        implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Optional server filter read from the "checkMoney" argument; it is sent only when non-empty.
     */
    public String checkMoney;
    public String productType;

    /**
     * Rows requested per page, sent as "numPerPage".
     */
    private int pageSize = 15;
    /**
     * One-based page counter. onRefresh resets it, onLoadMore advances it, and showError steps it
     * back after a failed load-more.
     */
    private int pageNum = 1;
    /**
     * True while page 1 is being reloaded, so the response replaces the rows instead of appending
     * to them.
     */
    private boolean isRefresh = true;
    /**
     * Last non-null response; onLoadMore reads its page info to decide whether another page
     * exists.
     */
    private LoanList loanList;
    private CreditCardListAdapter adapter;

    /**
     * A null bundle leaves the fragment without arguments, so initViews keeps both filters null
     * and sends neither.
     */
    public static CreditCardListFragment newInstance(Bundle args) {
        CreditCardListFragment fragment = new CreditCardListFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_recycle;
    }

    @Override
    protected void initViews() {
        // Both filters must be read before loadCardList runs at the end of this method, because
        // they become request parameters.
        if (getArguments() != null) {
            checkMoney = getArguments().getString("checkMoney");
            productType = getArguments().getString("productType");
        }

        binding.swipeToLoadLayout.setOnRefreshListener(this);
        binding.swipeToLoadLayout.setOnLoadMoreListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CreditCardListAdapter();
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                navigateTo(bundle, CreditCardDetailActivity.class);
            }
        });
        loadCardList();
    }

    /**
     * 加载列表数据
     */
    public void loadCardList() {
        // The progress dialog is hidden in both onData and showError, so every request ends with
        // it closed.
        AlertUtil.showProgress(context, "正在加载中...");
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(checkMoney)) {
            params.put("checkMoney", checkMoney);
        }
        if (!TextUtils.isEmpty(productType)) {
            params.put("productType", productType);
        }
        params.put("numPerPage", pageSize + "");
        params.put("pageNum", pageNum + "");
        params.put("appType", "1");
        // bindLifecycle ties the request to this fragment; onData and showError both stop the
        // swipe layout's refresh or load-more animation first.
        bindLifecycle(ApiClient.getApi().getLoanList(params), new ErrorHandlingSubscriber<LoanList>() {
            @Override
            protected void onData(final LoanList returnData) {
                stopRefreshing(binding.swipeToLoadLayout);
                AlertUtil.hideProgress();
                // A null body clears the list on both refresh and load-more, and leaves loanList
                // at its previous value.
                if (returnData == null) {
                    adapter.clear();
                    // The footer-count check keeps repeated empty results from stacking several
                    // "no data" footers.
                    if (adapter.getFooterCount() == 0) {
                        View empty = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
                        ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        empty.setLayoutParams(para);
                        adapter.addFooterView(empty);
                    }
                } else {
                    loanList = returnData;
                    if (isRefresh) {
                        adapter.clear();
                        // A refresh turns load-more back on, because onLoadMore turns it off once
                        // the last page is reached.
                        binding.swipeToLoadLayout.setLoadMoreEnabled(true);

                        if (returnData.getList() == null || returnData.getList().size() == 0) {
                            if (adapter.getFooterCount() == 0) {
                                View empty = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
                                ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                empty.setLayoutParams(para);
                                adapter.addFooterView(empty);
                            }
                        } else {
                            // Rows arrived, so any "no data" footer left from an earlier empty
                            // result is removed.
                            if (adapter.getFooterCount() > 0) {
                                adapter.removeFooterViews();
                            }
                        }
                    }
                    // Runs on both refresh and load-more; on load-more the new rows are appended
                    // after the existing ones.
                    if (returnData.getList() != null) {
                        List<CreditCardList.CardListBean> list = new ArrayList<>();
                        for (LoanList.ListBean item : returnData.getList()) {
                            CreditCardList.CardListBean bean = new CreditCardList.CardListBean();
                            bean.setCardName(item.getProductName());
                            bean.setCardContent(item.getKeyRifi());
                            // The rate is shown with a percent sign, so a rate of 12 displays as
                            // "12%".
                            bean.setCardDescribe(item.getRate() + "%");
                            bean.setCardIcon(item.getCompanyLogo());
                            list.add(bean);
                        }
                        adapter.addData(list);
                    }
                }
            }

            @Override
            protected void showError(String errorMsg) {
                stopRefreshing(binding.swipeToLoadLayout);
                // A failed load-more steps pageNum back. For example, if loading page 2 fails,
                // pageNum returns to 1 and the next load-more asks for page 2 again.
                if (!isRefresh && pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                AlertUtil.hideProgress();
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        isRefresh = true;
        loadCardList();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // With no earlier response or no page info, the load-more spinner is simply stopped and no
        // request is sent.
        if (loanList != null && loanList.getPageInfo() != null) {
            // Example: with totalPage 3, load-more requests pages 2 and 3. When pageNum is 3 the
            // test fails, the user is told there is no more data, and load-more stays off until
            // the next refresh.
            if (loanList.getPageInfo().getTotalPage() > pageNum) {
                pageNum = pageNum + 1;
                isRefresh = false;
                loadCardList();
            } else {
                ToastUtil.showToast("已无更多数据");
                binding.swipeToLoadLayout.setLoadingMore(false);
                binding.swipeToLoadLayout.setLoadMoreEnabled(false);
            }
        } else {
            binding.swipeToLoadLayout.setLoadingMore(false);
        }

    }

}
