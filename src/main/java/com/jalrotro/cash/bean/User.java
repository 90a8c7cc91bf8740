/*
 * The signed-in user's profile as strings: id, phone, nickname, avatar, profile-completion
 * progress and unread count. Only id and userPhone have setters. Progress and unread count are
 * strings, so numeric use needs parsing.
 */
package com.jalrotro.cash.bean;

/**
 * 用户信息
 */
public class User {

    private String id;
    private String userPhone;
    private String nickName;
    private String avatarImg;
    /**
     * 资料完善进度
     */
    private String dataProgress;
    /**
     * 未读消息数
     */
    private String unread;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getDataProgress() {
        return dataProgress;
    }

    public String getUnread() {
        return unread;
    }
}
