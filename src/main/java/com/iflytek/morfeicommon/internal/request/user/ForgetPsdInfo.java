package com.iflytek.morfeicommon.internal.request.user;

/**
 * Body of a password reset with an SMS code; password is an md5 hex string.
 */
public class ForgetPsdInfo {
    private String phone;
    private String password;
    private String code;

    public ForgetPsdInfo() {
    }

    public ForgetPsdInfo(String phone, String password, String code) {
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    @Override
    public String toString() {
        return "ForgetPsdInfo{" +
                "phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
