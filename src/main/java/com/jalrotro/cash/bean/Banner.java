/*
 * Holds one banner entry: an image given either as a url String or an int resId, plus linkUrl,
 * imgIndex and five share or title Strings. Six constructors each fill a different subset and
 * leave the other Strings null and resId 0; setters can fill the rest afterwards.
 */
package com.jalrotro.cash.bean;

public class Banner {

    private String linkUrl;
    private String url;
    private int resId;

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

    private String activeTitle;
    private String shareContent;
    private String shareFlag;
    private String shareTitle;

    /**
     * The parameter named imgUrl is stored in url, so getUrl returns it; there is no separate
     * imgUrl field.
     */
    public Banner(String imgIndex, String imgUrl, String linkUrl, String activeTitle, String shareContent, String shareFlag, String shareTitle, String shareUrl) {
        this.imgIndex = imgIndex;
        this.url = imgUrl;
        this.linkUrl = linkUrl;
        this.activeTitle = activeTitle;
        this.shareContent = shareContent;
        this.shareFlag = shareFlag;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
    }

    /**
     * Sets imgIndex, url and linkUrl only; activeTitle and the four share fields stay null and
     * resId stays 0.
     */
    public Banner(String imgIndex, String imgUrl, String linkUrl) {
        this.imgIndex = imgIndex;
        this.url = imgUrl;
        this.linkUrl = linkUrl;
    }

    public Banner(String url, int resId) {
        this.url = url;
        this.resId = resId;
    }

    public Banner(String url) {
        this.url = url;
    }

    /**
     * Unlike the three-argument form, the first argument here is the url itself, not imgIndex.
     */
    public Banner(String url, String linkUrl) {
        this.url = url;
        this.linkUrl = linkUrl;
    }
    /**
     * Sets only resId, leaving url and linkUrl null.
     */
    public Banner(int resId) {
        this.resId = resId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String imgUrl) {
        this.url = imgUrl;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImgIndex() {
        return imgIndex;
    }

    public void setImgIndex(String imgIndex) {
        this.imgIndex = imgIndex;
    }

    private String imgIndex;

    /**
     * Prints only linkUrl, url and resId; for example new Banner("a", 3) prints
     * Banner{linkUrl='null', url='a', resId=3}.
     */
    @Override
    public String toString() {
        return "Banner{" +
                "linkUrl='" + linkUrl + '\'' +
                ", url='" + url + '\'' +
                ", resId=" + resId +
                '}';
    }
}
