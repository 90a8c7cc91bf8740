/*
 * A recommended product reduced to three fields: eid, company logo and product name, all strings
 * that start null, with plain getters and setters.
 */
package com.jalrotro.cash.bean;

/**
 * 推荐产品
 */
public class Recommend {

    private String eid;
    private String companyLogo;
    private String productName;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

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
}
