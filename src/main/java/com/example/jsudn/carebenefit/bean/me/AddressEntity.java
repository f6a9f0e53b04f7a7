/*
 * A delivery address with contact, display names and region ids, Parcelable so it can be passed to
 * an edit screen and back. writeToParcel and the Parcel constructor handle all eleven strings in
 * the same fixed order. Region names are for display and the *_id fields identify the region.
 */
package com.example.jsudn.carebenefit.bean.me;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address; status "1" marks the default one.
 */
public class AddressEntity implements Parcelable {

    /**
     * Server id of the address; null for an address not yet saved.
     */
    private String id;

    private String name;

    private String phone;

    /**
     * The detailed part of the address, below the district level.
     */
    private String address;

    /**
     * Names shown to the user; the matching ids are in province_id, city_id and district_id.
     */
    private String province;

    private String city;

    private String district;

    /**
     * A String, so test the default case with "1".equals(status), which also copes with null.
     */
    private String status;

    /**
     * Must stay consistent with the names above; nothing here checks that they agree.
     */
    private String province_id;

    private String city_id;

    private String district_id;

    /**
     * Empty constructor for setter-based filling; unparceling uses the protected one.
     */
    public AddressEntity() {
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the eleven strings in field order; this order is the wire format.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.status);
        dest.writeString(this.province_id);
        dest.writeString(this.city_id);
        dest.writeString(this.district_id);
    }

    /**
     * Reads back in write order. For example, the eighth string read is status, so inserting a
     * field earlier in only one method would shift status into province_id.
     */
    protected AddressEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.status = in.readString();
        this.province_id = in.readString();
        this.city_id = in.readString();
        this.district_id = in.readString();
    }

    /**
     * Android finds this by its exact name during unparceling, so it must stay public static final
     * CREATOR.
     */
    public static final Creator<AddressEntity> CREATOR = new Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel source) {
            return new AddressEntity(source);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            return new AddressEntity[size];
        }
    };
}
