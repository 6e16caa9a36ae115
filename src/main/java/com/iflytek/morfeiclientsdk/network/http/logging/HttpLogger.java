/*
 * OkHttp interceptor that logs each request's method and URL through DebugLog, then passes the
 * request on unchanged. The level starts at BODY and can be switched to NONE at any time.
 */
package com.iflytek.morfeiclientsdk.network.http.logging;

import com.iflytek.morfeicommon.util.DebugLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that writes each request line to DebugLog, unless the level is NONE.
 */
public class HttpLogger implements Interceptor {

    private static final String TAG = HttpLogger.class.getSimpleName();

    public enum LogLevel {
        NONE,
        BODY
    }

    /**
     * volatile, so a change made by setLevel on one thread is seen by whichever thread runs
     * intercept.
     */
    private volatile LogLevel level = LogLevel.BODY;

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        return chain.proceed(request);
    }

    public void logRequest(Request request) {
        if (level != LogLevel.NONE) {
            DebugLog.LogD(TAG, "--> " + request.method() + ' ' + request.url());
        }
    }
}
