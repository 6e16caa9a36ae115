/*
 * Holds a single process-wide push client and forwards calls to it. init must run first: it builds
 * the client, initializes it with the given credentials and applies the current trace flag. Until
 * then, the other methods are ignored and isConnect returns false. The exception is
 * setTraceEnabled, which still records the flag for init to apply.
 */
package com.iflytek.morfeiclientsdk.push;

import android.content.Context;
import android.support.annotation.NonNull;

import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeiclientsdk.push2.IotPushClient;

public class PushHelper {

    private static IotPushClient client;
    /**
     * Kept apart from the client so that a value set before init is applied when the client is
     * created.
     */
    private static boolean traceEnabled = false;
    /**
     * Calling init again replaces the client reference with a new instance.
     */
    public static void init(Context context, String pc, String uid, String token) {
        client = new IotPushClient();
        client.init(context, pc, uid, token);
        client.setTraceEnabled(traceEnabled);
    }

    public static void registerListener(@NonNull PushListener listener) {
        if (client != null) {
            client.addPushListener(listener);
        }
    }

    public static void unregisterListener(@NonNull PushListener listener) {
        if (client != null) {
            client.removePushListener(listener);
        }
    }

    public static void connect() {
        if (client != null) {
            client.connect();
        }
    }

    public static boolean isConnect() {
        DebugLog.LogD("PushManager1", "isConnect");
        if (client != null) {
            return client.isConnect();
        }
        return false;
    }

    /**
     * 订阅主题
     * @param topic 主题
     */
    public static void subscribe(String topic) {
        if (client != null) {
            client.subscribe(topic);
        }
    }

    public static void disconnect() {
        DebugLog.LogD("PushManager1", "disconnect");
        if (client != null) {
            client.disConnect();
        }
    }

    public static void setTraceEnabled(boolean enabled) {
        traceEnabled = enabled;
        if(client != null) {
            client.setTraceEnabled(traceEnabled);
        }
    }

    public static void destroy() {
        if (client != null) {
            client.destory();
        }
    }
}
