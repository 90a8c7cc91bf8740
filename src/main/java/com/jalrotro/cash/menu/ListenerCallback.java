package com.jalrotro.cash.menu;

/**
 * Two independent notifications; the meaning of each int value is set by the implementer and the
 * caller.
 */
public interface ListenerCallback {

    void onCountChanged(int count);

    void onStateChanged(int state);

}
