/*
 * Holds a JSESSIONID String, a token String and an int settingPassword, each with a plain getter
 * and setter.
 */
package com.jalrotro.cash.bean;

public class LoginResult {
    private String JSESSIONID;
    private String token;

    public int getSettingPassword() {
        return settingPassword;
    }

    public void setSettingPassword(int settingPassword) {
        this.settingPassword = settingPassword;
    }

    /**
     * An int, so it reads 0 until set rather than null.
     */
    private int settingPassword;


    public String getJSESSIONID() {
        return JSESSIONID;
    }

    public void setJSESSIONID(String JSESSIONID) {
        this.JSESSIONID = JSESSIONID;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
