/*
 * Plain holder of the four strings a share carries, text, imageUrl, url and title, each with a
 * getter and setter pair. Nothing checks that url or imageUrl is a valid address, and unset fields
 * stay null.
 */
package com.example.jsudn.carebenefit.bean.share;

/**
 * What a share carries.
 */
public class ShareEntity {

    private String text;

    private String imageUrl;

    private String url;

    private String title;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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
}
