/*
 * Pairs one Progress tab section with its progress rows and the figures shown for it. The section
 * and the row list are fixed at construction. The counts and the percentage start at zero and the
 * type starts at -1; whoever builds the tab fills them in through the setters. Until then the
 * getters return those starting values.
 */
package com.mivavik.questionManage.fragments.progressTabFragment.model;

import com.mivavik.ldc.data.db.model.search.HomeCategory;
import com.mivavik.ldc.data.db.model.subCategoryItems.Progress;

import java.util.ArrayList;

/**
 * One row of the Progress tab: a section with its ranked progress rows and the counts worked out
 * from them. Type 0, 1 and 2 mark the three best by percentage; -1 (the default) none of them.
 */
public class ProgressTabItem {

    private final HomeCategory homeCategory;
    /**
     * Kept as given, so later changes to the caller's list show through getProgress.
     */
    private final ArrayList<Progress> progress;
    /**
     * The counts are floats, so dividing one by another gives a fraction rather than an integer
     * quotient; for example, 3 divided by 4 gives 0.75.
     */
    private float totalSlides;
    private float doNotKnow;
    private float someWhatKnow;
    private float know;
    private float bookmarked;
    private int type = -1;
    /**
     * Set by the caller; nothing here derives it from the counts.
     */
    private int percentage;

    public ProgressTabItem(HomeCategory homeCategory, ArrayList<Progress> progress) {
        this.homeCategory = homeCategory;
        this.progress = progress;
    }

    public HomeCategory getHomeCategory() {
        return homeCategory;
    }

    public ArrayList<Progress> getProgress() {
        return progress;
    }

    public float getTotalSlides() {
        return totalSlides;
    }

    public void setTotalSlides(float totalSlides) {
        this.totalSlides = totalSlides;
    }

    public float getDoNotKnow() {
        return doNotKnow;
    }

    public void setDoNotKnow(float doNotKnow) {
        this.doNotKnow = doNotKnow;
    }

    public float getSomeWhatKnow() {
        return someWhatKnow;
    }

    public void setSomeWhatKnow(float someWhatKnow) {
        this.someWhatKnow = someWhatKnow;
    }

    public float getKnow() {
        return know;
    }

    public void setKnow(float know) {
        this.know = know;
    }

    public float getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(float bookmarked) {
        this.bookmarked = bookmarked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
