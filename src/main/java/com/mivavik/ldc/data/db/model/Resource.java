/*
 * Plain mutable bean joining a category row's name, id and table with the URL and type of its
 * link. Each field is set separately, so the link fields stay null until their setters run.
 */
package com.mivavik.ldc.data.db.model;

/**
 * A child category of the "Resources" section together with its link (UI table "maincategory",
 * content table "link").
 */
public class Resource {

    private String categoryName;
    private String categoryId;
    private String categoryTable;
    /**
     * Kept as the text read; no URL format check is made here.
     */
    private String linkUrl;
    /**
     * Link type as text; the class gives it no meaning.
     */
    private String linkType;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTable() {
        return categoryTable;
    }

    public void setCategoryTable(String categoryTable) {
        this.categoryTable = categoryTable;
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
