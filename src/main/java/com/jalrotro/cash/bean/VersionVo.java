/*
 * Update-check payload: an int versionCode and the download URL for that build, both read-only
 * here.
 */
package com.jalrotro.cash.bean;

/**
 * 版本更新信息
 */
public class VersionVo {

    /**
     * Compared with the installed versionCode; a larger one is an update.
     */
    private int versionCode;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
