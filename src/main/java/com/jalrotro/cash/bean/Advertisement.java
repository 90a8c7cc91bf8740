/*
 * Carries two ad lists, one for the splash screen and one for the home pop-up, each item holding
 * an image URL and a link string. The outer lists have no setters here. The two item classes have
 * the same shape but are separate types.
 */
package com.jalrotro.cash.bean;

import java.util.List;

/**
 * 广告信息：启动页广告与首页弹窗广告。linkUrl 为 "目标,类型"（1 网页，2 产品 eid）
 */
public class Advertisement {

    /**
     * Either list is null when not filled; no empty default is created.
     */
    private List<SplashSyjAdvertising> splashSyjAdvertising;
    private List<PopUpaSyjAdvertising> popUpaSyjAdvertising;

    public List<SplashSyjAdvertising> getSplashSyjAdvertising() {
        return splashSyjAdvertising;
    }

    public List<PopUpaSyjAdvertising> getPopUpaSyjAdvertising() {
        return popUpaSyjAdvertising;
    }

    public static class SplashSyjAdvertising {

        private String imgUrl;
        private String linkUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    public static class PopUpaSyjAdvertising {

        private String imgUrl;
        private String linkUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
