/*
 * Unchecked exception that carries server error text. RxTransformers raises it when a HttpResult
 * code is not 0, and ErrorHandlingSubscriber shows its message.
 */
package com.jalrotro.cash.net;

/**
 * 自定义异常，携带服务器返回的错误信息
 */
public class ApiException  extends RuntimeException {
    /**
     * Codes 100 and 101 are the cases messageForCode maps to fixed text.
     */
    public static final int CODE_USER_NOT_EXIST = 100;
    public static final int CODE_WRONG_PASSWORD = 101;


    /**
     * The message is kept in this class's own field instead of being passed to the super
     * constructor, which is why getMessage is overridden.
     */
    public ApiException(String message) {
        this.message = message;
    }

    private String message;
    @Override
    public String getMessage(){
        return this.message;
    }

    /**
     * Overwrites the stored message with fixed text for the code and returns it: 100, 101 and 1000
     * each have an entry, and any other code gets the unknown-error text.
     */
    private String messageForCode(int code){
        switch (code){
            case CODE_USER_NOT_EXIST:
                this.message = "该用户不存在";
                break;

            case CODE_WRONG_PASSWORD:
                this.message = "密码错误";
                break;
            case 1000:
                this.message  = "取消dialog";
                break;
            default:
                this.message = "未知错误";
                break;
        }
        return this.message;
    }
}
