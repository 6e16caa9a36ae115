/*
 * Callback through which each push message arrives as an action name and an untyped payload.
 */
package com.iflytek.morfeiclientsdk.push;

/**
 * 消息推送接口
 */
public interface PushListener {

    void onMessage(String action, Object message);

}
