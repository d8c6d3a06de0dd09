// Stand-in for Umeng push's com.umeng.message.entity.UMessage: one incoming push (title, text).
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;

    public UMessage(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
