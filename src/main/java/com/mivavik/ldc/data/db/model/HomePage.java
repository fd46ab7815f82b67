/*
 * Plain mutable bean for one Home-tab section. Every value, counts and progress included, is
 * stored as a String exactly as set.
 */
package com.mivavik.ldc.data.db.model;

/**
 * One row of the UI table "homepage": a section of the Home tab.
 */
public class HomePage {

    /**
     * Key of the section; null until setCategoryId is called.
     */
    private String categoryId;
    private String heading;
    private String description;
    /**
     * Question counts are text here, so any arithmetic on them needs parsing first.
     */
    private String freeQuestions;
    private String totalQuestions;
    /**
     * Progress is text too; the class adds no range or format check.
     */
    private String progress;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFreeQuestions() {
        return freeQuestions;
    }

    public void setFreeQuestions(String freeQuestions) {
        this.freeQuestions = freeQuestions;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(String totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
