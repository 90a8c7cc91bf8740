/*
 * Callback that SwipeToLoadLayout invokes when a refresh starts.
 */
package com.jalrotro.cash.widget.swipetoloadlayout.base;

public interface OnRefreshListener {
    void onRefresh();
}
