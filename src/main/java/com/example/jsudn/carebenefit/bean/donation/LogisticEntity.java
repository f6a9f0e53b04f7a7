/*
 * A courier company with id and title, Parcelable so a chosen entry can travel between screens.
 * Fields are written id first, then title, and read back in that same order.
 */
package com.example.jsudn.carebenefit.bean.donation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A courier company.
 */
public class LogisticEntity implements Parcelable {

    private String id;

    private String title;

    /**
     * Empty constructor for setter-based filling; Parcel reads use the protected constructor.
     */
    public LogisticEntity() {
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
        // The order here sets the wire format; the Parcel constructor below must mirror it
        // exactly.
        dest.writeString(this.id);
        dest.writeString(this.title);
    }

    protected LogisticEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
    }

    /**
     * Looked up by name during unparceling; newArray is used for typed arrays, for example a list
     * of couriers passed as one extra.
     */
    public static final Creator<LogisticEntity> CREATOR = new Creator<LogisticEntity>() {
        @Override
        public LogisticEntity createFromParcel(Parcel source) {
            return new LogisticEntity(source);
        }

        @Override
        public LogisticEntity[] newArray(int size) {
            return new LogisticEntity[size];
        }
    };
}
