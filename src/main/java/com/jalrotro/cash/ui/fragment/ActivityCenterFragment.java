/*
 * Shows the activity-center list in a recycler view inside a swipe-to-load layout with
 * pull-to-refresh. initViews sets up the adapter, attaches the listeners, then loads data.
 * requestData currently builds an empty list, so it disables load-more and adds a construction
 * view as the adapter header. A refresh resets the page to 1 and runs requestData again.
 */
package com.jalrotro.cash.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.PullRecycleBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.bean.TestVo;
import com.jalrotro.cash.ui.adapter.ActivityCenterAdapter;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnLoadMoreListener;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动中心
 */

public class ActivityCenterFragment extends BaseFragment<PullRecycleBinding> implements OnRefreshListener,
        OnLoadMoreListener {
    private ActivityCenterAdapter adapter;

    private int pageSize = 15;
    private int pageIndex = 1;
    private boolean isRefresh = true;

    private List<TestVo> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.pull_recycle;
    }

    @Override
    protected void initViews() {
        initRecyclerView();
        setListeners();
        initData();
    }

    private void initRecyclerView() {
        // The adapter must be attached before addLoadMoreListener, which is given the same
        // recycler view.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ActivityCenterAdapter();
        binding.recyclerView.setAdapter(adapter);
        addLoadMoreListener(binding.swipeToLoadLayout, binding.recyclerView);
    }

    private void setListeners() {
        binding.swipeToLoadLayout.setOnRefreshListener(this);
        binding.swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (CommonUtil.isFastClick()) {

                }
            }
        });
    }

    private void initData() {
        requestData();
    }

    private void requestData() {
        // The progress dialog is shown and hidden within this single call, because the list is
        // built synchronously.
        AlertUtil.showProgress(context, "正在获取信息...");
        // Clears the earlier items first, so a refresh replaces the list instead of appending to
        // it.
        adapter.clear();
        dataList = new ArrayList<>();
        if (dataList == null || dataList.size() == 0) {
            adapter.clear();
            // With no data, the layout's loading-more state is switched off and load-more is
            // disabled, so pulling up does nothing.
            binding.swipeToLoadLayout.setLoadingMore(false);
            binding.swipeToLoadLayout.setLoadMoreEnabled(false);
            // show the "under construction" view only once
            if (adapter.getHeaderCount() == 0) {
                View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_construction, null);
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                adapter.addHeaderView(emptyView);
            }
        } else {
            adapter.addData(dataList);
        }
        // Ends the pull-to-refresh indicator whichever branch ran.
        stopRefreshing(binding.swipeToLoadLayout);
        AlertUtil.hideProgress();
    }

    @Override
    public void onRefresh() {
        // Starts again from the first page before reloading.
        pageIndex = 1;
        isRefresh = true;
        requestData();
    }

    @Override
    public void onLoadMore() {
    }
}
