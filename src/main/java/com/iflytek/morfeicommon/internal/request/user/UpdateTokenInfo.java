/*
 * Wraps the refresh token to send; the constructor's refreshToken argument is stored in the
 * snake_case refresh_token field, which stays null when built empty.
 */
package com.iflytek.morfeicommon.internal.request.user;

/**
 * Body of a token refresh.
 */
public class UpdateTokenInfo {
    private String refresh_token;

    public UpdateTokenInfo() {
    }

    public UpdateTokenInfo(String refreshToken) {
        this.refresh_token = refreshToken;
    }

    @Override
    public String toString() {
        return "UpdateTokenInfo{" +
                "refresh_token='" + refresh_token + '\'' +
                '}';
    }
}
