/*
 * Wraps the single code value; the empty constructor leaves code null, which toString shows as
 * code='null'.
 */
package com.iflytek.morfeicommon.internal.request.user;

/**
 * Body of an SMS code check.
 */
public class SmsCodeInfo {
    private String code;

    public SmsCodeInfo() {
    }

    public SmsCodeInfo(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "SmsCodeInfo{" +
                "code='" + code + '\'' +
                '}';
    }
}
