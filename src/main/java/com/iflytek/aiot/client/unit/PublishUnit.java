/*
 * Publishes one text message to a topic on a connected MqttAndroidClient. The text is wrapped as
 * JSON first, and failures are reported to the listener as EVENT_PUBLISH with code 503 or 501; a
 * successful publish sends no event.
 */
package com.iflytek.aiot.client.unit;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.aiot.client.interfacee.XIotListener;
import com.iflytek.aiot.client.model.event.XIotEvent;
import com.iflytek.aiot.client.model.event.XIotEventType;
import com.iflytek.aiot.client.util.Logger;
import com.iflytek.aiot.client.util.MessageUtils;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class PublishUnit {

    private MqttAndroidClient client;
    private XIotListener listener;

    public PublishUnit(MqttAndroidClient client, XIotListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * 发布消息
     *
     * @param message 发布消息的内容
     * @param topic   消息发布到的主题
     */
    public void publish(String message, String topic) {
        // When the client is not connected or has been released, the message is dropped with only
        // a log line and no event.
        if (client == null || !client.isConnected()) {
            Logger.logError("PublishUnit", "MqttClient has been null, can't publish message.");
            return;
        }
        String jsonMessage = MessageUtils.buildPublishJson(message);
        // A null or empty result from buildPublishJson is reported as code 503 and nothing is
        // sent.
        if (TextUtils.isEmpty(jsonMessage)) {
            Log.e("PublishUnit", "Publish message invalid, please check message.");
            if (listener != null) {
                listener.onEvent(new XIotEvent(XIotEventType.EVENT_PUBLISH)
                        .setErrorCode(503));
            }
            return;
        }
        MqttMessage mqttMessage = new MqttMessage();
        // getBytes uses the platform default charset, UTF-8 on Android; the message keeps Paho's
        // default QoS 1 and is not retained.
        mqttMessage.setPayload(jsonMessage.getBytes());
        try {
            if (client != null) {
                client.publish(topic, mqttMessage);
            }
        } catch (MqttException exception) {
            Log.e("PublishUnit", "MqttClient publish message exception: " + exception.toString());
            if (listener != null) {
                listener.onEvent(new XIotEvent(XIotEventType.EVENT_PUBLISH)
                        .setErrorCode(501)
                        .setException(exception));
            }
        }
    }

    /**
     * 释放实例
     */
    public void release() {
        client = null;
        listener = null;
    }

}
