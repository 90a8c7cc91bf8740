package com.jalrotro.cash.menu;

import e.d.c_2;

/**
 * View side of a submit flow; implementations own the loading indicator and the input fields.
 */
public interface LoginView {

    void submit(String tele, String vcode, c_2<String> callback);

    void showLoading();

    void hideLoading();

    void resetInput();

}
