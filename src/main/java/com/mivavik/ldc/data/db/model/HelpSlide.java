/*
 * Holds one help-slide row as three strings and can be passed between Android components as a
 * Parcel. The cursor and parcel constructors each read the same three fields in a fixed order.
 */
package com.mivavik.ldc.data.db.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One help slide, read from a row of the content table "bullet":
 * 0 ParentCategoryId, 1 ID, 2 Text.
 */
public class HelpSlide implements Parcelable {

    private String parentCategoryId;
    private String id;
    private String text;

    /**
     * Reads by column position, so the query must select the columns in that order and the cursor
     * must already be on a row.
     */
    public HelpSlide(Cursor cursor) {
        parentCategoryId = cursor.getString(0);
        id = cursor.getString(1);
        text = cursor.getString(2);
    }

    /**
     * Must read in the order writeToParcel writes.
     */
    protected HelpSlide(Parcel in) {
        parentCategoryId = in.readString();
        id = in.readString();
        text = in.readString();
    }

    public static final Creator<HelpSlide> CREATOR = new Creator<HelpSlide>() {
        @Override
        public HelpSlide createFromParcel(Parcel in) {
            return new HelpSlide(in);
        }

        @Override
        public HelpSlide[] newArray(int size) {
            return new HelpSlide[size];
        }
    };

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parentCategoryId);
        dest.writeString(id);
        dest.writeString(text);
    }
}
