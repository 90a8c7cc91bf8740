/*
 * Groups the lists and two String maps that make up one Home value, with nested bean classes for
 * the list elements; plateList1, plateList2, hostList and list all share the HostListBean element
 * type. Home and HostListBean are the only Parcelable types here: writeToParcel writes hostList
 * then list with writeTypedList, which calls HostListBean.writeToParcel on each element, and the
 * Parcel constructor reads them back in the same order, rebuilding each element through
 * HostListBean.CREATOR. The other nested beans are plain holders with getters and setters and no
 * parcel support.
 */
package com.jalrotro.cash.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class Home implements Parcelable {

    /**
     * plateList2, plateList1, hostList and list all hold HostListBean, so code written against
     * HostListBean works on any of them.
     */
    private List<HostListBean> plateList2;
    private List<ProductTypeListBean> productTypeList;
    private List<MenuListBean> menuList;
    private List<NoticeListBean> noticeList;
    private List<BannerListBean> bannerList;
    private List<HostListBean> hostList;
    private List<HostListBean> list;

    /**
     * labelMap and labelColMap map String keys to String values; each getter hands back the stored
     * map itself, so changes made through it show up in this Home.
     */
    private Map<String,String> labelMap;

    private Map<String, String> labelColMap;

    private List<HostListBean> plateList1;



    public List<HostListBean> getPlateList1() {
        return plateList1;
    }

    public void setPlateList1(List<HostListBean> plateList1) {
        this.plateList1 = plateList1;
    }

    public List<HostListBean> getPlateList2() {
        return plateList2;
    }

    public void setPlateList2(List<HostListBean> plateList2) {
        this.plateList2 = plateList2;
    }

    public Map<String, String> getLabelColMap() {
        return labelColMap;
    }

    public void setLabelColMap(Map<String, String> labelColMap) {
        this.labelColMap = labelColMap;
    }


    public Map<String, String> getLabelMap() {
        return labelMap;
    }

    public void setLabelMap(Map<String, String> labelMap) {
        this.labelMap = labelMap;
    }

    public List<HostListBean> getList() {
        return list;
    }

    public void setList(List<HostListBean> list) {
        this.list = list;
    }

    public List<HostListBean> getHostList() {
        return hostList;
    }

    public void setHostList(List<HostListBean> hostList) {
        this.hostList = hostList;
    }

    public List<NoticeListBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeListBean> noticeList) {
        this.noticeList = noticeList;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListBean> menuList) {
        this.menuList = menuList;
    }

    public List<ProductTypeListBean> getProductTypeList() {
        return productTypeList;
    }

    public void setProductTypeList(List<ProductTypeListBean> productTypeList) {
        this.productTypeList = productTypeList;
    }

    /**
     * Returns 0: the parcelled content holds no file descriptors, only HostListBean lists made of
     * strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Only hostList and list are parcelled; the other fields are not carried over.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes hostList before list; the Parcel constructor reads in that same order, so
        // swapping either side would put each list's elements into the other field.
        dest.writeTypedList(this.hostList);
        dest.writeTypedList(this.list);
    }

    /**
     * The only constructor Home declares, so a Home created with new needs a Parcel; it reads the
     * two lists in writeToParcel's order, and each element is a new HostListBean made by
     * HostListBean.CREATOR.
     */
    protected Home(Parcel in) {
        this.hostList = in.createTypedArrayList(HostListBean.CREATOR);
        this.list = in.createTypedArrayList(HostListBean.CREATOR);
    }

    /**
     * Pairs notContent with a linkUrl; it is not Parcelable, so noticeList cannot be put into a
     * Parcel without converting it.
     */
    public static class NoticeListBean {

        private String linkUrl;
        private String notContent;

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getNotContent() {
            return notContent;
        }

        public void setNotContent(String notContent) {
            this.notContent = notContent;
        }
    }

    /**
     * Holds the same eight Strings that Banner's eight-argument constructor takes, so building a
     * Banner means passing getImgIndex, getImgUrl, getLinkUrl, getActiveTitle, getShareContent,
     * getShareFlag, getShareTitle and getShareUrl in that order.
     */
    public static class BannerListBean {

        private String imgUrl;
        private String imgIndex;
        private String linkUrl;
        private String activeTitle;
        private String shareContent;
        private String shareFlag;
        private String shareTitle;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        private String shareUrl;

        public String getActiveTitle() {
            return activeTitle;
        }

        public void setActiveTitle(String activeTitle) {
            this.activeTitle = activeTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareFlag() {
            return shareFlag;
        }

        public void setShareFlag(String shareFlag) {
            this.shareFlag = shareFlag;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getImgIndex() {
            return imgIndex;
        }

        public void setImgIndex(String imgIndex) {
            this.imgIndex = imgIndex;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    /**
     * One product entry of fifteen parcelled String fields plus labels and the two qutaRange
     * bounds. Parcelling goes through writeToParcel and the Parcel constructor, which must keep
     * the same field order, since a Parcel stores values by position, not by name.
     */
    public static class HostListBean implements Parcelable {

        private String id;
        private String rate;
        private String offSaleDate;
        private String productCode;
        private String companyLogo;
        private String keyRifi;
        private String merchantId;
        private String onSaleDate;
        private String productName;
        private String eid;
        private String applySuccessNum;
        private String productType;

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        /**
         * labels is one String rather than a list, so any splitting into several labels happens
         * outside this class.
         */
        private String labels;
        private String interestWay;
        private String endRate;


        public String getQutaRangeEnd() {
            return qutaRangeEnd;
        }

        public void setQutaRangeEnd(String qutaRangeEnd) {
            this.qutaRangeEnd = qutaRangeEnd;
        }

        public String getQutaRangeStart() {
            return qutaRangeStart;
        }

        public void setQutaRangeStart(String qutaRangeStart) {
            this.qutaRangeStart = qutaRangeStart;
        }

        /**
         * qutaRangeEnd and qutaRangeStart are separate Strings with no check between them, so
         * start may be missing, empty or greater than end.
         */
        private String qutaRangeEnd;

        private String qutaRangeStart;



        private String repaymentUnit;

        // Labels and quota range are not parcelled.
        protected HostListBean(Parcel in) {
            // Reads fifteen strings in exactly writeToParcel's order: id, rate, endRate,
            // offSaleDate, productCode, companyLogo, keyRifi, merchantId, onSaleDate, productName,
            // eid, applySuccessNum, productType, interestWay, repaymentUnit.
            this.id = in.readString();
            this.rate = in.readString();
            // endRate is third on both sides, right after rate, even though the field is declared
            // later; reading it at any other point would shift every later field by one.
            this.endRate =in.readString();
            this.offSaleDate = in.readString();
            this.productCode = in.readString();
            this.companyLogo = in.readString();
            this.keyRifi = in.readString();
            this.merchantId = in.readString();
            this.onSaleDate = in.readString();
            this.productName = in.readString();
            this.eid = in.readString();
            this.applySuccessNum = in.readString();
            this.productType = in.readString();
            this.interestWay = in.readString();
            // Read last to match the final writeString; a field added to the parcel must be
            // appended at the same point on both sides.
            this.repaymentUnit=in.readString();
        }

        public String getEndRate() {
            return endRate;
        }

        public void setEndRate(String endRate) {
            this.endRate = endRate;
        }

        public String getRepaymentUnit() {
            return repaymentUnit;
        }

        public void setRepaymentUnit(String repaymentUnit) {
            this.repaymentUnit = repaymentUnit;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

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

        public String getCompanyLogo() {
            return companyLogo;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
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

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getApplySuccessNum() {
            return applySuccessNum;
        }

        public void setApplySuccessNum(String applySuccessNum) {
            this.applySuccessNum = applySuccessNum;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getInterestWay() {
            return interestWay;
        }

        public void setInterestWay(String interestWay) {
            this.interestWay = interestWay;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fifteen strings one by one; a null field is written as null and read back as
         * null by readString, so unset values survive the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.rate);
            dest.writeString(this.endRate);
            dest.writeString(this.offSaleDate);
            dest.writeString(this.productCode);
            dest.writeString(this.companyLogo);
            dest.writeString(this.keyRifi);
            dest.writeString(this.merchantId);
            dest.writeString(this.onSaleDate);
            dest.writeString(this.productName);
            dest.writeString(this.eid);
            dest.writeString(this.applySuccessNum);
            dest.writeString(this.productType);
            dest.writeString(this.interestWay);
            dest.writeString(this.repaymentUnit);
        }

        /**
         * Lets Parcel methods such as createTypedArrayList in Home's constructor build each
         * element by calling the protected Parcel constructor.
         */
        public static final Parcelable.Creator<HostListBean> CREATOR = new Parcelable.Creator<HostListBean>() {
            @Override
            public HostListBean createFromParcel(Parcel source) {
                return new HostListBean(source);
            }

            // Returns an array of the given size with every slot null; it does not fill it.
            @Override
            public HostListBean[] newArray(int size) {
                return new HostListBean[size];
            }
        };
    }

    /**
     * A menu entry of imgUrl, linkUrl, menuIndex and menuName; menuIndex is a String, so sorting
     * by it as text puts "10" before "9".
     */
    public static class MenuListBean {

        private String imgUrl;
        private String linkUrl;
        private String menuIndex;
        private String menuName;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getMenuIndex() {
            return menuIndex;
        }

        public void setMenuIndex(String menuIndex) {
            this.menuIndex = menuIndex;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }
    }

    /**
     * One product-type entry; all eight fields, including prdIndex, maxMoney and minMoney, are
     * Strings with no range check.
     */
    public static class ProductTypeListBean {

        private String linkUrl;
        private String prdIndex;
        private String rangeDesc;
        private String shortDesc;
        private String typeDesc;
        private String typeName;
        /**
         * maxMoney and minMoney must be parsed before comparing; as text, "900" sorts after
         * "1000".
         */
        private String maxMoney;
        private String minMoney;

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getPrdIndex() {
            return prdIndex;
        }

        public void setPrdIndex(String prdIndex) {
            this.prdIndex = prdIndex;
        }

        public String getRangeDesc() {
            return rangeDesc;
        }

        public void setRangeDesc(String rangeDesc) {
            this.rangeDesc = rangeDesc;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getMaxMoney() {
            return maxMoney;
        }

        public void setMaxMoney(String maxMoney) {
            this.maxMoney = maxMoney;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public void setMinMoney(String minMoney) {
            this.minMoney = minMoney;
        }
    }

    /**
     * Entry point Parcel uses to rebuild a Home; createFromParcel calls the Parcel constructor,
     * which must consume exactly what writeToParcel produced.
     */
    public static final Parcelable.Creator<Home> CREATOR = new Parcelable.Creator<Home>() {
        @Override
        public Home createFromParcel(Parcel source) {
            return new Home(source);
        }

        @Override
        public Home[] newArray(int size) {
            return new Home[size];
        }
    };
}
