/*
 * Holds one sub-category read from a cursor row, with a list of progress rows for the caller to
 * fill. It passes between Android components as a Parcel of its seven column values. The progress
 * list starts empty, so it is never null unless setProgresses is given null.
 */
package com.mivavik.ldc.data.db.model.questions;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.mivavik.ldc.data.db.model.subCategoryItems.Progress;

import java.util.ArrayList;

/**
 * A sub-category, a row of the UI table "expand": 0 ParentId, 1 OrderId, 2 SubCategoryName,
 * 3 TableName, 4 CategoryId, 5 TotalQuestions, 6 FreeQuestions. The progress rows are attached
 * by the caller and are not parcelled.
 */
public class Expand implements Parcelable {

    private String parentId;
    private String orderId;
    private String subCategoryName;
    private String tableName;
    private String categoryId;
    private String totalQuestions;
    private String freeQuestions;
    /**
     * The initializer runs for both constructors, so an Expand rebuilt from a Parcel has a new
     * empty list, not the sender's rows.
     */
    private ArrayList<Progress> progresses = new ArrayList<>();

    /**
     * Reads columns 0 to 6 by position, so the query must select them in that order with the
     * cursor on a row.
     */
    public Expand(Cursor cursor) {
        parentId = cursor.getString(0);
        orderId = cursor.getString(1);
        subCategoryName = cursor.getString(2);
        tableName = cursor.getString(3);
        categoryId = cursor.getString(4);
        totalQuestions = cursor.getString(5);
        freeQuestions = cursor.getString(6);
    }

    /**
     * Reads the seven strings in the order writeToParcel writes them.
     */
    protected Expand(Parcel in) {
        parentId = in.readString();
        orderId = in.readString();
        subCategoryName = in.readString();
        tableName = in.readString();
        categoryId = in.readString();
        totalQuestions = in.readString();
        freeQuestions = in.readString();
    }

    public static final Creator<Expand> CREATOR = new Creator<Expand>() {
        @Override
        public Expand createFromParcel(Parcel in) {
            return new Expand(in);
        }

        @Override
        public Expand[] newArray(int size) {
            return new Expand[size];
        }
    };

    public String getParentId() {
        return parentId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Counts are kept as text.
     */
    public String getTotalQuestions() {
        return totalQuestions;
    }

    public String getFreeQuestions() {
        return freeQuestions;
    }

    /**
     * Returns the live list, so adding to it changes this object.
     */
    public ArrayList<Progress> getProgresses() {
        return progresses;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setProgresses(ArrayList<Progress> progresses) {
        this.progresses = progresses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parentId);
        dest.writeString(orderId);
        dest.writeString(subCategoryName);
        dest.writeString(tableName);
        dest.writeString(categoryId);
        dest.writeString(totalQuestions);
        dest.writeString(freeQuestions);
    }
}
