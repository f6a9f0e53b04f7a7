package com.example.jsudn.carebenefit.bean;

/**
 * Common part of every server reply: status 1 means success, info is the message to show.
 */
public class BaseEntity {

    private int status;

    private String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
