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

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
