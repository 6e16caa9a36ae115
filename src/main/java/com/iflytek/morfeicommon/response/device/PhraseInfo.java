/*
 * Pairs a phrase id with its text; both are strings read through getters, and toString prints them
 * quoted, showing null for either one that is unset.
 */
package com.iflytek.morfeicommon.response.device;

/**
 * A phrase the user can say to a device.
 */
public class PhraseInfo {
    private String id;
    private String text;

    public PhraseInfo() {
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "PhraseInfo{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
