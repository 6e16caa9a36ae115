/*
 * Serves two request shapes, picked by constructor: the five-argument one fills phone and ticket
 * and leaves username null, while the four-argument one fills username and leaves phone and ticket
 * null. Both shapes take the device id and device type.
 */
package com.iflytek.morfeicommon.internal.request.user;

/**
 * Body of a register (phone, ticket = SMS code) or login (username) request; password is an md5 hex string.
 */
public class RegisterLoginInfo {
    private String phone;
    private String username;
    private String password;
    private String ticket;
    private String device_id;
    private String device_type;

    public RegisterLoginInfo() {
    }

    /**
     * Register shape; the camelCase deviceId and deviceType arguments are stored in the snake_case
     * device_id and device_type fields.
     */
    public RegisterLoginInfo(String phone, String password, String ticket, String deviceId, String deviceType) {
        this.phone = phone;
        this.password = password;
        this.ticket = ticket;
        this.device_id = deviceId;
        this.device_type = deviceType;
    }

    public RegisterLoginInfo(String username, String password, String deviceId, String deviceType) {
        this.username = username;
        this.password = password;
        this.device_id = deviceId;
        this.device_type = deviceType;
    }

    @Override
    public String toString() {
        return "RegisterLoginInfo{" +
                "phone='" + phone + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", ticket='" + ticket + '\'' +
                ", device_id='" + device_id + '\'' +
                ", device_type='" + device_type + '\'' +
                '}';
    }
}
