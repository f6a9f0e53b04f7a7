/*
 * Event object that carries a single final message string, set at construction.
 */
package com.example.jsudn.carebenefit.event;

public class GroupModifyEvent {
    public final String message;

    public GroupModifyEvent(String message) {
        this.message = message;
    }

}
