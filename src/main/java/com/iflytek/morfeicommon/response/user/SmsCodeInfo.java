package com.iflytek.morfeicommon.response.user;

/**
 * SMS code record; status is "verified" once the code was accepted.
 */
public class SmsCodeInfo {
    private String id;
    private String status;

    public SmsCodeInfo() {
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "SmsCodeInfo{" +
                "id='" + id + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
