/*
 * Plain holder for one exchangeable coupon, with string id, title and img_url plus an int score,
 * each behind a getter and setter pair and with no other logic.
 */
package com.example.jsudn.carebenefit.bean.me;

/**
 * A coupon that points can be exchanged for.
 */
public class IntegralHallEntity {

    private String id;

    private String title;

    /**
     * score is an int, so it reads 0 when never set, while the string fields read null.
     */
    private int score;

    private String img_url;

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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
