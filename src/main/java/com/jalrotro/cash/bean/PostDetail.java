/*
 * Carries one forum post together with its bottom ad. ForumInfo holds the title, author, like and
 * view counts and a background image URL. ForumAdvertInfo holds the ad's image, title, link and
 * type. ForumAdvertInfo has getters only, and its type is a primitive int, so an absent type reads
 * 0, which matches neither 1 nor 2.
 */
package com.jalrotro.cash.bean;

/**
 * 论坛帖子详情：帖子信息与底部广告
 */
public class PostDetail {

    /**
     * Null until setForumInfo runs; forumAdvertInfo has no setter and stays null unless it is
     * filled from outside.
     */
    private ForumInfo forumInfo;
    private ForumAdvertInfo forumAdvertInfo;

    public ForumInfo getForumInfo() {
        return forumInfo;
    }

    public void setForumInfo(ForumInfo forumInfo) {
        this.forumInfo = forumInfo;
    }

    public ForumAdvertInfo getForumAdvertInfo() {
        return forumAdvertInfo;
    }

    public static class ForumInfo {

        private String title;
        private String author;
        /**
         * 点赞数、浏览数（数字字符串）
         */
        private String like_num;
        private String pv_num;
        /**
         * Read-only here: content_bg_img_url has a getter but no setter.
         */
        private String content_bg_img_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getPv_num() {
            return pv_num;
        }

        public void setPv_num(String pv_num) {
            this.pv_num = pv_num;
        }

        public String getContent_bg_img_url() {
            return content_bg_img_url;
        }

    }

    /**
     * bottomAdvertType：1 网页，2 产品（linkUrl 为 productEId）
     */
    public static class ForumAdvertInfo {

        private String bottomAdvertImgUrl;
        private String bottomAdvertTitle;
        private String bottomAdvertLinkUrl;
        private int bottomAdvertType;

        public String getBottomAdvertImgUrl() {
            return bottomAdvertImgUrl;
        }

        public String getBottomAdvertTitle() {
            return bottomAdvertTitle;
        }

        public String getBottomAdvertLinkUrl() {
            return bottomAdvertLinkUrl;
        }

        public int getBottomAdvertType() {
            return bottomAdvertType;
        }

    }
}
