/*
 * Describes one page of loan products for a list: list holds the products, pageInfo the total page
 * count, productTypeList the type entries with their links, and shortDesc a summary line. Each
 * product's labels string holds comma-separated keys. Each key is looked up in labelMap for the
 * tag text and in labelColMap for the tag color. For labels "a,b", tag a uses labelMap.get("a")
 * and labelColMap.get("a"); a key missing from either map gives null from get.
 */
package com.jalrotro.cash.bean;

import java.util.List;
import java.util.Map;

/**
 * 借款产品列表（分页），附标签文字/颜色表与产品类型
 */
public class LoanList {

    private List<ListBean> list;
    /**
     * labels 中的键 → 标签文字 / 标签颜色
     */
    private Map<String, String> labelMap;
    /**
     * Color value per label key, kept as a string; no color parsing happens in this class.
     */
    private Map<String, String> labelColMap;
    private String shortDesc;
    /**
     * Null until set; its totalPage is an int and reads 0 when never filled.
     */
    private PageInfo pageInfo;
    private List<ProductTypeList> productTypeList;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public Map<String, String> getLabelMap() {
        return labelMap;
    }

    public void setLabelMap(Map<String, String> labelMap) {
        this.labelMap = labelMap;
    }

    public Map<String, String> getLabelColMap() {
        return labelColMap;
    }

    public void setLabelColMap(Map<String, String> labelColMap) {
        this.labelColMap = labelColMap;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<ProductTypeList> getProductTypeList() {
        return productTypeList;
    }

    public void setProductTypeList(List<ProductTypeList> productTypeList) {
        this.productTypeList = productTypeList;
    }

    public static class PageInfo {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * One product type entry: name text plus a raw link string.
     */
    public static class ProductTypeList {

        private String typeName;
        /**
         * Stored as given; no parsing or validation is done here.
         */
        private String linkUrl;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    /**
     * 产品项，字段同 Home.HostListBean
     */
    public static class ListBean {

        /**
         * Product id as a string; its format is not checked.
         */
        private String eid;
        private String productName;
        private String companyLogo;
        /**
         * The success count, upper quota and rate are all kept as strings exactly as received, so
         * any arithmetic on them has to parse them first.
         */
        private String applySuccessNum;
        private String qutaRangeEnd;
        private String rate;
        /**
         * 逗号分隔的标签键
         */
        private String labels;
        private String keyRifi;

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public String getApplySuccessNum() {
            return applySuccessNum;
        }

        public void setApplySuccessNum(String applySuccessNum) {
            this.applySuccessNum = applySuccessNum;
        }

        public String getQutaRangeEnd() {
            return qutaRangeEnd;
        }

        public void setQutaRangeEnd(String qutaRangeEnd) {
            this.qutaRangeEnd = qutaRangeEnd;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public String getKeyRifi() {
            return keyRifi;
        }

        public void setKeyRifi(String keyRifi) {
            this.keyRifi = keyRifi;
        }
    }
}
