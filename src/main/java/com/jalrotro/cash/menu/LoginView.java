package com.jalrotro.cash.menu;

import rx.functions.Action1;

/**
 * What the login dialog reports: a login to submit, 忘记密码, 注册, and the dialog cancelled.
 */
public interface LoginView {

    void submit(String phone, String password, Action1<String> callback);

    void onForgetPassword();

    void onRegister();

    void onCancel();

}
