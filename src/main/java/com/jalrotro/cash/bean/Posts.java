/*
 * Carries one page of forum posts: Posts wraps a Page whose list holds Post summaries and whose
 * is_last_page flag ends paging. Each summary holds an id, title, cover image URL, author, like
 * and view counts, and a synopsis. The flag is a primitive boolean, so a page that never had it
 * set reads false, meaning more pages follow.
 */
package com.jalrotro.cash.bean;

import java.util.List;

/**
 * 论坛帖子列表（分页）
 */
public class Posts {

    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class Page {

        private List<Post> list;
        /**
         * 是否最后一页
         */
        private boolean is_last_page;

        public List<Post> getList() {
            return list;
        }

        public void setList(List<Post> list) {
            this.list = list;
        }

        public boolean isIs_last_page() {
            return is_last_page;
        }

        public static class Post {

            /**
             * Post id as a string; its format is not checked.
             */
            private String id;
            private String title;
            /**
             * title_img_url and synopsis have getters only.
             */
            private String title_img_url;
            private String author;
            /**
             * Like and view counts are strings as received; parse them before doing any
             * arithmetic.
             */
            private String like_num;
            private String pv_num;
            private String synopsis;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle_img_url() {
                return title_img_url;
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

            public String getSynopsis() {
                return synopsis;
            }

        }
    }
}
