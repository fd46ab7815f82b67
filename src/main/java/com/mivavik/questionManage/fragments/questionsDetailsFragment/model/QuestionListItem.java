/*
 * Turns a SubCategoryView into one list row by counting its progress rows once, in the
 * constructor. The counts never change afterwards. isAdType is a public flag that the constructor
 * leaves false.
 */
package com.mivavik.questionManage.fragments.questionsDetailsFragment.model;

import com.mivavik.ldc.data.db.model.MainCategory;
import com.mivavik.ldc.data.db.model.subCategoryItems.Progress;
import com.mivavik.ldc.data.db.model.subCategoryItems.SubCategoryView;

/**
 * A row of the question categories list: a category with the counts of its questions by rating
 * (ranking "0" unanswered, "1" don't know, "2" somewhat know, "3" know) and bookmark, one
 * progress row per question; or an ad row (isAdType).
 */
public class QuestionListItem {

    public boolean isAdType;
    private final MainCategory mainCategory;
    private float totalSlides;
    private float unAnswered;
    private float doNotKnow;
    private float someWhatKnow;
    private float know;
    private float bookmarked;

    public QuestionListItem(SubCategoryView subCategoryView) {
        mainCategory = subCategoryView.getMainCategory();
        // Each progress row adds one to totalSlides. A ranking other than "0" to "3" counts only
        // there, so the four ranking counts can sum to less than the total. For example, rankings
        // "0", "3", "3" with the second row bookmarked give total 3, unAnswered 1, know 2 and
        // bookmarked 1.
        for (Progress progress : subCategoryView.getProgresses()) {
            totalSlides++;
            switch (progress.getRanking()) {
                case "0":
                    unAnswered++;
                    break;
                case "1":
                    doNotKnow++;
                    break;
                case "2":
                    someWhatKnow++;
                    break;
                case "3":
                    know++;
                    break;
            }
            // Counted apart from the ranking, so one row can add to both. Calling "1".equals on
            // the literal also tolerates a null flag.
            if ("1".equals(progress.getBookmarked())) {
                bookmarked++;
            }
        }
    }

    public MainCategory getMainCategory() {
        return mainCategory;
    }

    public float getTotalSlides() {
        return totalSlides;
    }

    public float getUnAnswered() {
        return unAnswered;
    }

    public float getDoNotKnow() {
        return doNotKnow;
    }

    public float getSomeWhatKnow() {
        return someWhatKnow;
    }

    public float getKnow() {
        return know;
    }

    public float getBookmarked() {
        return bookmarked;
    }
}
