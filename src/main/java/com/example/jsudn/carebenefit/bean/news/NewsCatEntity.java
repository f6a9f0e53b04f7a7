/*
 * Parcelable pair of id and title strings, so a category can be passed between components.
 * writeToParcel and the Parcel constructor, used by CREATOR, must handle id first and then title.
 */
package com.example.jsudn.carebenefit.bean.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category (of news, or of donations).
 */
public class NewsCatEntity implements Parcelable {

    private String id;

    private String title;

    /**
     * Public no-argument constructor for building an empty category and filling it through the
     * setters.
     */
    public NewsCatEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
    }

    /**
     * Reads id before title to mirror writeToParcel; swapping either side would silently exchange
     * the two values.
     */
    protected NewsCatEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
    }

    public static final Creator<NewsCatEntity> CREATOR = new Creator<NewsCatEntity>() {
        @Override
        public NewsCatEntity createFromParcel(Parcel source) {
            return new NewsCatEntity(source);
        }

        @Override
        public NewsCatEntity[] newArray(int size) {
            return new NewsCatEntity[size];
        }
    };
}
