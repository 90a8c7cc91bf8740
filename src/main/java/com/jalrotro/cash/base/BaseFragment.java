/*
 * Base class for data-bound fragments: it inflates the subclass layout, optionally builds a
 * toolbar, and forwards navigation and Rx requests to the hosting BaseActivity. While the user is
 * logged out, creating HomeFragment, LoanFragment or DiscoverFragment raises the
 * UN_LOGIN_LOOK_PAGE_COUNT preference shared with BaseActivity. When the count reaches 3, it posts
 * a LoginPromptEvent on RxBus, and BaseActivity's subscriber answers that by showing the login
 * dialog.
 */
package com.jalrotro.cash.base;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.app.App;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.event.LoginPromptEvent;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.fragment.DiscoverFragment;
import com.jalrotro.cash.ui.fragment.HomeFragment;
import com.jalrotro.cash.ui.fragment.LoanFragment;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.RxBus;
import com.jalrotro.cash.util.ToolbarHelper;
import com.jalrotro.cash.widget.swipetoloadlayout.base.SwipeToLoadLayout;

import rx.Observable;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment{
    protected ToolbarHelper pageHelper;
    protected T binding;
    protected BaseActivity activity;
    protected Context context;
    protected String tag = getClass().getSimpleName();

    /**
     * Returns null by default, which means no toolbar. Subclasses override it to get a pageHelper.
     */
    protected LayoutToolbarBinding getPageConfig() {
        return null;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity, otherwise a ClassCastException is
        // thrown.
        activity = (BaseActivity) getActivity();
        context = getContext();
        if (!App.instance.isLoggedIn()) {
            countPageVisit();
        }
    }

    /**
     * 统计浏览页面次数
     */
    private void countPageVisit() {
        // Unlike BaseActivity, this counting ignores isPormpLoginAgin, and other fragments leave
        // the count untouched. Example: a stored 2 becomes 3, which is stored without a reset, and
        // the event is sent. BaseActivity resets the count to 0 when it reads exactly 3.
        if (this instanceof HomeFragment || this instanceof LoanFragment || this instanceof DiscoverFragment) {
            int count = PrefsUtil.getInt("UN_LOGIN_LOOK_PAGE_COUNT") + 1;
            if (count < 3)
                PrefsUtil.putInt("UN_LOGIN_LOOK_PAGE_COUNT", count);
            else {  // 次数达到3次后提示登陆
                PrefsUtil.putInt("UN_LOGIN_LOOK_PAGE_COUNT", count);
                RxBus.send(new LoginPromptEvent());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        // pageHelper stays null when getPageConfig returns null, so subclasses without a toolbar
        // must not use it.
        if (getPageConfig() != null) pageHelper = new ToolbarHelper(activity, getPageConfig());

        initViews();
        return binding.getRoot();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();


    protected void stopRefreshing(SwipeToLoadLayout swipeToLoadLayout) {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            } else if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    protected void addLoadMoreListener(final SwipeToLoadLayout swipeToLoadLayout, RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        // 已滑动到底部
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
    }

    public void navigateTo(Class<?> atyClass) {
        // Uses the host activity as the intent context.
        Intent intent = new Intent(activity, atyClass);
        startActivity(intent);
    }

    /**
     * This overload passes options to putExtras without a null check. Use the one-argument
     * overload when there are no extras.
     */
    public void navigateTo(Bundle options, Class<?> atyClass) {
        Intent intent = new Intent(activity, atyClass);
        intent.putExtras(options);
        startActivity(intent);
    }

    /**
     * Requests are tied to the host activity's lifecycle rather than the fragment's. Nothing is
     * subscribed while activity is null, for example before onCreate has run.
     */
    public void bindLifecycle(Observable observable, ErrorHandlingSubscriber subscriber) {
        if (activity != null) {
            activity.bindLifecycle(observable, subscriber);
        }
    }

}
