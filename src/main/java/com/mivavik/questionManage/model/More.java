/*
 * Rows are built either from a database cursor or from a Parcel. The cursor constructor fills only
 * the three link columns, so title and type stay null until their setters run. Parcel strings are
 * read back by position, so writeToParcel and the Parcel constructor must keep the same five
 * fields in the same order.
 */
package com.mivavik.questionManage.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One "More" slide, a row of the content table "link": 0 ParentCategoryId, 1 LinkUrl,
 * 2 LinkType. The type is the table it was read from; the title is the category name.
 */
public class More implements Parcelable {

    private String parentCategoryId;
    private String linkUrl;
    private String linkType;
    private String title;
    private String type;

    /**
     * Reads columns by index, so the query must select them in this order and the cursor must
     * already sit on a row.
     */
    public More(Cursor cursor) {
        parentCategoryId = cursor.getString(0);
        linkUrl = cursor.getString(1);
        linkType = cursor.getString(2);
    }

    protected More(Parcel in) {
        parentCategoryId = in.readString();
        linkUrl = in.readString();
        linkType = in.readString();
        title = in.readString();
        type = in.readString();
    }

    /**
     * Lets Bundle and Intent rebuild single More objects and arrays from a Parcel.
     */
    public static final Creator<More> CREATOR = new Creator<More>() {
        @Override
        public More createFromParcel(Parcel in) {
            return new More(in);
        }

        @Override
        public More[] newArray(int size) {
            return new More[size];
        }
    };

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Zero means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change in the order or count here must be mirrored in the Parcel constructor, or each
     * field would be read into its neighbour.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parentCategoryId);
        dest.writeString(linkUrl);
        dest.writeString(linkType);
        dest.writeString(title);
        dest.writeString(type);
    }
}
