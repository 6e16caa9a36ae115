/*
 * Carries the old and new password for one change; the constructor takes oldPassword first, so
 * passing them in the other order would fill old_password with the new value.
 */
package com.iflytek.morfeicommon.internal.request.user;

/**
 * Body of a password change; both passwords are md5 hex strings.
 */
public class UpdateUserPsdInfo {
    private String old_password;
    private String new_password;

    public UpdateUserPsdInfo() {
    }

    public UpdateUserPsdInfo(String oldPassword, String newPassword) {
        this.old_password = oldPassword;
        this.new_password = newPassword;
    }

    @Override
    public String toString() {
        return "UpdateUserPsdInfo{" +
                "old_password='" + old_password + '\'' +
                ", new_password='" + new_password + '\'' +
                '}';
    }
}
