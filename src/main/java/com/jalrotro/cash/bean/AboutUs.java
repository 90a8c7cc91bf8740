/*
 * Holds six String values, an id and five about* fields, with one getter and one setter for each;
 * nothing is converted or checked, so each value reads back exactly as last set, or null if never
 * set.
 */
package com.jalrotro.cash.bean;

public class AboutUs {

    /**
     * Like every field here, id is a String, so comparing two ids needs equals rather than ==.
     */
    private String id;
    private String aboutImage;
    private String aboutContent;
    private String aboutTel;
    private String aboutVersion;
    private String aboutName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAboutImage() {
        return aboutImage;
    }

    public void setAboutImage(String aboutImage) {
        this.aboutImage = aboutImage;
    }

    public String getAboutContent() {
        return aboutContent;
    }

    public void setAboutContent(String aboutContent) {
        this.aboutContent = aboutContent;
    }

    public String getAboutTel() {
        return aboutTel;
    }

    public void setAboutTel(String aboutTel) {
        this.aboutTel = aboutTel;
    }

    public String getAboutVersion() {
        return aboutVersion;
    }

    public void setAboutVersion(String aboutVersion) {
        this.aboutVersion = aboutVersion;
    }

    public String getAboutName() {
        return aboutName;
    }

    public void setAboutName(String aboutName) {
        this.aboutName = aboutName;
    }
}
