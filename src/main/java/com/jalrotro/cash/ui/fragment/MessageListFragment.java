/*
 * Shows the user's messages as a paged, pull-to-refresh list and opens a message's detail screen
 * on tap. loadMessages requests the page in pageIndex, shows a progress dialog until either
 * callback hides it, and uses refreshMode to replace or append rows. The last non-null response,
 * kept in messageList, supplies the page count that onLoadMore checks, and onResume reloads the
 * first page each time the fragment resumes.
 */
package com.jalrotro.cash.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.PullRecycleBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.bean.MessageList;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.activity.MessageDetailActivity;
import com.jalrotro.cash.ui.adapter.MessageListAdapter;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnLoadMoreListener;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class MessageListFragment extends BaseFragment<PullRecycleBinding> implements
        OnRefreshListener , OnLoadMoreListener {

    private MessageListAdapter messageAdapter;
    /**
     * Last non-null response; onLoadMore reads its page info to decide whether another page
     * exists.
     */
    private MessageList messageList;
    private int pageSize = 15;
    /**
     * One-based page to request; showError lowers it again after a failed load more.
     */
    private int pageIndex = 1;
    private boolean refreshMode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.pull_recycle;
    }

    @Override
    protected void initViews() {
        binding.swipeToLoadLayout.setOnRefreshListener(this);
        binding.swipeToLoadLayout.setOnLoadMoreListener(this);
        loadMessages();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        messageAdapter = new MessageListAdapter();
        binding.recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Repeated fast taps are dropped; the tapped message's id is passed to the detail
                // screen as the "id" extra.
                if (!CommonUtil.isFastClick()) {
                    Intent intent = new Intent(activity, MessageDetailActivity.class);
                    intent.putExtra("id", messageAdapter.getData().get(pos).getId());
                    startActivity(intent);
                }
            }
        });
        addLoadMoreListener(binding.swipeToLoadLayout, binding.recyclerView);
    }

    public void loadMessages() {
        // The progress dialog is shown for every request, refresh and load more alike; onData and
        // showError both hide it.
        AlertUtil.showProgress(context, "正在获取数据中...");
        Map<String, String> map = new HashMap<>();
        map.put("numPerPage", "" + pageSize);
        map.put("pageNum", "" + pageIndex);
        bindLifecycle(ApiClient.getApi().getMessageList(map), new ErrorHandlingSubscriber<MessageList>() {
            @Override
            public void onData(MessageList messages) {
                stopRefreshing(binding.swipeToLoadLayout);
                AlertUtil.hideProgress();
                // A null response clears the rows and adds a full-size no-data footer with its
                // logo shown and a no-messages text, only while the adapter has no footer.
                if (messages == null) {
                    messageAdapter.clear();
                    if (messageAdapter.getFooterCount() == 0) {
                        final View footerView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
                        TextView tvLogo = (TextView) footerView.findViewById(R.id.tv_logo);
                        TextView tvData = (TextView) footerView.findViewById(R.id.tv_data);
                        tvLogo.setVisibility(View.VISIBLE);
                        tvData.setText("暂时没有新信息~");
                        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        messageAdapter.addFooterView(footerView);
                    }
                } else {
                    messageList = messages;
                    // A refresh clears the rows and re-enables load more; an empty first page gets
                    // the no-data footer, a non-empty one removes any earlier footer. Reaching the
                    // last page adds no end footer here.
                    if (refreshMode) {
                        messageAdapter.clear();
                        binding.swipeToLoadLayout.setLoadMoreEnabled(true);
                        if (messages.getList() == null || messages.getList().size() == 0) {
                            if (messageAdapter.getFooterCount() == 0) {
                                final View footerView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
                                TextView tvLogo = (TextView) footerView.findViewById(R.id.tv_logo);
                                TextView tvData = (TextView) footerView.findViewById(R.id.tv_data);
                                tvLogo.setVisibility(View.VISIBLE);
                                tvData.setText("暂时没有新信息~");
                                footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                                messageAdapter.addFooterView(footerView);
                            }
                        } else {
                            if (messageAdapter.getFooterCount() > 0) {
                                messageAdapter.removeFooterViews();
                            }
                        }
                    }
                    messageAdapter.addData(messages.getList());
                }
            }

            @Override
            protected void showError(String errorMessage) {
                stopRefreshing(binding.swipeToLoadLayout);
                // A failed request for page 3 during load more leaves pageIndex at 2, so the next
                // attempt asks for page 3 again.
                if (!refreshMode && pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                AlertUtil.hideProgress();
                ToastUtil.showToast(errorMessage);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The next page is requested only while totalPage exceeds pageIndex: with totalPage 2 and
        // pageIndex 2, a toast says there is no more data and load more is switched off.
        if (messageList != null && messageList.getList() != null) {
            if (messageList.getPageInfo().getTotalPage() > pageIndex) {
                pageIndex = pageIndex + 1;
                refreshMode = false;
                loadMessages();
            } else {
                ToastUtil.showToast("已无更多数据");
                binding.swipeToLoadLayout.setLoadingMore(false);
                binding.swipeToLoadLayout.setLoadMoreEnabled(false);
            }
        } else {
            binding.swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        refreshMode = true;
        loadMessages();
    }

    @Override
    public void onResume() {
        // Each resume resets paging to page 1 and reloads, so the list is fetched again after
        // returning from the detail screen.
        super.onResume();
        onRefresh();
    }
}
