package com.iflytek.morfeiclient.speechcontrol.morfei.net.util;

/**
 * One product that can be set up as a speaker: its name and the address of its icon.
 */
public class MasterProductListData {
    private String name;
    private String iconUrl;

    public MasterProductListData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
