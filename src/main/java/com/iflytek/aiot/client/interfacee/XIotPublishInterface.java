package com.iflytek.aiot.client.interfacee;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;

/**
 * Package-private; XIotClientCallback implements it with empty defaults for both delivery
 * outcomes.
 */
interface XIotPublishInterface {

    /**
     * When delivery success.
     * @param asyncActionToken  async action token.
     */
    void onPublishSuccess(IMqttDeliveryToken asyncActionToken);

    /**
     * When delivery failed.
     * @param exception exception.
     */
    void onPublishFail(Throwable exception);

}
