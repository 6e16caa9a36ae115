/*
 * Defines string key constants named after the reconnect-complete and message-arrived events.
 */
package com.iflytek.aiot.client.model.event;

public class XIotDataKey {

    /**
     * RECONNECT_COMPLETE
     */
    public static final String RECONNECT_COMPLETE_SERVER_URI= "serverURI";

    /**
     * MESSAGE_ARRIVED
     */
    public static final String MESSAGE_ARRIVED_MESSAGE = "message";

}
