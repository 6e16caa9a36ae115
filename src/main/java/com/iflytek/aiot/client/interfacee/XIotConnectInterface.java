/*
 * Declares callbacks for connect completion or failure, connection loss and disconnect, passing
 * the Paho token and the cause.
 */
package com.iflytek.aiot.client.interfacee;

import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Package-private; XIotClientCallback implements it with empty bodies, so subclasses override only
 * what they need.
 */
interface XIotConnectInterface {

    /**
     * connected complete
     */
    void onConnectComplete(boolean isReconnect, String serverUri, IMqttToken asyncActionToken);

    /**
     * connect failed
     */
    void onConnectFail(IMqttToken asyncActionToken, Throwable exception);

    /**
     * connect lost
     */
    void onConnectionLost(Throwable exception);

    /**
     * disconnect to server.
     */
    void onDisconnectFromServer(boolean success, IMqttToken asyncActionToken, Throwable exception);
}
