/*
 * One district of the address tree, Parcelable so it can be put in an Intent or Bundle.
 * writeToParcel writes id then name, and the Parcel constructor reads them back in the same order.
 */
package com.example.jsudn.carebenefit.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A district (sent as district_id) of assets/address.json.
 */
public class StreetEntity implements Parcelable {

    private String id;

    private String name;

    /**
     * Empty constructor for code that builds the object and fills it through setters; the
     * protected one is only for Parcel reads.
     */
    public StreetEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    /**
     * Must read in the same order writeToParcel writes; swapping the two would put the name into
     * id.
     */
    protected StreetEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    /**
     * Android finds this field by its exact name, so it must stay public static final and be named
     * CREATOR.
     */
    public static final Creator<StreetEntity> CREATOR = new Creator<StreetEntity>() {
        @Override
        public StreetEntity createFromParcel(Parcel source) {
            return new StreetEntity(source);
        }

        @Override
        public StreetEntity[] newArray(int size) {
            return new StreetEntity[size];
        }
    };
}
