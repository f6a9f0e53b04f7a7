/*
 * Event object carrying one final message string; HomeFragment's subscriber ignores the text and
 * just rebinds its list.
 */
package com.example.jsudn.carebenefit.event;

public class LocationEvent {
    public final String message;

    public LocationEvent(String message) {
        this.message = message;
    }
}
