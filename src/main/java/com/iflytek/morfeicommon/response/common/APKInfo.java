package com.iflytek.morfeicommon.response.common;

/**
 * Latest app release; type 0 is an optional update, any other value a forced one.
 */
public class APKInfo {
    private int type;
    private String url;

    public APKInfo() {
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "APKInfo{" +
                "type=" + type +
                ", url='" + url + '\'' +
                '}';
    }
}
