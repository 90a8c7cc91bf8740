/*
 * Generic response envelope whose result type T is chosen per call. code has only a getter, so a
 * newly built instance reports 0, which reads as success.
 */
package com.jalrotro.cash.bean;

/**
 * 接口统一返回：code 为 0 表示成功，result 为数据，message 为提示
 */
public class HttpResult<T> {

    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
