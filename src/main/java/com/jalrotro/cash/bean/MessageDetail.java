/*
 * Holds one message's title, content and send date as plain strings. The date is kept as received
 * and not parsed, and all three fields start null until set.
 */
package com.jalrotro.cash.bean;

/**
 * 消息详情
 */
public class MessageDetail {

    private String messageTitle;
    private String messageContent;
    private String messageSendDate;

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
}
