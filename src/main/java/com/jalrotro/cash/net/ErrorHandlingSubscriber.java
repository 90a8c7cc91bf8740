/*
 * Base Rx subscriber that routes each emitted value to onData and turns any failure into one
 * message passed to showError. Subclasses supply just those two methods. Failures are checked in
 * order: offline, then ApiException, then HTTP status, then a generic fallback.
 */
package com.jalrotro.cash.net;

import android.content.Intent;

import com.jalrotro.cash.app.App;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.util.CommonUtil;

import rx.Subscriber;

import retrofit2.adapter.rxjava.HttpException;

public abstract class ErrorHandlingSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(T t) {
        // Each emission is handed to onData unchanged, including null.
        onData(t);
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();

        // Network error
        if (!CommonUtil.isNetworkAvailable(App.getAppContext())) {
            // This check comes first, so even an ApiException or a 401 while offline only shows
            // the network message and skips the logout steps.
            showError("网络不可用");
        }

        // Api error
        else if (throwable instanceof ApiException) {
            // Shows the server text carried by the exception, which can be null if the server sent
            // no message.
            showError(throwable.getMessage());

            // Session expired / Not logged in
        } else if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            // A 401 clears stored user data and opens LoginActivity from the application context.
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (e.code() == 401) {
                // No token in storage or server rejected it
                App.instance.clearUserData();
                Intent intent = new Intent(App.getAppContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getAppContext().startActivity(intent);
                showError("请先登录");

            } else if (e.code() == 500) {
                showError("服务器异常，请稍后重试");
            } else {
                showError("请求失败，请稍后再试");
            }


        } else {

            showError("请求失败，请稍后再试");

        }
    }

    protected abstract void onData(T t);

    protected abstract void showError(String message);
}
