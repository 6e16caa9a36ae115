/*
 * Holds one duration as an unparsed String, which stays null until setDuration is called.
 */
package com.iflytek.morfeiclient.event;

public class MessageDuration {
    String duration;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
