/*
 * Event object holding a single final message string fixed at construction.
 */
package com.example.jsudn.carebenefit.event;

public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
