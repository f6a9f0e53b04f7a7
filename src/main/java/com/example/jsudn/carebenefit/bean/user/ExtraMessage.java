/*
 * Holds a single free-form string, other, with a plain getter and setter.
 */
package com.example.jsudn.carebenefit.bean.user;

public class ExtraMessage {

    String other;

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
