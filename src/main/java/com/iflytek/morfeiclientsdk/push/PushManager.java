/*
 * Static entry point for push that forwards each call to PushHelper. Its own init only stores the
 * context and does not create a client. PushHelper.init must have run for the forwarded calls to
 * take effect; otherwise they are ignored and isConnect returns false.
 */
package com.iflytek.morfeiclientsdk.push;

import android.content.Context;
import android.support.annotation.NonNull;

public class PushManager {

    private static final String TAG = "PushManager";
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * 注册监听
     * @param listener 监听
     */
    public static void registerListener(@NonNull PushListener listener) {
        PushHelper.registerListener(listener);
    }

    /**
     * 注销监听
     * @param listener 监听
     */
    public static void unregisterListener(@NonNull PushListener listener) {
        PushHelper.unregisterListener(listener);
    }

    /**
     * 订阅主题
     * @param topic 主题
     */
    public static void subscribe(String topic) {
        PushHelper.subscribe(topic);
    }

    public static boolean isConnect() {
        return PushHelper.isConnect();
    }

    /**
     * 连接推送
     */
    public static void connect() {
        // Has no effect until PushHelper.init has created the client.
        PushHelper.connect();
    }

    /**
     * 断开连接
     */
    public static void disconncet() {
        PushHelper.disconnect();
    }

    /**
     * 销毁推送客户端
     */
    public static void destory() {
        PushHelper.destroy();
    }
}
