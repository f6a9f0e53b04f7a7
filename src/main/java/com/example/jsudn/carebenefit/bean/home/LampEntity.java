/*
 * One home-page banner holding an image, a link and a title, Parcelable so it can be handed to
 * another screen. The three strings are written in the order pic, url, title and read back in
 * exactly that order.
 */
package com.example.jsudn.carebenefit.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One banner of the home page.
 */
public class LampEntity implements Parcelable {

    private String pic;

    private String url;

    private String title;

    /**
     * Used when building a banner from setters; unparceling goes through the protected
     * constructor.
     */
    public LampEntity() {
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
        // Any field added later must be written and read at the same point in both methods, or
        // every later field shifts by one.
        dest.writeString(this.pic);
        dest.writeString(this.url);
        dest.writeString(this.title);
    }

    /**
     * Reads pic, url, title in write order; null strings come back as null.
     */
    protected LampEntity(Parcel in) {
        this.pic = in.readString();
        this.url = in.readString();
        this.title = in.readString();
    }

    /**
     * Must be the public static final field named CREATOR for Android to find it.
     */
    public static final Creator<LampEntity> CREATOR = new Creator<LampEntity>() {
        @Override
        public LampEntity createFromParcel(Parcel source) {
            return new LampEntity(source);
        }

        @Override
        public LampEntity[] newArray(int size) {
            return new LampEntity[size];
        }
    };
}
