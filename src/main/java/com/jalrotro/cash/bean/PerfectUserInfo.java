/*
 * Holds the profile data a user has already filled in, as returned by
 * ApiService.getPerfectUserInfo and filled in by the Gson converter that ApiClient sets up. No
 * naming policy is set on that Gson, so each field name here is the JSON key it is read from, and
 * renaming a field stops that value from being filled. Every field is a plain String with a getter
 * and setter. Nothing is checked or derived, and a key missing from the response leaves its field
 * null.
 */
package com.jalrotro.cash.bean;

/**
 * 完善信息-已填写信息页面响应
 */
public class PerfectUserInfo {

    /**
     * Most choices arrive as an id paired with a display name: creditCardId with creditCardName,
     * userCityId with userCityName, userHouseId with userHouseName, creditMonthBillId with
     * creditMonthBillName, userCarId with userCarName, userProfessionalId with
     * userProfessionalName, and userSexId with userSexName. Nothing here keeps a pair in step, so
     * a caller that changes one side must set the other too.
     */
    private String creditCardId;
    private String userCityName;
    private String userCityId;
    private String userRealname;
    private String userHouseName;
    private String creditMonthBillName;
    private String userCarId;
    private String userProfessionalId;
    private String creditCardName;
    private String userHouseId;
    /**
     * taxpreIncome is held as text like every other field, so a caller that needs a number must
     * parse it and handle null or non-numeric content.
     */
    private String taxpreIncome;
    private String userEmail;
    private String userCarName;
    private String userSexId;
    /**
     * userAge is a String, not an int, so an empty or missing age reaches callers as an empty
     * string or null rather than as zero.
     */
    private String userAge;
    private String creditMonthBillId;
    private String userProfessionalName;
    private String cardNumber;
    private String userSexName;

    /**
     * All accessors store and return the reference as given, with no trimming, copying or null
     * checks.
     */
    public String getUserSexName() {
        return userSexName;
    }

    public void setUserSexName(String userSexName) {
        this.userSexName = userSexName;
    }

    public String getCreditCardId() {
        return creditCardId;
    }

    public void setCreditCardId(String creditCardId) {
        this.creditCardId = creditCardId;
    }

    public String getCreditMonthBillId() {
        return creditMonthBillId;
    }

    public void setCreditMonthBillId(String creditMonthBillId) {
        this.creditMonthBillId = creditMonthBillId;
    }

    public String getUserCityName() {
        return userCityName;
    }

    public void setUserCityName(String userCityName) {
        this.userCityName = userCityName;
    }

    public String getUserProfessionalName() {
        return userProfessionalName;
    }

    public void setUserProfessionalName(String userProfessionalName) {
        this.userProfessionalName = userProfessionalName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserCityId() {
        return userCityId;
    }

    public void setUserCityId(String userCityId) {
        this.userCityId = userCityId;
    }

    public String getUserRealname() {
        return userRealname;
    }

    public void setUserRealname(String userRealname) {
        this.userRealname = userRealname;
    }

    public String getUserHouseName() {
        return userHouseName;
    }

    public void setUserHouseName(String userHouseName) {
        this.userHouseName = userHouseName;
    }

    public String getCreditMonthBillName() {
        return creditMonthBillName;
    }

    public void setCreditMonthBillName(String creditMonthBillName) {
        this.creditMonthBillName = creditMonthBillName;
    }

    public String getUserCarId() {
        return userCarId;
    }

    public void setUserCarId(String userCarId) {
        this.userCarId = userCarId;
    }

    public String getUserProfessionalId() {
        return userProfessionalId;
    }

    public void setUserProfessionalId(String userProfessionalId) {
        this.userProfessionalId = userProfessionalId;
    }

    public String getCreditCardName() {
        return creditCardName;
    }

    public void setCreditCardName(String creditCardName) {
        this.creditCardName = creditCardName;
    }

    public String getUserHouseId() {
        return userHouseId;
    }

    public void setUserHouseId(String userHouseId) {
        this.userHouseId = userHouseId;
    }

    public String getTaxpreIncome() {
        return taxpreIncome;
    }

    public void setTaxpreIncome(String taxpreIncome) {
        this.taxpreIncome = taxpreIncome;
    }

    public String getUserCarName() {
        return userCarName;
    }

    public void setUserCarName(String userCarName) {
        this.userCarName = userCarName;
    }

    public String getUserSexId() {
        return userSexId;
    }

    public void setUserSexId(String userSexId) {
        this.userSexId = userSexId;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
