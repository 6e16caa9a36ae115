/*
 * Describes one third-party device cloud by its id, name, brand, icon, oauth2_url and oauth_state.
 * All six fields are strings with getters only, and toString prints each of them quoted.
 */
package com.iflytek.morfeicommon.response.device;

/**
 * Third-party device cloud; oauth_state is "bind", "unbind" or "expired".
 */
public class ManufacturerInfo {
    private String id;
    private String name;
    private String brand;
    private String icon;
    private String oauth2_url;
    private String oauth_state;

    public ManufacturerInfo() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getIcon() {
        return icon;
    }

    public String getOauth2_url() {
        return oauth2_url;
    }

    /**
     * Returns the raw state string without checking it against bind, unbind or expired, so callers
     * must handle any other value, or null.
     */
    public String getOauth_state() {
        return oauth_state;
    }

    @Override
    public String toString() {
        return "ManufacturerInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", brand='" + brand + '\'' +
                ", icon='" + icon + '\'' +
                ", oauth2_url='" + oauth2_url + '\'' +
                ", oauth_state='" + oauth_state + '\'' +
                '}';
    }
}
