/*
 * Shows the user's apply records as a paged, pull-to-refresh list, next to a horizontal list of
 * recommended products. initViews builds both lists, attaches the listeners, then loadAll starts a
 * refresh, which loads record page 1, and requests the recommendations at the same time. Record
 * responses are appended or replace the list depending on refreshMode, and the end of the data is
 * judged from the size of each page rather than from a page count. Both requests stop the shared
 * refresh indicator when they finish.
 */
package com.jalrotro.cash.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.FragmentApplyRecordBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.bean.ApplyRecord;
import com.jalrotro.cash.bean.Recommend;
import com.jalrotro.cash.bean.TestVo;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;
import com.jalrotro.cash.ui.adapter.LoanRecordAdapter;
import com.jalrotro.cash.ui.adapter.RecommendAdapter;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnLoadMoreListener;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnRefreshListener;

import java.util.List;

/**
 * 申请记录fragment
 */

public class LoanRecordFragment extends BaseFragment<FragmentApplyRecordBinding> implements
        OnRefreshListener, OnLoadMoreListener {

    private LoanRecordAdapter recordAdapter;
    private RecommendAdapter recommendAdapter;
    private LinearLayoutManager recommendLayoutManager;
    /**
     * Also serves as the end-of-data test: a page with fewer rows than this is taken as the last
     * one.
     */
    private int pageSize = 15;
    /**
     * One-based page to request; onLoadMore raises it and showError lowers it again after a failed
     * load more.
     */
    private int pageIndex = 1;
    private boolean refreshMode = true;
    private boolean loadingFlag;
    private List<TestVo> testVoList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_record;
    }

    @Override
    protected void initViews() {
        initRecordList();
        setListeners();
        loadAll();
    }

    private void initRecordList() {
        binding.rvSwipeTarget.setLayoutManager(new LinearLayoutManager(context));
        recordAdapter = new LoanRecordAdapter();
        binding.rvSwipeTarget.setAdapter(recordAdapter);
        addLoadMoreListener(binding.swipeToLoadLayout, binding.rvSwipeTarget);

        // The recommendation list scrolls horizontally and has no paging or refresh of its own.
        recommendLayoutManager = new LinearLayoutManager(activity);
        recommendLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvRecommend.setLayoutManager(recommendLayoutManager);
        recommendAdapter = new RecommendAdapter();
        binding.rvRecommend.setAdapter(recommendAdapter);
    }

    private void setListeners() {
        binding.swipeToLoadLayout.setOnRefreshListener(this);
        binding.swipeToLoadLayout.setOnLoadMoreListener(this);
        recordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!CommonUtil.isFastClick()) {
                }
            }
        });
        recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Repeated fast taps are dropped; a tap opens the detail screen with the eid of
                // the tapped recommendation.
                if (!CommonUtil.isFastClick()) {
                    Log.i("LOG_CAT", "index=" + position);
                    Bundle bundle = new Bundle();
                    bundle.putString("productEId", recommendAdapter.getData().get(position).getEid());
                    navigateTo(bundle, ApplyDetailActivity.class);
                }
            }
        });
    }

    private void loadAll() {
        startRefreshing();
        loadRecommends();
    }

    /**
     * The posted task sets refreshMode, shows the indicator and calls onRefresh directly, so page
     * 1 is loaded without waiting for the layout's refresh callback.
     */
    public void startRefreshing() {
        binding.swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshMode = true;
                binding.swipeToLoadLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void loadRecords() {
        // Requests page pageIndex with pageSize rows; the first argument is the constant "1".
        bindLifecycle(ApiClient.getApi().getApplyRecordList(String.valueOf(1),
                String.valueOf(pageIndex), String.valueOf(pageSize)), new ErrorHandlingSubscriber<List<ApplyRecord>>() {
            @Override
            protected void onData(List<ApplyRecord> records) {
                stopRefreshing(binding.swipeToLoadLayout);
                // Footers are removed before every result, so a no-data or end footer from an
                // earlier response never stays under new rows.
                if (recordAdapter.getFooterCount() > 0) {
                    recordAdapter.removeFooterViews();
                }
                // An empty result on refresh clears the list and shows the no-data footer; on load
                // more the existing rows are kept as they are.
                if (records == null || records.size() == 0) {
                    if (refreshMode) {
                        recordAdapter.clear();
                        final View footerView = LayoutInflater.from(context).inflate(R.layout
                                .layout_no_data, null);
                        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        recordAdapter.addFooterView(footerView);
                    }
                } else {
                    // A refresh replaces the rows and re-enables load more, which a short page may
                    // have switched off.
                    if (refreshMode) {
                        recordAdapter.clear();
                        binding.swipeToLoadLayout.setLoadMoreEnabled(true);
                    }
                    recordAdapter.addData(records);
                }
                // A null or short page ends paging: with pageSize 15, a page of 15 records keeps
                // load more on, while 9 records or none switch it off and add the end footer.
                if (records == null || records.size() < pageSize) {
                    binding.swipeToLoadLayout.setLoadingMore(false);
                    binding.swipeToLoadLayout.setLoadMoreEnabled(false);
                    // Sized after layout to fill the space under the visible rows, with a
                    // 120-pixel minimum; skipped when the no-data footer was just added.
                    binding.rvSwipeTarget.post(new Runnable() {

                        @Override
                        public void run() {
                            View child;
                            int rowsHeight = 0;
                            RecyclerView.LayoutManager linearLayoutManager = binding.rvSwipeTarget.getLayoutManager();
                            int listHeight = binding.rvSwipeTarget.getMeasuredHeight();
                            if (linearLayoutManager.getChildCount() > 0) {
                                for (int i = 0; i < linearLayoutManager.getChildCount(); i++) {
                                    child = binding.rvSwipeTarget.getChildAt(i);
                                    rowsHeight += child.getMeasuredHeight() + ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin;
                                }
                            }
                            if (recordAdapter.getFooterCount() == 0) {
                                View footerView = LayoutInflater.from(context).inflate(R.layout
                                        .encrypt_footer_item, null);
                                if (listHeight - rowsHeight > 120) {
                                    footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                                            .LayoutParams.MATCH_PARENT, listHeight - rowsHeight));
                                } else {
                                    footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                                            .LayoutParams.MATCH_PARENT, 120));
                                }
                                recordAdapter.addFooterView(footerView);
                            }
                        }
                    });
                }
            }

            @Override
            protected void showError(String errorMessage) {
                stopRefreshing(binding.swipeToLoadLayout);
                // A failed load more steps pageIndex back, so the next attempt requests the same
                // page again; a failed refresh stays on page 1.
                if (!refreshMode && pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                ToastUtil.showToast(errorMessage);
            }
        });
    }


    private void loadRecommends() {
        bindLifecycle(ApiClient.getApi().getRecommendList(String.valueOf(0)),
                new ErrorHandlingSubscriber<List<Recommend>>() {
                    @Override
                    protected void onData(List<Recommend> recommends) {
                        // The recommendation request also stops the shared indicator; a null or
                        // empty result keeps the previous recommendations instead of clearing
                        // them.
                        stopRefreshing(binding.swipeToLoadLayout);
                        if (recommends != null && recommends.size() > 0) {
                            if (recommendAdapter.getData() != null) {
                                recommendAdapter.clear();
                            }
                            recommendAdapter.addData(recommends);
                        }
                    }

                    @Override
                    protected void showError(String errorMessage) {
                        stopRefreshing(binding.swipeToLoadLayout);
                        ToastUtil.showToast(errorMessage);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and marks the response to replace the current rows.
        pageIndex = 1;
        refreshMode = true;
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        // Always asks for the next page; whether more exist is settled afterwards by the page-size
        // check in loadRecords, which switches load more off after a short page.
        pageIndex = pageIndex + 1;
        refreshMode = false;
        loadRecords();
    }
}
