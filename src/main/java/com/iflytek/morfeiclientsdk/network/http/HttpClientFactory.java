/*
 * Builds one shared Retrofit service over one OkHttp client whose network interceptor signs each
 * request with the stored access token. The client's authenticator refreshes that token when a
 * failed response carries body code 10005. Token state lives in the "morfeiclient" local store:
 * the interceptor reads KEY_ACCESS_TOKEN, and the authenticator writes new tokens there. A refresh
 * goes through getService(), so createService must have run first. Static flag and lock fields let
 * one thread refresh while the others wait for it.
 */
package com.iflytek.morfeiclientsdk.network.http;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.morfeiclientsdk.GMorfeiListener;
import com.iflytek.morfeiclientsdk.network.http.logging.HttpLogger;
import com.iflytek.morfeiclientsdk.network.http.sign.BodyReader;
import com.iflytek.morfeiclientsdk.network.http.sign.HttpSignature;
import com.iflytek.morfeicommon.internal.request.user.UpdateTokenInfo;
import com.iflytek.morfeicommon.response.user.TokenInfo;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClientFactory {
    private static final String TAG = HttpClientFactory.class.getSimpleName() + "OKHTTP";

    /**
     * Shared by every authenticator call: refreshing is true while one thread runs the refresh
     * call, and waiting threads sleep on refreshLock until it turns false.
     */
    private static Object refreshLock = new Object();
    private static AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * Cached after the first createService call, so later calls reuse the same service and client.
     */
    private static MorfeiApi service;
    private static OkHttpClient client;
    private static Context appContext;
    private static HttpLogger logInterceptor;
    /**
     * Receives the server's code and message when a token refresh is rejected; replaced on every
     * createServiceWithListener call.
     */
    private static GMorfeiListener listener;

    /**
     * Synchronized so concurrent first calls build only one Retrofit. Later calls return the
     * cached service even with a different baseUrl or class, though appContext is still
     * overwritten.
     */
    public synchronized static MorfeiApi createService(Context context,
                                                       Class<MorfeiApi> keyServiceClass, String baseUrl) {
        // Set before createClient runs, because the interceptor and authenticator are built from
        // appContext on the first call only.
        appContext = context;
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            service = retrofit.create(keyServiceClass);
        }
        return service;
    }

    public static MorfeiApi createServiceWithListener(Context context,
                                                       Class<MorfeiApi> keyServiceClass, GMorfeiListener callback, String baseUrl) {
        listener = callback;
        // Fall back to the default API endpoint when no base url is given
        return TextUtils.isEmpty(baseUrl)
                ? createService(context, keyServiceClass, "https://cn-beijing.api.example:8000/aiot/v1/")
                : createService(context, keyServiceClass, baseUrl);
    }

    /**
     * Returns null until createService has run once.
     */
    public static MorfeiApi getService() {
        return service;
    }

    /**
     * The logger is an application interceptor and sees each call once, while AuthInterceptor is a
     * network interceptor. It therefore signs every network attempt, including retries the
     * authenticator returns.
     */
    private static OkHttpClient createClient() {
        if (client == null) {
            logInterceptor = new HttpLogger();
            client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new AuthInterceptor(appContext))
                    .authenticator(new TokenAuthenticator(appContext))
                    .addInterceptor(logInterceptor)
                    .build();
        }
        return client;
    }

    /**
     * Can only turn logging off: passing true leaves the level as it was. It needs a prior
     * createService call, since logInterceptor is assigned only in createClient.
     */
    public static void setLogEnabled(boolean isLogEnabled){
        if(!isLogEnabled){
            logInterceptor.setLevel(HttpLogger.LogLevel.NONE);
        }
    }

    /**
     * OkHttp calls authenticate for unauthorized responses. Returning a request retries the call
     * with it, and returning null hands the failed response back to the caller.
     */
    private static class TokenAuthenticator implements Authenticator {

        private Context context;
        /**
         * Holds the outcome of the last refresh. Threads that waited rather than refreshed read
         * this value after waking. For example, if thread A's refresh succeeds while thread B
         * waits, B also sees true and retries.
         */
        private boolean refreshSucceeded = false;

        public TokenAuthenticator(Context context) {
            this.context = context;
        }

        @Override
        public Request authenticate(Route route, Response response) throws IOException {

            // The body is read to find the server's error code, which decides whether a refresh is
            // attempted.
            String originBodyString = BodyReader.readResponseBody(response.body());
            DebugLog.LogE(TAG, "originBodyString = header" + response.toString() + ",body" + originBodyString);
            try {
                JSONObject jsonBody = new JSONObject(originBodyString);
                int errorCode = jsonBody.optInt("code");
                // Any other code gives up, including a body with no code, for which optInt yields
                // 0.
                if (errorCode != 10005) {
                    return null;
                } else if (refreshing.compareAndSet(false, true)) {
                    // Only one thread refreshes the token; the others wait for it below
                    synchronized (refreshLock) {
                        LocalDataUtil sp = LocalDataUtil.getSPInstance(context, "morfeiclient");
                        if (sp != null) {
                            String uid = sp.getData("uid", " ", String.class);
                            String refreshToken = sp.getData("KEY_REFRESH_TOKEN", " ", String.class);
                            DebugLog.LogD(TAG, "refreshToken = ***");

                            UpdateTokenInfo updateTokenInfo = new UpdateTokenInfo(refreshToken);
                            // A synchronous call on the same service, so it passes through
                            // AuthInterceptor and, if unauthorized, this authenticator too.
                            Call<TokenInfo> call = getService().refreshToken(uid, updateTokenInfo);
                            try {
                                retrofit2.Response<TokenInfo> updateTokenResponse = call.execute();
                                if (updateTokenResponse.isSuccessful()) {
                                    TokenInfo updateTokenResponseInfo = updateTokenResponse.body();
                                    DebugLog.LogD(TAG,"updateTokenResponseInfo received = "+(updateTokenResponseInfo != null));
                                    // New tokens are stored only when the access token is
                                    // non-empty, but any successful response marks the refresh as
                                    // succeeded.
                                    if (updateTokenResponseInfo != null && !TextUtils.isEmpty(updateTokenResponseInfo.getAccess_token())) {
                                        sp.saveData("KEY_ACCESS_TOKEN",updateTokenResponseInfo.getAccess_token());
                                        sp.saveData("KEY_REFRESH_TOKEN",updateTokenResponseInfo.getRefresh_token());

                                        String deviceKey = updateTokenResponseInfo.getProduct_key();
                                        String deviceName = updateTokenResponseInfo.getDevice_name();
                                        sp.saveData("product_key", deviceKey);
                                        sp.saveData("device_name", deviceName);
                                        DebugLog.LogD(TAG,"new accesstoken saved");
                                    }
                                    refreshSucceeded = true;
                                } else {
                                    // A rejected refresh reports the error body's code and message
                                    // to the listener. Retrying is then skipped because
                                    // refreshSucceeded is false.
                                    String errorResponseString = BodyReader.readResponseBody(updateTokenResponse.errorBody());
                                    try {
                                        JSONObject errorBody = new JSONObject(errorResponseString);
                                        int code = errorBody.optInt("code");
                                        String message = errorBody.optString("message");
                                        DebugLog.LogD(TAG, "REFESH_TOKEN_INVALID");
                                        if (listener != null) {
                                            listener.onError(code, message);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } finally {
                                        refreshSucceeded = false;
                                    }
                                }
                            } catch (IOException e) {
                                refreshSucceeded = false;
                                e.printStackTrace();
                                DebugLog.LogE(TAG,e.getLocalizedMessage());
                            } finally {
                                // Clears the flag and wakes the waiters whatever the outcome.
                                // notifyAll is allowed here because this runs inside synchronized
                                // (refreshLock).
                                refreshing.set(false);
                                refreshLock.notifyAll();
                                DebugLog.LogD(TAG, "notifyAll");
                            }

                        }

                    }
                } else {
                    // If the refresh finished before this thread took the lock, refreshing is
                    // already false and the loop exits at once.
                    synchronized (refreshLock) {
                        try {
                            while (refreshing.get()) {
                                refreshLock.wait();
                            }
                            DebugLog.LogD(TAG, "wait");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            DebugLog.LogE(TAG,e.getLocalizedMessage());
                        }
                    }
                }

                // Retry the request with the refreshed access token
                if(refreshSucceeded){
                    // The retry carries an Authorization header, so AuthInterceptor takes its else
                    // branch for it.
                    LocalDataUtil sp = LocalDataUtil.getSPInstance(context, "morfeiclient");
                    if (sp != null) {
                        String accesstoken = sp.getData("KEY_ACCESS_TOKEN", " ", String.class);
                        return response.request().newBuilder().header("Authorization", accesstoken).build();
                    }
                }
            } catch (JSONException e) {
            }
            // Reached when the body is not JSON, the store is unavailable, or the refresh failed.
            return null;
        }
    }

    /**
     * Chooses between the two signing modes of HttpSignature according to the stored token and the
     * request's headers.
     */
    private static class AuthInterceptor implements Interceptor {

        private Context context;

        public AuthInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response;
            String token = "";
            Request request = chain.request();
            LocalDataUtil sp = LocalDataUtil.getSPInstance(context, "morfeiclient");
            if (sp != null) {
                token = sp.getData("KEY_ACCESS_TOKEN", null, String.class);
            }
            // Prints the token only when it is empty; otherwise it is masked.
            DebugLog.LogD(TAG, "token = " + (TextUtils.isEmpty(token) ? token : "***"));


            // With a stored token "abc" and neither header present, the request is signed with
            // false and "abc". An empty token, a NeedOauthFlag header or an existing Authorization
            // header leads to signing with true instead.
            if (!TextUtils.isEmpty(token) && !hasNoAuthFlag(request) && !hasAuthHeader(request)) {
                request = HttpSignature.signRequest(request, false, token);
                response = chain.proceed(request);
                // Uses a fresh HttpLogger, so this logging does not follow the level set through
                // setLogEnabled.
                new HttpLogger().logRequest(request);
                DebugLog.LogD(TAG,"headers | " + request.headers().names());
                return response.newBuilder().build();
            } else {
                request = HttpSignature.signRequest(request, true, token);
                response = chain.proceed(request);
                DebugLog.LogD(TAG,"headers | " + request.headers().names());
                return response.newBuilder().build();
            }

        }
    }

    /**
     * Matches the text of the whole header dump, names and values together, so a header whose
     * value contains "NeedOauthFlag" also counts.
     */
    private static boolean hasNoAuthFlag(Request request) {
        boolean hasNoAuth = request.headers().toString().contains("NeedOauthFlag");
        if (hasNoAuth) {
            DebugLog.LogD(TAG, "no need auth !");
        }
        return hasNoAuth;
    }

    private static boolean hasAuthHeader(Request request) {
        // Same substring test, so "Authorization" appearing in any header value also counts as
        // present.
        boolean hasAuthHeader = request.headers().toString().contains("Authorization");
        if (hasAuthHeader) {
            DebugLog.LogD(TAG, "already add Auth header");
        }
        return hasAuthHeader;
    }

}
