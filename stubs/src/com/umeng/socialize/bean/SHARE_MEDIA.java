package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves:
 * the share platforms the app names.
 */
public enum SHARE_MEDIA {
    /**
     * Only five platforms exist here; Umeng's enum has many more.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
