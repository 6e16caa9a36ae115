/*
 * Static facade for account operations. init stores the context and app key and builds a
 * UserRequestClient from the supplied API, and each other method sends one request through that
 * client and reports to a MorfeiListener. The Rx calls (SMS code, register, login, token refresh,
 * user info) pass through RxTransformers into an HttpObserver whose notifySuccess forwards the
 * parsed body. The Call-based ones (logout, user check, password change and reset) use an
 * HttpCallback and its handleResponse with a MorfeiConstant tag. Login saves tokens and ids to
 * preferences and starts push, refreshToken restarts push, and logout and both password methods
 * disconnect push on a 2xx status.
 */
package com.iflytek.morfeiclientsdk.user.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.network.http.HttpCallback;
import com.iflytek.morfeiclientsdk.network.http.HttpObserver;
import com.iflytek.morfeiclientsdk.network.http.MorfeiApi;
import com.iflytek.morfeiclientsdk.network.http.sign.RxTransformers;
import com.iflytek.morfeiclientsdk.push.PushHelper;
import com.iflytek.morfeicommon.MorfeiConstant;
import com.iflytek.morfeicommon.response.user.RegisterLoginInfo;
import com.iflytek.morfeicommon.response.user.SmsCodeInfo;
import com.iflytek.morfeicommon.response.user.TokenInfo;
import com.iflytek.morfeicommon.response.user.UserInfo;
import com.iflytek.morfeicommon.util.CommonUtil;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every member is static, so the state set by init is shared across the process, and calling init
 * again replaces it.
 */
public final class UserManager {

    /**
     * Set only by init and left unchanged when the UserRequestClient constructor throws, for
     * example on a null httpApi; each request method below reads it.
     */
    public static UserRequestClient userApi;

    private static final String logTag = UserManager.class.getSimpleName();

    /**
     * Used for the IMEI in register and login, and for preferences and push setup in login and
     * refreshToken.
     */
    private static Context context;
    /**
     * Handed to PushHelper.init after login and after a token refresh.
     */
    private static String appKey;

    public static void init(@NonNull Context context, String appKey, @NonNull MorfeiApi httpApi) {
        UserManager.context = context;
        UserManager.appKey = appKey;
        // context and appKey are already stored before this point, and a constructor exception is
        // logged and swallowed, so init itself does not throw it.
        try {
            userApi = new UserRequestClient(httpApi);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.LogE(logTag, "init | error:" + e.getLocalizedMessage());
        }
    }

    /**
     * Posts the phone to the SMS-code endpoint. The listener is handed to HttpObserver as well as
     * being called with the SmsCodeInfo on success.
     */
    public static void sendSmsCode(@NonNull String phone, final MorfeiListener listener) {
        userApi
            .requestSmsCode(phone)
            .compose(RxTransformers.transformer())
            .subscribe(new HttpObserver<SmsCodeInfo>(listener) {
                @Override
                public void notifySuccess(SmsCodeInfo info) {
                    // The null check lets callers pass no listener, and each success handler below
                    // repeats it.
                    if (listener != null)
                        listener.onSuccess(info);
                }
            });
    }

    /**
     * Checks a code against a phone; the result has the same SmsCodeInfo type as sendSmsCode.
     */
    public static void verifySmsCode(@NonNull String phone, @NonNull String smsCode, final MorfeiListener listener) {
        userApi
            .verifySmsCode(phone, smsCode)
            .compose(RxTransformers.transformer())
            .subscribe(new HttpObserver<SmsCodeInfo>(listener) {
                @Override
                public void notifySuccess(SmsCodeInfo info) {
                    if (listener != null)
                        listener.onSuccess(info);
                }
            });
    }

    /**
     * Registers with the device IMEI as its device id; unlike login, it stores nothing and starts
     * no push connection.
     */
    public static void register(@NonNull String ticket, @NonNull String phone,
                                @NonNull String password, final MorfeiListener listener) {
        // Needs init to have set context first.
        String deviceId = CommonUtil.getIMEI(context);
        userApi
            .register(ticket, phone, password, deviceId)
            .compose(RxTransformers.transformer())
            .subscribe(new HttpObserver<RegisterLoginInfo>(listener) {
                @Override
                public void notifySuccess(RegisterLoginInfo info) {
                    if (listener != null)
                        listener.onSuccess(info);
                }
            });
    }

    /**
     * type is forwarded as the device type in the login body.
     */
    public static void login(@NonNull String username, @NonNull String password, String type, final MorfeiListener listener) {
        String deviceId = CommonUtil.getIMEI(context);
        userApi
            .login(username, password, deviceId, type)
            .compose(RxTransformers.transformer())
            .subscribe(new HttpObserver<RegisterLoginInfo>(listener) {
                @Override
                public void notifySuccess(RegisterLoginInfo info) {
                    // 保存数据user、accessToken、refreshToken
                    String uid = info.getUid();
                    String accessToken = info.getAccess_token();
                    String refreshToken = info.getRefresh_token();
                    String productKey = info.getProduct_key();
                    String deviceName = info.getDevice_name();

                    // Writes both tokens, uid, product key and device name under fixed keys in the
                    // morfeiclient store before push starts, so they are saved even if the push
                    // setup that follows throws.
                    LocalDataUtil sharedPreferenceUtil = LocalDataUtil.getSPInstance(context, "morfeiclient");
                    sharedPreferenceUtil.saveData("KEY_ACCESS_TOKEN", accessToken);
                    sharedPreferenceUtil.saveData("KEY_REFRESH_TOKEN", refreshToken);
                    sharedPreferenceUtil.saveData("uid", uid);
                    sharedPreferenceUtil.saveData("product_key", productKey);
                    sharedPreferenceUtil.saveData("device_name", deviceName);

                    // 用户登陆成功，连接服务器
                    PushHelper.init(context, productKey, deviceName, appKey);
                    // connect runs after init, which supplies the product key, device name and app
                    // key, and the listener hears of success only after both calls.
                    PushHelper.connect();

                    if (listener != null)
                        listener.onSuccess(info);
                }
            });
    }

    /**
     * Unlike login, this writes none of the returned TokenInfo to preferences; it only rebuilds
     * the push connection from the product key and device name.
     */
    public static void refreshToken(String refreshToken, final MorfeiListener listener) {
        userApi
            .refreshToken(refreshToken)
            .compose(RxTransformers.transformer())
            .subscribe(new HttpObserver<TokenInfo>(listener) {
                @Override
                public void notifySuccess(TokenInfo info) {
                    String productKey = info.getProduct_key();
                    String deviceName = info.getDevice_name();

                    PushHelper.init(context, productKey, deviceName, appKey);
                    PushHelper.connect();

                    if (listener != null)
                        listener.onSuccess(info);
                }
            });
    }

    public static void logout(String token, final MorfeiListener listener) {
        Call<ResponseBody> call = userApi.logout(token);
        HttpCallback callback = new HttpCallback(listener){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // super.onResponse runs first, so the base callback sees every response before the
                // status check.
                super.onResponse(call, response);
                DebugLog.LogD(logTag, "logout | response = " + response);
                // Statuses 200 through 299 disconnect, 401 keeps the
                // connection.
                if (response.code() >= HttpURLConnection.HTTP_OK
                        && response.code() < HttpURLConnection.HTTP_MULT_CHOICE)
                    PushHelper.disconnect();

                // Runs for every status, not only 2xx: a 204 disconnects push and then reports,
                // while a 401 only reports.
                handleResponse(MorfeiConstant.LOGOUT, response);
            }
        };
        // The call start is registered before enqueue runs the request asynchronously, and the
        // same order is used by the other Call-based methods.
        callback.onCallStart(call);
        call.enqueue(callback);
    }

    /**
     * Passes the username to the existence check and reports under the USER_EXIST tag, with no
     * effect on push.
     */
    public static void checkUserExist(@NonNull String username, final MorfeiListener listener) {
        Call<ResponseBody> call = userApi.checkUserExist(username);
        HttpCallback callback = new HttpCallback(listener) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                DebugLog.LogD(logTag, "checkUserExist| response = " + response);
                handleResponse(MorfeiConstant.USER_EXIST, response);
            }
        };
        callback.onCallStart(call);
        call.enqueue(callback);
    }

    /**
     * Fetches the profile for a uid; no token is passed here, unlike in updateUserInfo.
     */
    public static void getUserInfo(String uid, final MorfeiListener listener) {
        userApi
            .getUserInfo(uid)
            .compose(RxTransformers.transformer())
            .subscribe(new HttpObserver<UserInfo>(listener) {
                @Override
                public void notifySuccess(UserInfo info) {
                    if (listener != null)
                        listener.onSuccess(info);
                }
            });
    }

    /**
     * The avatar and nickname travel together in one body, with the token passed alongside.
     */
    public static void updateUserInfo(String token, String avatar, String nickname, final MorfeiListener listener) {
        userApi
            .updateUserInfo(token, avatar, nickname)
            .compose(RxTransformers.transformer())
            .subscribe(new HttpObserver<UserInfo>(listener) {
                @Override
                public void notifySuccess(UserInfo info) {
                    if (listener != null)
                        listener.onSuccess(info);
                }
            });
    }

    /**
     * A successful password change also disconnects push, using the same 200 to 299 range as
     * logout.
     */
    public static void updateUserPsd(String token, String newPsd, String oldPsd, final MorfeiListener listener) {
        Call<ResponseBody> call = userApi.updateUserPsd(token, newPsd, oldPsd);
        HttpCallback callback = new HttpCallback(listener){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                DebugLog.LogD(logTag, "updateUserPsd | " + response);
                // HTTP_OK is 200 and HTTP_MULT_CHOICE is 300, so for example 200 and 299
                // disconnect, and 300 does not.
                if (response.code() >= HttpURLConnection.HTTP_OK
                        && response.code() < HttpURLConnection.HTTP_MULT_CHOICE)
                    PushHelper.disconnect();

                handleResponse(MorfeiConstant.UPDATE_USER_PSD, response);
            }
        };
        callback.onCallStart(call);
        call.enqueue(callback);
    }

    /**
     * A successful reset disconnects push, using the same 200 to 299 range.
     */
    public static void forgetPsd(String psd, String phone, String smsCode, final MorfeiListener listener) {
        // Needs no token: the new password, phone and SMS code are all the request carries.
        Call<ResponseBody> call = userApi.forgetPsd(psd, phone, smsCode);
        HttpCallback callback = new HttpCallback(listener){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                DebugLog.LogD(logTag, "putForgetPsd response = " + response);
                // Same window as in logout: a 2xx status disconnects push before handleResponse
                // reports under FORGET_USER_PSD.
                if (response.code() >= HttpURLConnection.HTTP_OK
                        && response.code() < HttpURLConnection.HTTP_MULT_CHOICE)
                    PushHelper.disconnect();

                handleResponse(MorfeiConstant.FORGET_USER_PSD, response);
            }
        };
        callback.onCallStart(call);
        call.enqueue(callback);
    }
}
