/*
 * Holds one term with its explanation, read from a cursor by column position, plus a category name
 * and a progress row that the cursor constructor leaves null. The copy constructor carries over
 * the term's strings and its category name and attaches the given progress. A category name set on
 * the source before copying therefore appears in the copy as well.
 */
package com.mivavik.ldc.data.db.model.questions;

import android.database.Cursor;

import com.mivavik.ldc.data.db.model.subCategoryItems.Progress;

import java.io.Serializable;

/**
 * A term of the content table "terminology": 0 ParentCategoryId, 1 Order, 2 Term, 3 Explanation.
 */
public class Terminology implements Serializable {

    private String parentCategoryId;
    private String order;
    private String term;
    private String explanation;
    private String categoryName;
    private Progress progress;

    public Terminology(Cursor cursor) {
        parentCategoryId = cursor.getString(0);
        order = cursor.getString(1);
        term = cursor.getString(2);
        explanation = cursor.getString(3);
    }

    /**
     * Shares the source's strings and keeps the given progress object as passed; the source itself
     * is left unchanged and keeps its own progress.
     */
    public Terminology(Terminology other, Progress progress) {
        parentCategoryId = other.parentCategoryId;
        order = other.order;
        term = other.term;
        explanation = other.explanation;
        categoryName = other.categoryName;
        this.progress = progress;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public String getOrder() {
        return order;
    }

    public String getTerm() {
        return term;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Progress getProgress() {
        return progress;
    }
}
