/*
 * Turns request failures into user-facing messages. Offline state is checked before the error
 * type, so any failure while offline reports that the network is unavailable. A 401 clears stored
 * user data in both methods. showError always shows a toast, while getErrorMessage returns text
 * only for offline and 500 cases.
 */
package com.jalrotro.cash.net;

import android.content.Context;
import android.util.Log;

import com.jalrotro.cash.app.App;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.ToastUtil;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 网络异常处理类
 */
public class ApiErrorHandler {
    public static void showError(Context context, Throwable throwable){
        // A null context ends the call with no toast and no handling of 401.
        if (context == null) return;

        // Network error
        if (!CommonUtil.isNetworkAvailable(context)) {
            ToastUtil.showToast("网络不可用");
        }else if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;

            // Session expired / Not logged in
            if (e.code() == 401) {
                // No token in storage or server rejected it
                App.instance.clearUserData();
                // After App.clearUserData, later requests no longer carry session headers through
                // ApiClient's login check.
                ToastUtil.showToast("请先登录");
            // 服务器无法找到请求的网页
            }else if(e.code() ==404){
                ToastUtil.showToast("服务器地址错误");

            }else if(e.code() == 500){
                ToastUtil.showToast("服务器异常，请稍后重试");
            }else{
                ToastUtil.showToast("连接失败");
                Log.e("onError", e.getMessage());
            }
        }else {
            // Other kind of errors
            ToastUtil.showToast("连接失败");
        }
    }

    /**
     * Returns null on a 401, on any HTTP code other than 500, on non-HTTP errors and on a null
     * context, so callers must handle null. The message is logged first, even when the context is
     * null.
     */
    public static String getErrorMessage(Context context, Throwable throwable){
        // String.valueOf lets a throwable with no message log "null" instead of throwing.
        Log.e("Throwable",String.valueOf(throwable.getMessage()));
        if (context == null) return null;
        String errorMsg = null;
        // Network error
        if (!CommonUtil.isNetworkAvailable(context)) {
            errorMsg = "网络不可用";
        }else if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;

            // Session expired / Not logged in
            if (e.code() == 401) {
                // No token in storage or server rejected it
                App.instance.clearUserData();
                // On a 401 this shows its own toast and leaves errorMsg null, so a caller that
                // also toasts the return value shows nothing extra.
                ToastUtil.showToast("请先登录");

                // 服务器内部错误导致无法完成请求
            }else if(e.code() == 500){

                errorMsg = "服务器异常，请稍后重试";
            }else{
                Log.e("onError", e.getMessage());
            }
        }
        return errorMsg;
    }
}
