/*
 * Shows a paged list of posts in a pull-to-refresh RecyclerView and opens PostsActivity for a
 * tapped post. onRefresh and onLoadMore set pageNum and firstPage and then call loadPosts.
 * loadPosts's response handler either replaces or appends adapter data, depending on firstPage.
 * The last response is kept in posts, so onLoadMore can tell from its page info whether another
 * page exists. Footer views carry both the empty-state view and the end-of-list marker, so each
 * response removes old footers before deciding which one to add.
 */
package com.jalrotro.cash.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.PullRecycleBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.bean.Posts;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.activity.PostsActivity;
import com.jalrotro.cash.ui.adapter.DiscoverAdapter;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnLoadMoreListener;
import com.jalrotro.cash.widget.swipetoloadlayout.base.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered with the swipe layout as both its refresh and its load-more listener in
 * initRecyclerView.
 */
public class CommunicationFragment extends BaseFragment<PullRecycleBinding> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Sent with pageNum as strings on every request; pages are 1-based, and onRefresh resets
     * pageNum to 1.
     */
    private int pageSize = 15;
    private int pageNum = 1;
    private boolean firstPage = true;//是否首页
    /**
     * Set on the first successful response; onResume only refreshes once it is true, so returning
     * to the fragment does not request the list before a first load has succeeded.
     */
    private boolean loaded;//数据是否请求成功,请求成功刷新才有效

    /**
     * Latest non-null response; onLoadMore reads its page info to decide whether to request the
     * next page.
     */
    private Posts posts;//帖子数据 实体类
    private DiscoverAdapter discoverAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.pull_recycle;
    }

    @Override
    protected void initViews() {
        // The adapter is created in initRecyclerView, so it must run before initItemClick attaches
        // the click listener to it.
        initRecyclerView();
        initItemClick();
        autoRefresh();
    }

    private void initRecyclerView() {
        binding.swipeToLoadLayout.setOnRefreshListener(this);
        binding.swipeToLoadLayout.setOnLoadMoreListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        discoverAdapter = new DiscoverAdapter();
        binding.recyclerView.setAdapter(discoverAdapter);
        addLoadMoreListener(binding.swipeToLoadLayout, binding.recyclerView);
    }

    private void initItemClick() {
        discoverAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Fast repeated taps are ignored, so one tap does not open PostsActivity twice or
                // log the event twice.
                if (!CommonUtil.isFastClick()) {
                    Map<String, String> map = new HashMap<>();
                    // The analytics event carries the tapped post's title; the id below is passed
                    // as a string extra under "forumId".
                    map.put("item_Article", discoverAdapter.getData().get(position).getTitle());
                    MobclickAgent.onEvent(context, "SYJ_DISCOVER_ITEM", map);
                    Intent intent = new Intent(context, PostsActivity.class);
                    intent.putExtra("forumId", "" + discoverAdapter.getData().get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void autoRefresh() {
        // Posted so the refresh indicator is set after the layout is attached; loadPosts itself is
        // only called from onRefresh and onLoadMore.
        binding.swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 请求帖子列表
     */
    private void loadPosts() {
        bindLifecycle(ApiClient.getApi().getPostList("" + pageNum, "" + pageSize),
                new ErrorHandlingSubscriber<Posts>() {
                    @Override
                    protected void onData(Posts posts) {
                        stopRefreshing(binding.swipeToLoadLayout);
                        loaded = true;
                        // Any empty-state or end-of-list footer from an earlier response is
                        // removed first, so the branches below start from a list with no footer.
                        if (discoverAdapter.getFooterCount() > 0) {
                            discoverAdapter.removeFooterViews();
                        }
                        // A null body clears the list and shows the no-data view as a full-size
                        // footer, leaving the stored posts unchanged.
                        if (posts == null) {
                            discoverAdapter.clear();
                            if (discoverAdapter.getFooterCount() == 0) {
                                View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
                                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                                discoverAdapter.addFooterView(emptyView);
                            }
                        } else {
                            CommunicationFragment.this.posts = posts;
                            if (firstPage) {
                                // A first page replaces the list and re-enables load-more, which
                                // an earlier last page may have disabled.
                                discoverAdapter.clear();
                                binding.swipeToLoadLayout.setLoadMoreEnabled(true);
                                // The no-data footer is shown when the page or its list is missing
                                // or holds no items.
                                if (posts.getPage() == null || posts.getPage().getList() == null || posts.getPage().getList().size() == 0) {
                                    if (discoverAdapter.getFooterCount() == 0) {
                                        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
                                        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT));
                                        discoverAdapter.addFooterView(emptyView);
                                    }
                                } else {
                                    if (discoverAdapter.getFooterCount() > 0) {
                                        discoverAdapter.removeFooterViews();
                                    }
                                }
                            }
                            if (posts.getPage() != null) {
                                // For a first page this fills the freshly cleared list; for later
                                // pages it appends below the rows already shown.
                                discoverAdapter.addData(posts.getPage().getList());
                            }
                            if (CommunicationFragment.this.posts.getPage() != null
                                    && CommunicationFragment.this.posts.getPage().isIs_last_page()) {
                                binding.swipeToLoadLayout.setLoadingMore(false);
                                binding.swipeToLoadLayout.setLoadMoreEnabled(false);
                                // Posted so the rows added above have been laid out and measured
                                // before their heights are summed.
                                binding.recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        RecyclerView.LayoutManager lm = binding.recyclerView.getLayoutManager();
                                        int height = binding.recyclerView.getMeasuredHeight();
                                        // Adds each visible child's height plus its top margin to
                                        // estimate how much of the RecyclerView the rows fill.
                                        int sumHeight = 0;
                                        if (lm.getChildCount() > 0) {
                                            for (int i = 0; i < lm.getChildCount(); i++) {
                                                sumHeight = sumHeight + binding.recyclerView.getChildAt(i).getMeasuredHeight()
                                                        + ((ViewGroup.MarginLayoutParams) binding.recyclerView.getChildAt(i).getLayoutParams()).topMargin;
                                            }
                                        }
                                        if (discoverAdapter.getFooterCount() == 0) {
                                            View lastDataView = LayoutInflater.from(context).inflate(R.layout.encrypt_footer_item, null);
                                            // The end footer fills the leftover space, with 120 px
                                            // as the floor. A 1600 px list holding 1200 px of rows
                                            // gets a 400 px footer, while 1550 px of rows leaves
                                            // 50 px, so the footer is 120 px.
                                            if (height - sumHeight > 120) {
                                                lastDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                        height - sumHeight));
                                            } else {
                                                lastDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                        120));
                                            }
                                            discoverAdapter.addFooterView(lastDataView);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    protected void showError(String msg) {
                        stopRefreshing(binding.swipeToLoadLayout);
                        // On a failed later page, the increment made in onLoadMore is undone, so
                        // the next load-more asks for the same page again.
                        if (!firstPage) {
                            pageNum--;
                        }
                        ToastUtil.showToast(msg);
                    }
                });
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        firstPage = true;
        loadPosts();
    }

    @Override
    public void onLoadMore() {
        // Decides from the previous response, not a new request, whether more pages remain.
        if (posts != null && posts.getPage() != null) {
            if (posts.getPage().isIs_last_page()) {//是否最后一页
                binding.swipeToLoadLayout.setLoadingMore(false);
                binding.swipeToLoadLayout.setLoadMoreEnabled(false);
                // Adds the end footer at a fixed 120 px, without the height fitting done in
                // loadPosts.
                if (discoverAdapter.getFooterCount() == 0) {
                    View lastDataView = LayoutInflater.from(context).inflate(R.layout.encrypt_footer_item, null);
                    lastDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
                    discoverAdapter.addFooterView(lastDataView);
                }
            } else {
                // pageNum advances before the request; showError rolls it back if the request
                // fails.
                pageNum++;
                firstPage = false;
                loadPosts();
            }
        } else {//posts或分页信息为空
            // With no response or page info yet there is nothing to page from, so load-more is
            // turned off until a successful first page re-enables it.
            binding.swipeToLoadLayout.setLoadingMore(false);
            binding.swipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onStop for page-level analytics under the same page name.
        MobclickAgent.onPageStart("交流专区");
        if (loaded) {
            // Each return to the fragment after a successful load reloads the list from page 1.
            onRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("交流专区");
    }
}
