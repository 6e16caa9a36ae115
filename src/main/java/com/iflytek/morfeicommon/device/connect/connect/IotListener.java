package com.iflytek.morfeicommon.device.connect.connect;

/**
 * IotClient defines the eventType values: connect 1–5, subscribe 1 or 2, publish 1 or 2.
 */
public interface IotListener {

    /**
     * 连接结果回调
     * @param eventType 事件类型
     * @param errorCode 错误码
     */
    void onConnectState(int eventType, int errorCode);


    /**
     * 接收消息回调
     * @param msg
     */
    void onMessage(Object msg);

    /**
     * 订阅结果回调
     * @param eventType 事件类型
     * @param topics
     * @param errorCode 错误码
     */
    void onSubscribeState(int eventType, String[] topics, int errorCode);

    /**
     * 发送消息结果回调
     * @param eventType
     * @param data
     * @param errorCode
     */
    void onPublishState(int eventType, String data, int errorCode);

}
