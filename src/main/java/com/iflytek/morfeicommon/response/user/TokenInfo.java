/*
 * Holds the uid, the access and refresh tokens, and the product_key and device_name pair, all
 * strings read through getters with no setters. It has the same five fields as the register and
 * login reply in this package, so either object is handled alike.
 */
package com.iflytek.morfeicommon.response.user;

/**
 * Session reply: tokens and the push identity (product_key, device_name).
 */
public class TokenInfo {
    private String uid;
    private String access_token;
    private String refresh_token;
    private String product_key;
    private String device_name;

    public TokenInfo() {
    }

    public String getUid() {
        return uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getProduct_key() {
        return product_key;
    }

    public String getDevice_name() {
        return device_name;
    }

    @Override
    public String toString() {
        return "TokenInfo{" +
                "uid='" + uid + '\'' +
                ", access_token='" + access_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", product_key='" + product_key + '\'' +
                ", device_name='" + device_name + '\'' +
                '}';
    }
}
