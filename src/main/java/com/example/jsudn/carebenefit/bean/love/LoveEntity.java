/*
 * A charity activity as parsed from JSON. Every field is a String except the image list and
 * sign_up, so callers parse times, counts and coordinates themselves. The underscore names match
 * the reply's keys, since fastjson derives the property name from the accessor: getCreate_time
 * maps to create_time. Unlike several other entities, it is not Parcelable.
 */
package com.example.jsudn.carebenefit.bean.love;

import java.util.List;

/**
 * A charity activity; content is HTML, sign_up 0 means not signed up yet.
 */
public class LoveEntity {

    private String id;

    private String title;

    /**
     * Kept as raw text; no date parsing happens here.
     */
    private String create_time;

    /**
     * A String, so compare it with equals, not ==.
     */
    private String status;

    /**
     * A number sent as text; parse it before doing arithmetic.
     */
    private String donation_number;

    private String publish_time;

    private String end_time;

    /**
     * Free-text location shown to users; lat and lng carry the map point.
     */
    private String detail_position;

    private String content;

    /**
     * Coordinates as text, for example "31.2"; Double.parseDouble is needed before map use, and it
     * throws on an empty string.
     */
    private String lat;

    private String lng;

    /**
     * Null when the reply has no images key, so check before looping.
     */
    private List<String> imageUrls;

    /**
     * A primitive int, so a missing key reads as 0, the same as not signed up.
     */
    private int sign_up;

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

    public String getDonation_number() {
        return donation_number;
    }

    public void setDonation_number(String donation_number) {
        this.donation_number = donation_number;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDetail_position() {
        return detail_position;
    }

    public void setDetail_position(String detail_position) {
        this.detail_position = detail_position;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getSign_up() {
        return sign_up;
    }

    public void setSign_up(int sign_up) {
        this.sign_up = sign_up;
    }
}
