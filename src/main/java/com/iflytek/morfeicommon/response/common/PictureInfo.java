/*
 * Holds only the url of an uploaded picture, read through getUrl; it is null when built with the
 * empty constructor.
 */
package com.iflytek.morfeicommon.response.common;

/**
 * Uploaded picture.
 */
public class PictureInfo {
    private String url;

    public PictureInfo() {
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "PictureInfo{" +
                "url='" + url + '\'' +
                '}';
    }
}
