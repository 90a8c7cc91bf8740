/*
 * Container for the credit card item type. The outer class has no fields, and CardListBean holds a
 * card's name, content, description and icon as strings with getters and setters. All four fields
 * start null and are never checked.
 */
package com.jalrotro.cash.bean;

/**
 * 信用卡列表项
 */
public class CreditCardList {

    public static class CardListBean {

        private String cardName;
        private String cardContent;
        private String cardDescribe;
        private String cardIcon;

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardContent() {
            return cardContent;
        }

        public void setCardContent(String cardContent) {
            this.cardContent = cardContent;
        }

        public String getCardDescribe() {
            return cardDescribe;
        }

        public void setCardDescribe(String cardDescribe) {
            this.cardDescribe = cardDescribe;
        }

        public String getCardIcon() {
            return cardIcon;
        }

        public void setCardIcon(String cardIcon) {
            this.cardIcon = cardIcon;
        }
    }
}
