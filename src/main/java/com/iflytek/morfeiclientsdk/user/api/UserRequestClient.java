/*
 * Thin adapter over MorfeiApi used by UserManager. Each method either wraps its arguments in the
 * request object the API takes or passes them straight through. It returns the API's Observable or
 * Call unchanged, and neither subscribes nor enqueues.
 */
package com.iflytek.morfeiclientsdk.user.api;

import android.support.annotation.NonNull;

import com.iflytek.morfeiclientsdk.network.http.MorfeiApi;
import com.iflytek.morfeicommon.internal.request.user.ForgetPsdInfo;
import com.iflytek.morfeicommon.internal.request.user.PhoneInfo;
import com.iflytek.morfeicommon.internal.request.user.UpdateUserInfo;
import com.iflytek.morfeicommon.internal.request.user.UpdateUserPsdInfo;
import com.iflytek.morfeicommon.response.user.RegisterLoginInfo;
import com.iflytek.morfeicommon.response.user.SmsCodeInfo;
import com.iflytek.morfeicommon.response.user.TokenInfo;
import com.iflytek.morfeicommon.response.user.UserInfo;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;

class UserRequestClient {

    private MorfeiApi httpApi;

    public UserRequestClient(@NonNull MorfeiApi httpApi) throws Exception{
        if (httpApi == null) {
            throw new Exception("http api null");
        }
        this.httpApi = httpApi;
    }

    Observable<SmsCodeInfo> requestSmsCode(String phone) {
        return httpApi.requestSmsCode(new PhoneInfo(phone));
    }

    Observable<SmsCodeInfo> verifySmsCode(String phone, String code) {
        // The fully qualified name selects the request-side SmsCodeInfo, because the response
        // class with the same simple name is imported above.
        return httpApi.verifySmsCode(phone, new com.iflytek.morfeicommon.internal.request.user
                .SmsCodeInfo(code));
    }

    /**
     * Always sends "android" as the device type, and the body takes its arguments in a different
     * order from this method: phone, password, ticket, deviceId.
     */
    Observable<RegisterLoginInfo> register(String ticket, String phone, String password, String deviceId) {
        return httpApi.registerUser(
                new com.iflytek.morfeicommon.internal.request.user.RegisterLoginInfo(
                        phone, password, ticket, deviceId, "android"));
    }

    /**
     * Uses the four-argument constructor of the same request class, which carries the caller's
     * device type and no ticket.
     */
    Observable<RegisterLoginInfo> login(String username, String password, String deviceId, String deviceType) {
        return httpApi.login(
                new com.iflytek.morfeicommon.internal.request.user.RegisterLoginInfo(
                        username, password, deviceId, deviceType));
    }

    Observable<TokenInfo> refreshToken(String refreshToken) {
        return httpApi.getToken(refreshToken);
    }

    Call<ResponseBody> logout(String token) {
        return httpApi.logout(token);
    }

    /**
     * The username is passed unchanged to checkPhoneExists.
     */
    Call<ResponseBody> checkUserExist(String username) {
        return httpApi.checkPhoneExists(username);
    }

    Observable<UserInfo> getUserInfo(String uid) {
        return httpApi.getUser(uid);
    }

    Observable<UserInfo> updateUserInfo(String token, String avatar, String nickname) {
        return httpApi.updateUser(token, new UpdateUserInfo(avatar, nickname));
    }

    /**
     * The new password comes before the old one, both here and in UpdateUserPsdInfo.
     */
    Call<ResponseBody> updateUserPsd(String token, String newPsd, String oldPsd) {
        return httpApi.updateUserPassword(token, new UpdateUserPsdInfo(newPsd, oldPsd));
    }

    /**
     * Carries no token: the new password, phone and code are sent together in one ForgetPsdInfo.
     */
    Call<ResponseBody> forgetPsd(String psd, String phone, String code) {
        return httpApi.resetPassword(new ForgetPsdInfo(psd, phone, code));
    }
}
