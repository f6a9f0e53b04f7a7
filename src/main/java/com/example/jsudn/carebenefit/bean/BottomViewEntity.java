package com.example.jsudn.carebenefit.bean;

/**
 * One row of the bottom sheet list: a title and a subtitle ("" hides it).
 */
public class BottomViewEntity {

    private String title;

    private String subTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
