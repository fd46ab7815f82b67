/*
 * Plain bean of four strings, each set and read on its own through a matching setter and getter,
 * with no checks, so any field stays null until it is set. Being Serializable, a whole slide can
 * be put into a Bundle or Intent as one value.
 */
package com.mivavik.questionManage.model;

import java.io.Serializable;

/**
 * One help slide as shown by HelpSlideFragment: its category and the HTML text.
 */
public class Help implements Serializable {

    /**
     * Only stored here; no other field is derived from it.
     */
    private String parentCategoryId;
    private String categoryId;
    private String categoryName;
    private String data;

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
