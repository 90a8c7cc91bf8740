/*
 * Holds one page of activity entries as plain fields: ActivityVo wraps a Page, whose list holds
 * ActVo items with an image, a link string, a title and share settings. Every field stays null
 * until its setter runs, so an absent page leaves getPage returning null.
 */
package com.jalrotro.cash.bean;

import java.util.List;

/**
 * 活动列表（分页）。linkUrl 为 "目标,类型"（1 网页，2 产品 eid）
 */
public class ActivityVo {

    /**
     * Null until setPage is called; getPage never creates an empty page.
     */
    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class Page {

        private List<ActVo> list;

        public List<ActVo> getList() {
            return list;
        }

        public void setList(List<ActVo> list) {
            this.list = list;
        }

        public static class ActVo {

            private String imgUrl;
            /**
             * Kept as one raw string; this class does no splitting at the comma.
             */
            private String linkUrl;
            private String activeTitle;
            /**
             * shareFlag, shareTitle, shareContent and shareUrl are plain strings with no checks or
             * defaults.
             */
            private String shareFlag;
            private String shareTitle;
            private String shareContent;
            private String shareUrl;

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

            public String getActiveTitle() {
                return activeTitle;
            }

            public void setActiveTitle(String activeTitle) {
                this.activeTitle = activeTitle;
            }

            public String getShareFlag() {
                return shareFlag;
            }

            public void setShareFlag(String shareFlag) {
                this.shareFlag = shareFlag;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getShareContent() {
                return shareContent;
            }

            public void setShareContent(String shareContent) {
                this.shareContent = shareContent;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }
        }
    }
}
