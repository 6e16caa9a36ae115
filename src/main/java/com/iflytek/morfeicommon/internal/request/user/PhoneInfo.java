/*
 * Carries a single phone number; the no-argument constructor leaves it null, and toString then
 * prints it as phone='null'.
 */
package com.iflytek.morfeicommon.internal.request.user;

/**
 * Body of an SMS code request.
 */
public class PhoneInfo {
    private String phone;

    public PhoneInfo() {
    }

    public PhoneInfo(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "PhoneInfo{" +
                "phone='" + phone + '\'' +
                '}';
    }
}
