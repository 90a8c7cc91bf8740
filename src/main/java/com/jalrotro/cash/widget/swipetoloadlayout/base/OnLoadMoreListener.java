/*
 * Callback that SwipeToLoadLayout invokes when loading more starts.
 */
package com.jalrotro.cash.widget.swipetoloadlayout.base;

public interface OnLoadMoreListener {
    void onLoadMore();
}
