/*
 * Stands in for NotificationBuilder of the versionchecklib v2 update library
 * (com.allenliu.versionchecklib). Own code, with only the members this app calls.
 */
package com.allenliu.versionchecklib.v2.builder;

/**
 * Look of the download notification: small icon, ticker and title.
 */
public class NotificationBuilder {

    private int icon;
    private String ticker;
    private String contentTitle;

    private NotificationBuilder() {
    }

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationBuilder setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public String getTicker() {
        return ticker;
    }

    public String getContentTitle() {
        return contentTitle;
    }
}
