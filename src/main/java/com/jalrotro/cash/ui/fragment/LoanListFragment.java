/*
 * Shows a paged, pull-to-refresh list of loan products from the server, filtered by strings taken
 * from the fragment arguments. initViews copies the arguments into the public filter fields, wires
 * the swipe layout and the adapter, and asks the layout to show its refreshing state. onRefresh
 * and onLoadMore set pageIndex and refreshMode and then call loadProducts, whose callbacks read
 * those same fields to decide whether to replace or append rows. The page info of the last
 * response, kept in loanList, decides whether another page may be requested. A no-data footer or
 * an end footer is added only while the adapter has no footer.
 */
package com.jalrotro.cash.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.PullRecycleBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.bean.LoanList;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;
import com.jalrotro.cash.ui.adapter.LoanListAdapter;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.PinyinUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;
import com.jalrotro.cash.widget.recyclerview.DividerItemDecoration;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnLoadMoreListener;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 贷款列表界面
 */
public class LoanListFragment extends BaseFragment<PullRecycleBinding> implements
        OnRefreshListener, OnLoadMoreListener {

    private LoanListAdapter listAdapter;
    private DividerItemDecoration dividerDecoration;
    /**
     * Last non-null response; onLoadMore reads its page info to tell whether another page exists.
     */
    private LoanList loanList;
    private TextView shortDescView;
    private View footerView;
    /**
     * Rows requested per page, sent as numPerPage, so it also sets how many pages the server
     * reports in its page info.
     */
    private int pageSize = 15;
    /**
     * One-based page to request next; onRefresh resets it to 1, onLoadMore raises it, and
     * showError lowers it again when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * True when the next response should replace the list (refresh) and false when it should be
     * appended (load more).
     */
    private boolean refreshMode = true;

    /**
     * A null bundle leaves the arguments unset, so initViews skips reading filters and every
     * filter stays null.
     */
    public static LoanListFragment newInstance(Bundle loanInfo) {
        LoanListFragment loanListFragment = new LoanListFragment();
        if (loanInfo != null) {
            loanListFragment.setArguments(loanInfo);
        }
        return loanListFragment;
    }

    public TextView getShortDescView() {
        return shortDescView;
    }

    /**
     * Set from outside; after each response loadProducts shows or hides this view, and leaves it
     * alone while it is null.
     */
    public void setShortDescView(TextView shortDescView) {
        this.shortDescView = shortDescView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_recycle;
    }

    /**
     * 金额筛选
     */
    public String checkMoney;
    /**
     * 借款类型
     */
    public String indexMoneyType;
    /**
     * 借款金额
     */
    public String borrowMonery;
    /**
     * 借款期限
     */
    public String borrowLimit;
    /**
     * 公积金
     */
    public String accumulation;
    /**
     * 信用卡
     */
    public String creditCard;
    /**
     * 购物账号
     */
    public String shoppingAccount;
    /**
     * 职业类型
     */
    public String professional;
    /**
     * 居住地址
     */
    public String address;
    public String extraFilterOne;
    public String extraFilterTwo;
    public String productType;
    public String source;
    public String sort;

    @Override
    protected void initViews() {
        // Each filter is read by key; a missing key gives null, which loadProducts treats like an
        // empty string and leaves out of the request.
        if (getArguments() != null) {
            checkMoney = getArguments().getString("checkMoney");
            indexMoneyType = getArguments().getString("indexMoneyType");
            productType = getArguments().getString("productType");
            borrowMonery = getArguments().getString("borrowMonery");
            borrowLimit = getArguments().getString("borrowLimit");
            accumulation = getArguments().getString("accumulation");
            creditCard = getArguments().getString("creditCard");
            shoppingAccount = getArguments().getString("shoppingAccount");
            professional = getArguments().getString("professional");
            address = getArguments().getString("address");
            source = getArguments().getString("source");
            sort = getArguments().getString("sort");
        }
        binding.swipeToLoadLayout.setOnRefreshListener(this);
        binding.swipeToLoadLayout.setOnLoadMoreListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new LoanListAdapter();
        binding.recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Repeated fast taps are dropped; a tap records analytics events with the product
                // name, including one whose event id is built from the name's pinyin, then opens
                // the detail screen with the product's eid and success count.
                if (!CommonUtil.isFastClick()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("产品名称", listAdapter.getData().get(pos).getProductName());
                    com.umeng.analytics.MobclickAgent.onEvent(context, "1_dk_loadProducts_click", map);
                    if (!TextUtils.isEmpty("2_LoanApply_sy_wydkP")) {
                        com.umeng.analytics.MobclickAgent.onEvent(context, "2_LoanApply_sy_wydkP", map);
                    }
                    com.umeng.analytics.MobclickAgent.onEvent(context,"p_"+ PinyinUtil.toPinyin(listAdapter.getData().get(pos).getProductName()));
                    Bundle bundle = new Bundle();
                    bundle.putString("productEId", listAdapter.getData().get(pos).getEid());
                    bundle.putString("applySuccessNum", listAdapter.getData().get(pos).getApplySuccessNum());
                    bundle.putString("2_LoanApply_dk_loadP", "2_LoanApply_dk_loadP");
                    // The loan-type marker is passed to the detail screen only when this list was
                    // opened with an indexMoneyType filter.
                    if (!TextUtils.isEmpty(indexMoneyType)) {
                        bundle.putString("2_LoanApply_sy_loanType", "2_LoanApply_sy_loanType");
                    }
                    navigateTo(bundle, ApplyDetailActivity.class);
                }
            }
        });
        startRefreshing();
        addLoadMoreListener(binding.swipeToLoadLayout, binding.recyclerView);
    }

    /**
     * Posting defers the call until the swipe layout can take it; unlike the record screen, this
     * method does not call onRefresh itself.
     */
    public void startRefreshing() {
        binding.swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Only non-empty filters go into the request, so null and an empty string are both left out
     * rather than sent blank.
     */
    public void loadProducts() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(productType)) {
            map.put("productType", productType);
        }
        if (!TextUtils.isEmpty(borrowMonery)) {
            map.put("borrowMonery", borrowMonery);
        }
        if (!TextUtils.isEmpty(borrowLimit)) {
            map.put("borrowLimit", borrowLimit);
        }
        if (!TextUtils.isEmpty(accumulation)) {
            map.put("accumulation", accumulation);
        }
        if (!TextUtils.isEmpty(creditCard)) {
            map.put("creditCard", creditCard);
        }
        if (!TextUtils.isEmpty(shoppingAccount)) {
            map.put("shoppingAccount", shoppingAccount);
        }
        if (!TextUtils.isEmpty(professional)) {
            map.put("professional", professional);
        }
        if (!TextUtils.isEmpty(address)) {
            map.put("address", address);
        }
        if (!TextUtils.isEmpty(indexMoneyType)) {
            map.put("indexMoneyType", indexMoneyType);
        }
        if (!TextUtils.isEmpty(source)) {
            map.put("source", source);
        }
        if (!TextUtils.isEmpty(sort)) {
            map.put("sort", sort);
        }
        // The money filter arrives as a display label and is sent as a code: for example
        // "2000-5000" becomes "2", "金额不限" sends an empty value, and any other non-empty label that
        // matches none of the listed ranges is sent as "6".
        if (!TextUtils.isEmpty(checkMoney)) {
            Log.e(tag, "checkMoney===" + checkMoney);
            if ("金额不限".equals(checkMoney)) {
                map.put("checkMoney", "");
            } else if ("2000以下".equals(checkMoney)) {
                map.put("checkMoney", "1");
            } else if ("2000-5000".equals(checkMoney)) {
                map.put("checkMoney", "2");
            } else if ("5000-10000".equals(checkMoney)) {
                map.put("checkMoney", "3");
            } else if ("10000-20000".equals(checkMoney)) {
                map.put("checkMoney", "4");
            } else if ("20000-50000".equals(checkMoney)) {
                map.put("checkMoney", "5");
            } else {
                map.put("checkMoney", "6");
            }
        }
        map.put("appType", "1");
        map.put("numPerPage", "" + pageSize);
        map.put("pageNum", "" + pageIndex);
        bindLifecycle(ApiClient.getApi().getLoanList(map), new ErrorHandlingSubscriber<LoanList>() {
            @Override
            protected void onData(LoanList loan) {
                // The indicator is stopped before anything else, so it stops whichever branch runs
                // below.
                stopRefreshing(binding.swipeToLoadLayout);
                // A null response clears all rows, shows one full-size no-data footer if none is
                // present yet, and hides the short description.
                if (loan == null) {
                    listAdapter.clear();
                    if (listAdapter.getFooterCount() == 0) {
                        final View footerView = LayoutInflater.from(context).inflate(R.layout
                                .layout_no_data, null);
                        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        listAdapter.addFooterView(footerView);
                    }
                    if (shortDescView != null) {
                        shortDescView.setVisibility(View.GONE);
                    }
                } else {
                    loanList = loan;
                    // A refresh drops the old rows and re-enables load more, which an earlier
                    // last-page result may have switched off; an empty first page gets the no-data
                    // footer, and a non-empty one removes any footer left from earlier results.
                    if (refreshMode) {
                        listAdapter.clear();
                        binding.swipeToLoadLayout.setLoadMoreEnabled(true);
                        if (loan.getList() == null || loan.getList().size() == 0) {
                            if (listAdapter.getFooterCount() == 0) {
                                final View footerView = LayoutInflater.from(context).inflate(R.layout
                                        .layout_no_data, null);
                                footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                                        .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                listAdapter.addFooterView(footerView);
                            }
                        } else {
                            if (listAdapter.getFooterCount() > 0) {
                                listAdapter.removeFooterViews();
                            }
                        }
                    }
                    // The label maps are replaced on every response, appended pages included,
                    // before the rows that use them are added.
                    listAdapter.setLabelTextMap(loan.getLabelMap());
                    listAdapter.setLabelColorMap(loan.getLabelColMap());
                    listAdapter.addData(loan.getList());

                    if (shortDescView != null) {
                        if (TextUtils.isEmpty(loan.getShortDesc())) {
                            shortDescView.setVisibility(View.GONE);
                        } else {
                            shortDescView.setText(loan.getShortDesc());
                            shortDescView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (loanList.getPageInfo() != null) {
                        // Load more is switched off once pageIndex reaches the total: with
                        // totalPage 3, pageIndex 3 stops paging while pageIndex 2 keeps it on.
                        if (loanList.getPageInfo().getTotalPage() <= pageIndex) {
                            binding.swipeToLoadLayout.setLoadingMore(false);
                            binding.swipeToLoadLayout.setLoadMoreEnabled(false);
                            // Run after the new rows are laid out, so the footer fills the space
                            // under the visible rows but is never shorter than 120 pixels: a
                            // 1000-pixel list with 700 pixels of rows gets a 300-pixel footer, and
                            // with 950 pixels of rows it gets 120.
                            binding.recyclerView.post(new Runnable() {

                                @Override
                                public void run() {
                                    View child;
                                    int rowsHeight = 0;
                                    RecyclerView.LayoutManager linearLayoutManager = binding.recyclerView.getLayoutManager();
                                    int listHeight = binding.recyclerView.getMeasuredHeight();
                                    // Only attached children are summed, each as measured height
                                    // plus top margin, so a list longer than the screen leaves no
                                    // space and the 120 minimum applies.
                                    if (linearLayoutManager.getChildCount() > 0) {
                                        for (int i = 0; i < linearLayoutManager.getChildCount(); i++) {
                                            child = binding.recyclerView.getChildAt(i);
                                            rowsHeight += child.getMeasuredHeight() + ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin;
                                        }
                                    }
                                    // A footer already present, such as the no-data footer, keeps
                                    // the end footer from being added, so the list carries at most
                                    // one footer.
                                    if (listAdapter.getFooterCount() == 0) {
                                        View footerView = LayoutInflater.from(context).inflate(R.layout
                                                .encrypt_footer_item, null);
                                        if (listHeight - rowsHeight > 120) {
                                            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                                                    .LayoutParams.MATCH_PARENT, listHeight - rowsHeight));
                                        } else {
                                            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                                                    .LayoutParams.MATCH_PARENT, 120));
                                        }
                                        listAdapter.addFooterView(footerView);
                                    }
                                }
                            });

                        }
                    }
                }
            }

            @Override
            protected void showError(String errorMessage) {
                stopRefreshing(binding.swipeToLoadLayout);
                // Rolling back after a failed load more keeps the next attempt on the same page: a
                // failed request for page 3 leaves pageIndex at 2, so the next load more asks for
                // page 3 again; a failed refresh stays on page 1.
                if (!refreshMode && pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                ToastUtil.showToast(errorMessage);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Before any successful response, or without page info, a load-more gesture only stops the
        // loading indicator.
        if (loanList != null && loanList.getPageInfo() != null) {
            if (loanList.getPageInfo().getTotalPage() > pageIndex) {
                pageIndex = pageIndex + 1;
                refreshMode = false;
                loadProducts();
            } else {
                binding.swipeToLoadLayout.setLoadingMore(false);
                binding.swipeToLoadLayout.setLoadMoreEnabled(false);
                if (listAdapter.getFooterCount() == 0) {
                    View footerView = LayoutInflater.from(context).inflate(R.layout
                            .encrypt_footer_item, null);
                    footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, 120));
                    listAdapter.addFooterView(footerView);
                }

            }
        } else {
            binding.swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and marks the result to replace, not extend, the
        // list.
        pageIndex = 1;
        refreshMode = true;
        loadProducts();
    }
}
