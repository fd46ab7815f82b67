package com.mivavik.ldc.data.db.model.subCategoryItems;

import android.database.Cursor;

import java.io.Serializable;

/**
 * The user's progress on one item, a row of the "progress" table (same columns in the UI and
 * CONTENT databases): 0 TableName, 1 CategoryId, 2 Order, 3 Ranking, 4 Bookmark,
 * 5 AnsweredCorrect, 6 Attempted, 7 UsersAnswers.
 * userId holds Attempted and serialNumber holds UsersAnswers. Gson writes these field names
 * into the progress backup file, so they must stay as they are.
 */
public class Progress implements Serializable {

    private String tableName;
    private String categoryId;
    private String order;
    private String ranking;
    private String bookmarked;
    private String answeredCorrect;
    /**
     * The Gson field names are fixed by the backup file: userId holds Attempted and serialNumber
     * holds UsersAnswers.
     */
    private String userId;
    private String serialNumber;

    /**
     * Used by Gson when restoring the backup. All fields start null.
     */
    public Progress() {
    }

    public Progress(Cursor cursor) {
        // Columns 6 and 7 go first because the eight-argument constructor starts with attempted
        // and usersAnswers. Columns 0 to 5 follow as arguments 3 to 8.
        this(cursor.getString(6), cursor.getString(7), cursor.getString(0), cursor.getString(1),
                cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
    }

    /**
     * The argument order differs from the column order. Passing values in column order would put
     * TableName into userId and shift every other field.
     */
    public Progress(String attempted, String usersAnswers, String tableName, String categoryId,
                    String order, String ranking, String bookmarked, String answeredCorrect) {
        this.userId = attempted;
        this.serialNumber = usersAnswers;
        this.tableName = tableName;
        this.categoryId = categoryId;
        this.order = order;
        this.ranking = ranking;
        this.bookmarked = bookmarked;
        this.answeredCorrect = answeredCorrect;
    }

    public String getTableName() {
        return tableName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getOrder() {
        return order;
    }

    /** "0" unanswered, "1" don't know, "2" somewhat know, "3" know. */
    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    /** "1" when bookmarked. For quiz rows this is the remaining user time. */
    public String getBookmarked() {
        return bookmarked;
    }

    public String getAnsweredCorrect() {
        return answeredCorrect;
    }

    /** The Attempted column. */
    public String getUserId() {
        return userId;
    }

    /** The UsersAnswers column. */
    public String getSerialNumber() {
        return serialNumber;
    }
}
