/*
 * Wraps an XIotClientManager behind connect, publish and subscribe calls, leaving initIot to
 * subclasses. The connection methods do nothing while mXIotClientManager is null, and isConnect
 * then returns false. Topic strings use "*" and "#" as placeholders for PRODUCT_KEY and DEVICE_ID.
 * mXIotListener turns each XIotEvent into an IotListener callback with a small numeric event type
 * and the event's error code. setIotListener must therefore be called before events arrive.
 */
package com.iflytek.morfeicommon.device.connect.connect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.aiot.client.XIotClientManager;
import com.iflytek.aiot.client.interfacee.XIotListener;
import com.iflytek.aiot.client.model.event.XIotEvent;
import com.iflytek.aiot.client.model.result.DeliveryResult;
import com.iflytek.aiot.client.model.result.MessageResult;
import com.iflytek.aiot.client.model.result.PublishResult;
import com.iflytek.aiot.client.model.result.SubscribeResult;
import com.iflytek.morfeicommon.util.DebugLog;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Arrays;

public abstract class IotClient extends Handler {

    private final static String TAG = "LocalIotClient";

    protected Context mContext;
    protected XIotClientManager mXIotClientManager;

    protected String mMqttUserName = null;
    protected String mMqttPassword = null;
    protected String mMqttClientId = null;

    /**
     * PRODUCT_KEY and DEVICE_ID must be non-null before publisher or subscribe is called with a
     * non-empty topic, because they are passed to String.replace as replacements.
     */
    protected String PRODUCT_KEY = null;
    protected String DEVICE_ID = null;
    protected String DEVICE_SECRET = null;
    protected String mMqttUrl = null;

    private IotListener mIotListener;

    public void setIotListener(IotListener iotListener) {
        this.mIotListener = iotListener;
    }

    protected abstract void initIot();

    public void connect() {
        if ( null != mXIotClientManager ) {
            mXIotClientManager.connect();
        }
    }

    public boolean isConnect() {
        return mXIotClientManager != null ? mXIotClientManager.isXIotConnect() : false;
    }

    public void setTraceEnabled(boolean enabled){
        if ( null != mXIotClientManager ) {
            mXIotClientManager.setTraceEnabled(enabled);
        }
    }

    /**
     * Passes false and keeps the manager, so connect can be called again later; destory instead
     * releases it.
     */
    public void disConnect() {
        if ( null != mXIotClientManager ) {
            mXIotClientManager.disConnect(false);
        }
    }

    public void destory() {
        if ( null != mXIotClientManager ) {
            mXIotClientManager.destory(true);
            // Clearing the field turns every later connection call into a no-op and makes
            // isConnect return false.
            mXIotClientManager = null;
        }
    }


    /**
     * Publishes msg; "*" in topic is replaced by the product key, "#" by the device id.
     */
    protected void publisher(String topic, String msg){
        if (!TextUtils.isEmpty(topic) && !TextUtils.isEmpty(msg)){
            topic = topic.replace("*", PRODUCT_KEY)
                    .replace("#", DEVICE_ID);
            if ( null != mXIotClientManager ) {
                mXIotClientManager.publishMessage(msg, topic);
            }
            // Runs even when mXIotClientManager is null, so the log does not prove a message was
            // sent.
            DebugLog.LogD(TAG, "unblockingPublisher topic = " + topic + "value = " + msg);
        }

    }

    public void subscribe(String topic) {
        // Unlike publisher, this checks the manager first, so nothing is substituted or logged
        // when there is none.
        if ( null != mXIotClientManager && !TextUtils.isEmpty(topic)) {
            topic = topic.replace("*", PRODUCT_KEY)
                    .replace("#", DEVICE_ID);
            mXIotClientManager.subscribeTopic(topic);
            DebugLog.LogD(TAG, "subscribe topic:" + topic);
        }

    }

    public String getProductKey() {
        return PRODUCT_KEY;
    }

    public String getDeviceId() {
        return DEVICE_ID;
    }


    /**
     * Connect states: 1 connected, 2 reconnected, 3 disconnected or connection lost, 4 connect
     * failed, 5 reconnect failed. Publish states: 1 publish result, 2 delivery arrived. Subscribe
     * states: 1 subscribe, 2 unsubscribe. Only the message branch checks mIotListener for null.
     */
    @SuppressLint("HandlerLeak")
    protected XIotListener mXIotListener = new XIotListener() {
        @Override
        public void onEvent(XIotEvent xIotEvent) {
            switch (xIotEvent.getEventType()) {
                case EVENT_CONNECT:
                    // An error code of 0 means success; any other value is passed through to the
                    // listener unchanged.
                    if (xIotEvent.getErrorCode() == 0) {
                        DebugLog.LogD(TAG, "Connect Success | productKey:"+PRODUCT_KEY+";deviceid:"+DEVICE_ID);
                        mIotListener.onConnectState(1,0);
                    } else {
                        DebugLog.LogE(TAG, "Connect Failure.");
                        mIotListener.onConnectState(4,xIotEvent.getErrorCode());
                    }
                    break;
                case EVENT_RECONNECT:
                    if (xIotEvent.getErrorCode() == 0) {
                        DebugLog.LogD(TAG, "retConnect Success | productKey:"+PRODUCT_KEY+";deviceid:"+DEVICE_ID);
                        mIotListener.onConnectState(2,0);
                    } else {
                        DebugLog.LogE(TAG, "retConnect Failure.");
                        mIotListener.onConnectState(5,xIotEvent.getErrorCode());
                    }
                    break;
                case EVENT_PUBLISH_ARRIVED:
                    if (xIotEvent.getErrorCode() == 0) {
                        DebugLog.LogD(TAG, "Publish arrived success");
                        DeliveryResult deliveryResult = (DeliveryResult) xIotEvent.getResult();
                        // The delivered bytes are decoded with the platform default charset,
                        // unlike incoming messages, which are decoded as UTF-8.
                        mIotListener.onPublishState(2,
                                new String(deliveryResult.getDeliveryMsg(), Charset.defaultCharset()),0);
                    } else {
                        DebugLog.LogE(TAG, "Publish arrived "+" Failure.");
                        DeliveryResult deliveryResult = (DeliveryResult) xIotEvent.getResult();
                        mIotListener.onPublishState(2,
                                new String(deliveryResult.getDeliveryMsg(), Charset.defaultCharset()),xIotEvent.getErrorCode());
                    }
                    break;
                case EVENT_SUBSCRIBE:
                    if (xIotEvent.getErrorCode() == 0) {
                        SubscribeResult subscribeResult = (SubscribeResult) xIotEvent.getResult();
                        DebugLog.LogD(TAG, "Subscribe Success." + Arrays.toString(subscribeResult.getTopics()));
                        mIotListener.onSubscribeState(1,
                                subscribeResult.getTopics(),0);
                    } else {
                        DebugLog.LogE(TAG, "Subscribe Failure.");
                        SubscribeResult subscribeResult = (SubscribeResult) xIotEvent.getResult();
                        mIotListener.onSubscribeState(1, subscribeResult.getTopics(),
                                xIotEvent.getErrorCode());
                    }
                    break;
                case EVENT_DISCONNECT:
                    DebugLog.LogE(TAG, "disConnect");
                    // Disconnect and connection loss both report type 3, so a listener can tell
                    // them apart only by the error code.
                    mIotListener.onConnectState(3, xIotEvent.getErrorCode());
                    break;
                case EVENT_UNSUBSCRIBE:
                    // There is no success or failure split here; type 2 is sent with whatever
                    // error code the event carries.
                    SubscribeResult subscribeResult = (SubscribeResult) xIotEvent.getResult();
                    mIotListener.onSubscribeState(2, subscribeResult.getTopics(),
                            xIotEvent.getErrorCode());
                    break;
                case EVENT_CONNECT_LOST:
                    DebugLog.LogE(TAG, "Connect lost, reason :" + xIotEvent.getException());
                    mIotListener.onConnectState(3, xIotEvent.getErrorCode());
                    break;
                case EVENT_MESSAGE_ARRIVED:
                    MessageResult messageResult = (MessageResult) xIotEvent.getResult();
                    try {
                        String s = new String(messageResult.getMessage().getPayload(), "utf-8");
                        DebugLog.LogD(TAG, "EVENT_MESSAGE_ARRIVED |  actionString :" + s);
                        if ( null != mIotListener ) {
                            // The listener receives payload and topic joined by "|", so payload
                            // "on" on topic "a/b" arrives as "on|a/b".
                            mIotListener.onMessage(s+"|"+messageResult.getMessage().getTopic());
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    break;
                case EVENT_PUBLISH:
                    if (xIotEvent.getErrorCode() == 0) {
                        DebugLog.LogD(TAG, "Publish Success.");
                        // On publish the listener gets the server URI from PublishResult as its
                        // data, not the message text.
                        mIotListener.onPublishState(1,
                                ((PublishResult) xIotEvent.getResult()).getServerUri(),0);
                    } else {
                        DebugLog.LogE(TAG, "Publish Failure.");
                        mIotListener.onPublishState(1,
                                ((PublishResult) xIotEvent.getResult()).getServerUri(),xIotEvent.getErrorCode());
                    }
                    break;
                default:
                    break;
            }
        }
    };


}
