/*
 * Subscribes and unsubscribes topics on a connected MqttAndroidClient and reports each result to
 * the listener. Calls return at once, and the outcome arrives in subscribeListener or
 * unsubscribeListener, which build a SubscribeResult from the token's client id, server URI and
 * topics. Exceptions thrown by the call itself are reported directly. Error codes are 0 on
 * success, 300 and 301 for subscribe, and 400 and 401 for unsubscribe; the first of each pair
 * marks an asynchronous failure and the second a thrown exception.
 */
package com.iflytek.aiot.client.unit;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.aiot.client.interfacee.XIotListener;
import com.iflytek.aiot.client.model.event.XIotEvent;
import com.iflytek.aiot.client.model.event.XIotEventType;
import com.iflytek.aiot.client.model.result.SubscribeResult;
import com.iflytek.aiot.client.util.Logger;
import com.iflytek.aiot.client.util.MessageUtils;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;

public class SubscribeUnit {

    /**
     * Null after release; subscribe and unsubscribe then return without touching any client.
     */
    private MqttAndroidClient client;
    private XIotListener listener;

    public SubscribeUnit(MqttAndroidClient client, XIotListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Shared by every subscribe call; each event takes its topics from the token, so it names the
     * topics of the request that finished, not the latest one.
     */
    private IMqttActionListener subscribeListener = new IMqttActionListener() {

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            Logger.logDebug("SubscribeUnit", "Subscribe success, the token is  " + asyncActionToken);
            IMqttAsyncClient iMqttAsyncClient = asyncActionToken.getClient();
            if (listener != null) {
                listener.onEvent(new XIotEvent(XIotEventType.EVENT_SUBSCRIBE)
                        .setErrorCode(0)
                        .setResult(new SubscribeResult(iMqttAsyncClient.getClientId(), iMqttAsyncClient.getServerURI())
                                .setTopics(asyncActionToken.getTopics())));
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            Log.e("SubscribeUnit", "Subscribe fail, the token is  " + asyncActionToken + ", the exception is " + exception);

            IMqttAsyncClient iMqttAsyncClient = asyncActionToken.getClient();
            if (listener != null) {
                listener.onEvent(new XIotEvent(XIotEventType.EVENT_SUBSCRIBE)
                        .setErrorCode(300)
                        .setResult(new SubscribeResult(iMqttAsyncClient.getClientId(), iMqttAsyncClient.getServerURI())
                                .setTopics(asyncActionToken.getTopics()))
                        .setException(exception));
            }
        }
    };

    public void subscribe(String topic, int qos) {
        // When the client is not connected or has been released, the method returns with a log
        // line and no event, so the listener never hears of the request.
        if (client == null || !client.isConnected()) {
            Logger.logError("SubscribeUnit", "MqttClient has been null, can't subscribe topic.");
            return;
        }
        // A topic or QoS that MessageUtils rejects is dropped silently, with neither a log line
        // nor an event.
        if (!MessageUtils.isValidString(topic) || !MessageUtils.isValidQos(qos)) {
            return;
        }
        try {
            if (client != null) {
                client.subscribe(topic, qos, null, subscribeListener);
            }
        } catch (MqttException exception) {
            Log.e("SubscribeUnit", "MqttClient subscribe topic exception: " + exception.toString());
            // Only exceptions thrown synchronously by subscribe reach this path; broker-side
            // failures come through subscribeListener as code 300.
            if (listener != null) {
                listener.onEvent(new XIotEvent(XIotEventType.EVENT_SUBSCRIBE)
                        .setErrorCode(301)
                        .setException(exception));
            }
        }
    }

    /**
     * Mirrors subscribeListener but reports EVENT_UNSUBSCRIBE, with code 400 on failure.
     */
    private IMqttActionListener unsubscribeListener = new IMqttActionListener() {

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            Logger.logDebug("SubscribeUnit", "UnSubscribe success, the token is  " + asyncActionToken);

            IMqttAsyncClient iMqttAsyncClient = asyncActionToken.getClient();
            if (listener != null) {
                listener.onEvent(new XIotEvent(XIotEventType.EVENT_UNSUBSCRIBE)
                        .setErrorCode(0)
                        .setResult(new SubscribeResult(iMqttAsyncClient.getClientId(), iMqttAsyncClient.getServerURI())
                                .setTopics(asyncActionToken.getTopics())));
            }

        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            Log.e("SubscribeUnit", "UnSubscribe fail, the token is  " + asyncActionToken + ", the exception is " + exception);

            IMqttAsyncClient iMqttAsyncClient = asyncActionToken.getClient();
            if (listener != null) {
                listener.onEvent(new XIotEvent(XIotEventType.EVENT_UNSUBSCRIBE)
                        .setErrorCode(400)
                        .setResult(new SubscribeResult(iMqttAsyncClient.getClientId(), iMqttAsyncClient.getServerURI())
                                .setTopics(asyncActionToken.getTopics()))
                        .setException(exception));
            }
        }
    };

    /**
     * 取消订阅topic
     *
     * @param topic 需要取消订阅的topic
     */
    public void unsubscribe(String topic) {
        // Only a null or empty topic is rejected here; unlike subscribe, no further topic
        // validation is made.
        if (TextUtils.isEmpty(topic)) {
            Logger.logError("SubscribeUnit", "The topic don't need unsubscribe, cause: topic is null or empty or topic don't in topics map");
            return;
        }
        try {
            // When the client is not connected or has been released, the request is skipped with
            // no log line and no event.
            if (client != null && client.isConnected()) {
                client.unsubscribe(topic, null, unsubscribeListener);
            }
        } catch (MqttException exception) {
            Log.e("SubscribeUnit", "MqttClient unsubscribe topic exception: " + exception.toString());
            if (listener != null) {
                listener.onEvent(new XIotEvent(XIotEventType.EVENT_UNSUBSCRIBE)
                        .setErrorCode(401)
                        .setException(exception));
            }
        }
    }


    /**
     * 释放实例
     */
    public void release() {
        // Drops references only and does not close the client; afterwards subscribe logs and
        // returns, while unsubscribe returns silently.
        client = null;
        listener = null;
    }

}
