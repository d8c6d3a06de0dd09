/*
 * Carries a push message's title and text as one value object.
 */
package com.drarivan.operation.event;

public class PushMessageEvent {
    public String title;
    public String text;

    public PushMessageEvent(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
