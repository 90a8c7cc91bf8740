/*
 * Wraps a single ProductInfoBean that carries every field of Home.HostListBean except labels, plus
 * repayment, feature, condition and link Strings. Neither class is Parcelable and neither converts
 * or checks anything, so every value reads back as set, or null if never set.
 */
package com.jalrotro.cash.bean;

public class LoanDetail {

    /**
     * Null until setProductInfo is called, so getProductInfo().getRate() on a fresh LoanDetail
     * throws NullPointerException.
     */
    private ProductInfoBean productInfo;

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Twenty-six String fields with paired getters and setters; besides the seventeen it shares
     * with Home.HostListBean it adds repaymentPeriod, repaymentMethod, productFeatures, newerNote,
     * applyConditions, requiredMaterials, applyFeatures, junkLink and product_common.
     */
    public static class ProductInfoBean {

        private String productCode;
        /**
         * rate and endRate are Strings, so showing or comparing them as numbers requires parsing;
         * a null or empty value must be handled first, since Double.parseDouble throws on both.
         */
        private String rate;
        private String productType;
        private String repaymentPeriod;
        private String merchantId;
        private String repaymentMethod;
        private String id;
        private String productFeatures;
        private String repaymentUnit;
        private String endRate;
        private String newerNote;
        private String keyRifi;
        private String eid;
        /**
         * applyConditions, requiredMaterials, applyFeatures and productFeatures are each a single
         * String, so any list shown from them is split outside this class.
         */
        private String applyConditions;
        private String requiredMaterials;
        private String applyFeatures;
        private String offSaleDate;
        private String onSaleDate;
        private String productName;
        /**
         * qutaRangeStart and qutaRangeEnd are two separate Strings with no check between them, so
         * start may exceed end or either may be null.
         */
        private String qutaRangeStart;
        private String qutaRangeEnd;
        private String applySuccessNum;
        private String interestWay;
        /**
         * junkLink is camel-cased here while ApplyNow spells its field junklink; the getter names
         * differ the same way.
         */
        private String junkLink;

        private String companyLogo;

        /**
         * The only accessor pair with an underscore in its name, matching the field
         * product_common; renaming either would change the method name other code calls.
         */
        public String getProduct_common() {
            return product_common;
        }

        public void setProduct_common(String product_common) {
            this.product_common = product_common;
        }

        private String product_common;

        public String getCompanyLogo() {
            return companyLogo;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public String getQutaRangeStart() {
            return qutaRangeStart;
        }

        public void setQutaRangeStart(String qutaRangeStart) {
            this.qutaRangeStart = qutaRangeStart;
        }

        public String getQutaRangeEnd() {
            return qutaRangeEnd;
        }

        public void setQutaRangeEnd(String qutaRangeEnd) {
            this.qutaRangeEnd = qutaRangeEnd;
        }



        public String getRepaymentPeriod() {
            return repaymentPeriod;
        }

        public void setRepaymentPeriod(String repaymentPeriod) {
            this.repaymentPeriod = repaymentPeriod;
        }

        /**
         * offSaleDate and onSaleDate are plain Strings with no date parsing, so their format is
         * whatever was set.
         */
        public String getOffSaleDate() {
            return offSaleDate;
        }

        public void setOffSaleDate(String offSaleDate) {
            this.offSaleDate = offSaleDate;
        }
        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }



        public String getRepaymentUnit() {
            return repaymentUnit;
        }

        public void setRepaymentUnit(String repaymentUnit) {
            this.repaymentUnit = repaymentUnit;
        }

        public String getNewerNote() {
            return newerNote;
        }

        public void setNewerNote(String newerNote) {
            this.newerNote = newerNote;
        }



        public String getApplyFeatures() {
            return applyFeatures;
        }

        public void setApplyFeatures(String applyFeatures) {
            this.applyFeatures = applyFeatures;
        }



        public String getRepaymentMethod() {
            return repaymentMethod;
        }

        public void setRepaymentMethod(String repaymentMethod) {
            this.repaymentMethod = repaymentMethod;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }


        public String getInterestWay() {
            return interestWay;
        }

        public void setInterestWay(String interestWay) {
            this.interestWay = interestWay;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }



        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductFeatures() {
            return productFeatures;
        }

        public void setProductFeatures(String productFeatures) {
            this.productFeatures = productFeatures;
        }

        public String getEndRate() {
            return endRate;
        }

        public void setEndRate(String endRate) {
            this.endRate = endRate;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getApplyConditions() {
            return applyConditions;
        }

        public void setApplyConditions(String applyConditions) {
            this.applyConditions = applyConditions;
        }

        public String getRequiredMaterials() {
            return requiredMaterials;
        }

        public void setRequiredMaterials(String requiredMaterials) {
            this.requiredMaterials = requiredMaterials;
        }

        public String getKeyRifi() {
            return keyRifi;
        }

        public void setKeyRifi(String keyRifi) {
            this.keyRifi = keyRifi;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getJunkLink() {
            return junkLink;
        }

        public void setJunkLink(String junkLink) {
            this.junkLink = junkLink;
        }

        public String getOnSaleDate() {
            return onSaleDate;
        }

        public void setOnSaleDate(String onSaleDate) {
            this.onSaleDate = onSaleDate;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }



        /**
         * applySuccessNum is a String like the rest; a count held as text must be parsed before it
         * is incremented or compared.
         */
        public String getApplySuccessNum() {
            return applySuccessNum;
        }

        public void setApplySuccessNum(String applySuccessNum) {
            this.applySuccessNum = applySuccessNum;
        }
    }
}
