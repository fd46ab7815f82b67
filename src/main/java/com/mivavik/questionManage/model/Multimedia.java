/*
 * Mutable holder of three link strings with only the default constructor, so each field stays null
 * until its setter is called. Unlike More it has no title or type and does not implement
 * Parcelable.
 */
package com.mivavik.questionManage.model;

/**
 * A multimedia link read from the content table "link".
 */
public class Multimedia {

    private String parentCategoryId;
    private String linkUrl;
    private String linkType;

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
