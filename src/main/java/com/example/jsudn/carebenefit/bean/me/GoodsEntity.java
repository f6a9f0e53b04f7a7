/*
 * A donation or request for help with text, state, delivery method, position and images,
 * Parcelable so it can go to a detail screen. writeToParcel writes ten strings and then the image
 * list, and the Parcel constructor reads them back in that same order. The state and delivery
 * fields are strings and need parsing or equals checks.
 */
package com.example.jsudn.carebenefit.bean.me;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A donation or a request for help. status is shown as text; status_txt holds the state as a number
 * (3 and above: taken); gain_type is "0" self pick-up, "1" errand, "2" courier.
 */
public class GoodsEntity implements Parcelable {

    private String id;

    private String title;

    /**
     * Body text of the item.
     */
    private String content;

    private String detail_position;

    private String create_time;

    private String status;

    /**
     * Text, so convert it before testing the "3 and above" rule: as strings "10" sorts before "3",
     * but Integer.parseInt("10") >= 3 holds.
     */
    private String status_txt;

    /**
     * Compare with equals, for example "2".equals(gain_type); == on Strings tests identity.
     */
    private String gain_type;

    /**
     * Coordinates as text; parse them before use, and note that parsing an empty value throws.
     */
    private String lat;

    private String lng;

    /**
     * Null when the reply lacks the key; the Parcel round trip keeps that null.
     */
    private List<String> imageList;

    /**
     * Empty constructor for setter-based filling; the Parcel path uses the protected one.
     */
    public GoodsEntity() {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDetail_position() {
        return detail_position;
    }

    public void setDetail_position(String detail_position) {
        this.detail_position = detail_position;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public String getGain_type() {
        return gain_type;
    }

    public void setGain_type(String gain_type) {
        this.gain_type = gain_type;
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

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.detail_position);
        dest.writeString(this.create_time);
        dest.writeString(this.status);
        dest.writeString(this.status_txt);
        dest.writeString(this.gain_type);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        // writeStringList writes -1 for a null list, which createStringArrayList below reads back
        // as null.
        dest.writeStringList(this.imageList);
    }

    /**
     * The read order mirrors writeToParcel field for field; the list comes last on both sides.
     */
    protected GoodsEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.detail_position = in.readString();
        this.create_time = in.readString();
        this.status = in.readString();
        this.status_txt = in.readString();
        this.gain_type = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.imageList = in.createStringArrayList();
    }

    /**
     * Looked up by name when unparceling, so it must stay public static final CREATOR.
     */
    public static final Creator<GoodsEntity> CREATOR = new Creator<GoodsEntity>() {
        @Override
        public GoodsEntity createFromParcel(Parcel source) {
            return new GoodsEntity(source);
        }

        @Override
        public GoodsEntity[] newArray(int size) {
            return new GoodsEntity[size];
        }
    };
}
