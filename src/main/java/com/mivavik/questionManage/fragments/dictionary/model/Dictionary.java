/*
 * Holds one dictionary term as plain strings: its parent category, order, term text, explanation
 * and bookmark flag. Being Serializable, an instance can be placed in a Bundle or Intent extra.
 */
package com.mivavik.questionManage.fragments.dictionary.model;

import java.io.Serializable;

/**
 * A dictionary term, a row of the content table "dictionary": 0 ParentCategoryId, 1 Order,
 * 2 Term, 3 Explanation, 4 Bookmark ("1" when bookmarked).
 */
public class Dictionary implements Serializable {

    private String parentCategoryId;
    /**
     * Kept as text, so comparing two orders compares strings unless they are converted first.
     */
    private String order;
    private String term;
    private String explanation;
    /**
     * Compared as a string, so a caller tests it against "1" rather than parsing it.
     */
    private String bookmark;

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getBookmark() {
        return bookmark;
    }

    public void setBookmark(String bookmark) {
        this.bookmark = bookmark;
    }
}
