/*
 * Stands in for UIData of the versionchecklib v2 update library (com.allenliu.versionchecklib).
 * Own code, with only the members this app calls.
 */
package com.allenliu.versionchecklib.v2.builder;

/**
 * What an update offers; here only the address of the package to download.
 */
public class UIData {

    private String downloadUrl;

    private UIData() {
    }

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
