/*
 * Plain holder for one points record: a description string, a time string and an int pay_points
 * amount, each set and read through its own getter and setter pair.
 */
package com.example.jsudn.carebenefit.bean.me;

/**
 * One points record.
 */
public class IntegralDetailEntity {

    private String descript;

    private String time;

    private int pay_points;

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPay_points() {
        return pay_points;
    }

    public void setPay_points(int pay_points) {
        this.pay_points = pay_points;
    }
}
