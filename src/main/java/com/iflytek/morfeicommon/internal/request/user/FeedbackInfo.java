/*
 * Holds a feedback's category, content and contact, set together by the constructor and printed by
 * toString.
 */
package com.iflytek.morfeicommon.internal.request.user;

/**
 * Body of a feedback submission.
 */
public class FeedbackInfo {
    private String category;
    private String content;
    private String contact;

    /**
     * Leaves every field null.
     */
    public FeedbackInfo() {
    }

    public FeedbackInfo(String category, String content, String contact) {
        this.category = category;
        this.content = content;
        this.contact = contact;
    }

    @Override
    public String toString() {
        return "FeedbackInfo{" +
                "category='" + category + '\'' +
                ", content='" + content + '\'' +
                ", contact='" + contact + '\'' +
                '}';
    }
}
