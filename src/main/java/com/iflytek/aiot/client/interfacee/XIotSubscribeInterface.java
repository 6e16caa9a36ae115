package com.iflytek.aiot.client.interfacee;

import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Package-private; one callback per operation, where success gives the outcome and exception
 * describes a failure. XIotClientCallback supplies empty defaults.
 */
interface XIotSubscribeInterface {

    /**
     * client subscribe result.
     * @param success   true: success; false: failed.
     * @param asyncActionToken  async action token.
     * @param exception exception.
     */
    void onSubscribe(boolean success, IMqttToken asyncActionToken, Throwable exception);

    /**
     * client unsubscribe result.
     * @param success   true: success; false: failed.
     * @param asyncActionToken  async action token.
     * @param exception exception.
     */
    void onUnSubscribe(boolean success, IMqttToken asyncActionToken, Throwable exception);

}
