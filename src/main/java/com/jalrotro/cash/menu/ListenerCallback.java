package com.jalrotro.cash.menu;

/**
 * DropDownMenu's notice that a tab (by its number) opens or closes.
 */
public interface ListenerCallback {

    void onTabClosed(int tab);

    void onTabOpened(int tab);

}
