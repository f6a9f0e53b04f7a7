/*
 * Carries one errand as fifteen string fields and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must stay in step.
 * Every field, money, lat and lng included, is a String, so any numeric use needs a parse by the
 * caller.
 */
package com.example.jsudn.carebenefit.bean.me;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An errand; status_txt is the state as display text, money the reward.
 */
public class PickEntity implements Parcelable {

    private String id;

    private String uid;

    private String title;

    private String detail_position;

    private String province_id;

    private String city_id;

    private String area_id;

    private String address;

    private String send_time;

    private String create_time;

    private String status_txt;

    private String money;

    private String remark;

    private String lat;

    private String lng;

    /**
     * The public no-argument constructor leaves every field null; values come in through the
     * setters, while the protected constructor below serves unparceling.
     */
    public PickEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail_position() {
        return detail_position;
    }

    public void setDetail_position(String detail_position) {
        this.detail_position = detail_position;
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

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format, id first and lng last. A new field needs a write
        // appended here and a read at the same position in the Parcel constructor, or every later
        // field shifts. writeString accepts null, so unset fields travel as null.
        dest.writeString(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.title);
        dest.writeString(this.detail_position);
        dest.writeString(this.province_id);
        dest.writeString(this.city_id);
        dest.writeString(this.area_id);
        dest.writeString(this.address);
        dest.writeString(this.send_time);
        dest.writeString(this.create_time);
        dest.writeString(this.status_txt);
        dest.writeString(this.money);
        dest.writeString(this.remark);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
    }

    /**
     * Reads the fifteen strings back in exactly the order writeToParcel wrote them; a read out of
     * order would silently hand one field another field's value.
     */
    protected PickEntity(Parcel in) {
        this.id = in.readString();
        this.uid = in.readString();
        this.title = in.readString();
        this.detail_position = in.readString();
        this.province_id = in.readString();
        this.city_id = in.readString();
        this.area_id = in.readString();
        this.address = in.readString();
        this.send_time = in.readString();
        this.create_time = in.readString();
        this.status_txt = in.readString();
        this.money = in.readString();
        this.remark = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a PickEntity from a Parcel; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<PickEntity> CREATOR = new Creator<PickEntity>() {
        @Override
        public PickEntity createFromParcel(Parcel source) {
            return new PickEntity(source);
        }

        @Override
        public PickEntity[] newArray(int size) {
            return new PickEntity[size];
        }
    };
}
