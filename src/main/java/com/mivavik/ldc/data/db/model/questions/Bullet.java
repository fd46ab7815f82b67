/*
 * Holds one bullet slide as strings and passes it between Android components as a Parcel. Rows
 * give three fields, and the title is added later through setTitle.
 */
package com.mivavik.ldc.data.db.model.questions;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One nursing-bullet slide, a row of the content table "bullet":
 * 0 ParentCategoryId, 1 ID, 2 Text (HTML).
 */
public class Bullet implements Parcelable {

    private String parentCategoryId;
    private String id;
    private String text;
    private String title;

    /**
     * Reads columns 0 to 2 by position, leaving title null until setTitle is called.
     */
    public Bullet(Cursor cursor) {
        parentCategoryId = cursor.getString(0);
        id = cursor.getString(1);
        text = cursor.getString(2);
    }

    /**
     * Reads four values in writeToParcel's order, title last, so a title set before parcelling
     * survives the trip.
     */
    protected Bullet(Parcel in) {
        parentCategoryId = in.readString();
        id = in.readString();
        text = in.readString();
        title = in.readString();
    }

    public static final Creator<Bullet> CREATOR = new Creator<Bullet>() {
        @Override
        public Bullet createFromParcel(Parcel in) {
            return new Bullet(in);
        }

        @Override
        public Bullet[] newArray(int size) {
            return new Bullet[size];
        }
    };

    public String getText() {
        return text;
    }

    /**
     * Title is the only field that can change after construction.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parentCategoryId);
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(title);
    }
}
