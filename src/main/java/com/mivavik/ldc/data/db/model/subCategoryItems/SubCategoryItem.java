/*
 * Captures one row of an 11-column query as final strings, read by column position from 0 to 10.
 */
package com.mivavik.ldc.data.db.model.subCategoryItems;

import android.database.Cursor;

/**
 * A category with one progress row, read from the 11 columns of the progress/maincategory join
 * in AppDataManager.getSubCategoryItems.
 */
public class SubCategoryItem {

    private final String parentCategoryId;
    private final String categoryId;
    private final String categoryName;
    private final String categoryTables;
    private final String subCategoryExists;
    private final String freeQuestions;
    private final String totalQuestions;
    private final String slNo;
    private final String ranking;
    private final String answeredCorrect;
    private final String bookmark;

    /**
     * The cursor must already be on a row and carry at least 11 columns in exactly this order.
     * Nothing is matched by column name, so a column moved in the query fills the wrong field
     * without any error.
     */
    public SubCategoryItem(Cursor cursor) {
        parentCategoryId = cursor.getString(0);
        categoryId = cursor.getString(1);
        categoryName = cursor.getString(2);
        categoryTables = cursor.getString(3);
        subCategoryExists = cursor.getString(4);
        freeQuestions = cursor.getString(5);
        totalQuestions = cursor.getString(6);
        slNo = cursor.getString(7);
        ranking = cursor.getString(8);
        answeredCorrect = cursor.getString(9);
        bookmark = cursor.getString(10);
    }
}
