/*
 * Plain record of one loan application: product name and logo, creation time, and a status already
 * formatted for display.
 */
package com.jalrotro.cash.bean;

/**
 * 借款申请记录
 */
public class ApplyRecord {

    private String companyLogo;
    private String productName;
    /**
     * 申请时间，秒级时间戳
     */
    private String createTime;
    /**
     * Held as ready-made text; no separate status code field exists.
     */
    private String borrowStatusFormat;

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getBorrowStatusFormat() {
        return borrowStatusFormat;
    }
}
