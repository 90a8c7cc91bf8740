/*
 * Describes one page of messages: list holds the entries and pageInfo the total page count. Each
 * entry carries an id, title, content, send date and a read status. The status has a getter but no
 * setter. A null status does not equal "0", so an entry with no status does not count as unread.
 */
package com.jalrotro.cash.bean;

import java.util.List;

/**
 * 消息列表（分页）。messageStatus 为 "0" 表示未读
 */
public class MessageList {

    private List<MessageListBean> list;
    private PageInfo pageInfo;

    public List<MessageListBean> getList() {
        return list;
    }

    public void setList(List<MessageListBean> list) {
        this.list = list;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public static class PageInfo {

        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    public static class MessageListBean {

        private String id;
        private String messageTitle;
        private String messageContent;
        private String messageSendDate;
        /**
         * Text form of the read status; an unread test has to compare it with the string "0", not
         * a number.
         */
        private String messageStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public String getMessageSendDate() {
            return messageSendDate;
        }

        public void setMessageSendDate(String messageSendDate) {
            this.messageSendDate = messageSendDate;
        }

        public String getMessageStatus() {
            return messageStatus;
        }

    }
}
