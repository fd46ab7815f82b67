package com.mivavik.ldc.data.db.model.subCategoryItems;

import com.mivavik.ldc.data.db.model.MainCategory;

import java.util.ArrayList;

/**
 * A category with the progress rows of its items (empty when the progress lives on its expands).
 */
public class SubCategoryView {

    private final MainCategory mainCategory;
    private final ArrayList<Progress> progresses;

    /**
     * Keeps the caller's list, not a copy, so later changes to it show through getProgresses.
     */
    public SubCategoryView(MainCategory mainCategory, ArrayList<Progress> progresses) {
        this.mainCategory = mainCategory;
        this.progresses = progresses;
    }

    public MainCategory getMainCategory() {
        return mainCategory;
    }

    public ArrayList<Progress> getProgresses() {
        return progresses;
    }
}
