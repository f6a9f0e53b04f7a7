/*
 * Holds one user's personal figures: a rate with a separate text field, a contribution value, and
 * counters for receive, donate, publish_legwork and robbed events. It adds no logic to BaseEntity.
 * Each field is read and written only through its own getter and setter, and no value is derived
 * from another.
 */
package com.example.jsudn.carebenefit.bean.user;

import com.example.jsudn.carebenefit.bean.BaseEntity;

public class PersonalEntity extends BaseEntity {

    /**
     * rate and rate_txt are stored independently, so setting one never updates the other; callers
     * must keep them consistent.
     */
    private int rate;
    private String rate_txt;
    private int contribution;
    private int receive_count;
    private int donate_count;
    private int publish_legwork_count;

    /**
     * Like the other int fields, this counter stays 0 until its setter is called.
     */
    private int robbed_count;

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getRate_txt() {
        return rate_txt;
    }

    public void setRate_txt(String rate_txt) {
        this.rate_txt = rate_txt;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public int getReceive_count() {
        return receive_count;
    }

    public void setReceive_count(int receive_count) {
        this.receive_count = receive_count;
    }

    public int getDonate_count() {
        return donate_count;
    }

    public void setDonate_count(int donate_count) {
        this.donate_count = donate_count;
    }

    public int getPublish_legwork_count() {
        return publish_legwork_count;
    }

    public void setPublish_legwork_count(int publish_legwork_count) {
        this.publish_legwork_count = publish_legwork_count;
    }

    public int getRobbed_count() {
        return robbed_count;
    }

    public void setRobbed_count(int robbed_count) {
        this.robbed_count = robbed_count;
    }


}
