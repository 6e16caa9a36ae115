package com.iflytek.morfeiclient.smarthome.device.util;

/**
 * EventBus event of the add-device flow; the last step posts it so the earlier screens close.
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
