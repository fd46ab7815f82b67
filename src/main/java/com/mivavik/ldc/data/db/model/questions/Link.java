/*
 * Holds one link row read from a cursor by column position, and lets it travel between Android
 * components as a Parcel. The cursor constructor and the Parcel constructor fill the same three
 * fields, and writeToParcel writes them in that same order, which createFromParcel depends on when
 * it rebuilds the object.
 */
package com.mivavik.ldc.data.db.model.questions;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link (mnemonic page or video), a row of the content table "link":
 * 0 ParentCategoryId, 1 LinkUrl, 2 LinkType.
 */
public class Link implements Parcelable {

    private String parentCategoryId;
    private String linkURL;
    private String linkType;

    public Link(Cursor cursor) {
        parentCategoryId = cursor.getString(0);
        linkURL = cursor.getString(1);
        linkType = cursor.getString(2);
    }

    /**
     * Reads the strings in the order writeToParcel wrote them; changing the order on only one side
     * would swap fields on the way back.
     */
    protected Link(Parcel in) {
        parentCategoryId = in.readString();
        linkURL = in.readString();
        linkType = in.readString();
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    public String getLinkURL() {
        return linkURL;
    }

    public String getLinkType() {
        return linkType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parentCategoryId);
        dest.writeString(linkURL);
        dest.writeString(linkType);
    }
}
