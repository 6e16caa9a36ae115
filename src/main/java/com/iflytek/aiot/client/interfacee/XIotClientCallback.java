package com.iflytek.aiot.client.interfacee;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Adapter that joins the connect, publish and subscribe callback interfaces. Every callback except
 * onMessage has an empty body here, so a subclass overrides only the results it cares about and
 * silently ignores the rest. onMessage stays abstract, so every concrete callback must handle
 * messages arriving from subscribed topics.
 */
public abstract class XIotClientCallback implements XIotConnectInterface, XIotPublishInterface, XIotSubscribeInterface {

    /**
     * connected complete.
     * @param isReconnect   true: is reconnect; false: is connect
     * @param serverUri     server uri
     * @param asyncActionToken  async action token
     */
    public void onConnectComplete(boolean isReconnect, String serverUri, IMqttToken asyncActionToken){

    }

    /**
     * connect failed.
     * @param asyncActionToken  async action token
     * @param exception         the exception when connecting failed.
     */
    public void onConnectFail(IMqttToken asyncActionToken, Throwable exception){

    }

    /**
     * connect lost.
     * @param exception the exception when connect lost.
     */
    public void onConnectionLost(Throwable exception){

    }

    /**
     * disconnected from the xIot server.
     * @param success is disconnect success.
     * @param asyncActionToken  async action token
     * @param exception the exception when disconnecting failed.
     */
    public void onDisconnectFromServer(boolean success, IMqttToken asyncActionToken, Throwable exception){

    }

    /**
     * client subscribe result.
     * @param success true: success; false: failed.
     * @param asyncActionToken  async action token
     * @param exception the exception when subscribing failed.
     */
    public void onSubscribe(boolean success, IMqttToken asyncActionToken, Throwable exception){

    }

    /**
     * client unsubscribe result.
     * @param success true: success; false: failed.
     * @param asyncActionToken  async action token
     * @param exception the exception when unsubscribing failed.
     */
    public void onUnSubscribe(boolean success, IMqttToken asyncActionToken, Throwable exception){

    }

    /**
     * When delivery success.
     * @param asyncActionToken  async action token
     */
    public void onPublishSuccess(IMqttDeliveryToken asyncActionToken){

    }

    /**
     * When delivery failed.
     * @param exception the exception when delivery failed.
     */
    public void onPublishFail(Throwable exception){

    }

    /**
     * messages received from subscribed topics
     * @param topic subscribed topic.
     * @param message the content of publish messages from subscribed topic.
     */
    public abstract void onMessage(String topic, MqttMessage message);

}
