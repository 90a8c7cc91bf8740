package com.jalrotro.cash.menu;

import rx.functions.Action1;

/**
 * View side of a submit flow; implementations own the loading indicator and the input fields.
 */
public interface LoginView {

    void submit(String tele, String vcode, Action1<String> callback);

    void showLoading();

    void hideLoading();

    void resetInput();

}
