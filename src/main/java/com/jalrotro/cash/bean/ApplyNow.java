/*
 * Carries six String values, borrowMoney, userPhone, borrowNO, borrowTimeLimit, junklink and
 * calInterestType, through plain getters and setters with no validation or conversion.
 */
package com.jalrotro.cash.bean;

public class ApplyNow {

    /**
     * borrowMoney and borrowTimeLimit are Strings, so any sum or comparison must parse them first;
     * "1000" and "1000.00" are different values here.
     */
    private String borrowMoney;
    private String userPhone;
    private String borrowNO;
    private String borrowTimeLimit;
    /**
     * Spelled junklink here but junkLink in LoanDetail.ProductInfoBean, so copying between the two
     * needs the matching accessor on each side.
     */
    private String junklink;
    private String calInterestType;

    public String getCalInterestType() {
        return calInterestType;
    }

    public void setCalInterestType(String calInterestType) {
        this.calInterestType = calInterestType;
    }

    public String getJunklink() {
        return junklink;
    }

    public void setJunklink(String junklink) {
        this.junklink = junklink;
    }

    public String getBorrowMoney() {
        return borrowMoney;
    }

    public void setBorrowMoney(String borrowMoney) {
        this.borrowMoney = borrowMoney;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getBorrowNO() {
        return borrowNO;
    }

    public void setBorrowNO(String borrowNO) {
        this.borrowNO = borrowNO;
    }

    public String getBorrowTimeLimit() {
        return borrowTimeLimit;
    }

    public void setBorrowTimeLimit(String borrowTimeLimit) {
        this.borrowTimeLimit = borrowTimeLimit;
    }
}
