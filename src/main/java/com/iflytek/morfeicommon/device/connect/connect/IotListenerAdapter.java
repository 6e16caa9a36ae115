/*
 * Gives every IotListener callback an empty body, so a subclass overrides only the events it
 * needs.
 */
package com.iflytek.morfeicommon.device.connect.connect;

public class IotListenerAdapter implements IotListener {
    @Override
    public void onConnectState(int eventType, int errorCode) {

    }

    @Override
    public void onSubscribeState(int eventType, String[] topics, int errorCode) {

    }

    @Override
    public void onPublishState(int eventType, String data, int errorCode) {

    }

    @Override
    public void onMessage(Object msg) {

    }
}
