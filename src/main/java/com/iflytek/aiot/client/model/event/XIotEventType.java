/*
 * Lists the values an XIotEvent holds as its event type, set in its constructor or through
 * setEventType.
 */
package com.iflytek.aiot.client.model.event;

/**
 * XIotEvent.toString prints the constant's name(), so renaming one changes the text it produces.
 */
public enum XIotEventType{

    /**
     * EVENT_CONNECT
     */
    EVENT_CONNECT,

    /**
     * EVENT_RECONNECT
     */
    EVENT_RECONNECT,

    /**
     * EVENT_CONNECT_LOST
     */
    EVENT_CONNECT_LOST,

    /**
     * EVENT_DISCONNECT
     */
    EVENT_DISCONNECT,

    /**
     * EVENT_SUBSCRIBE
     */
    EVENT_SUBSCRIBE,

    /**
     * EVENT_UNSUBSCRIBE
     */
    EVENT_UNSUBSCRIBE,

    /**
     * EVENT_PUBLISH
     */
    EVENT_PUBLISH,

    /**
     * EVENT_PUBLISH_ARRIVED
     */
    EVENT_PUBLISH_ARRIVED,

    /**
     * EVENT_MESSAGE_ARRIVED
     */
    EVENT_MESSAGE_ARRIVED,

    /**
     * OTHERS
     */
    EVENT_OTHER
}
