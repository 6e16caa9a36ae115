/*
 * Result of an arrived message. The client ID and server URI go to XIotResult, the message is
 * attached afterwards, and toString prints the base result followed by the message.
 */
package com.iflytek.aiot.client.model.result;

import com.iflytek.aiot.client.interfacee.XIotResult;
import com.iflytek.aiot.client.model.event.XIotMessage;

/**
 * Message-arrived outcome that carries the received message.
 */
public class MessageResult extends XIotResult {

    private XIotMessage mMessage;

    public MessageResult(String clientID, String serverUri) {
        super(clientID, serverUri);
    }

    public XIotMessage getMessage() {
        return mMessage;
    }

    /**
     * Returns this, so new MessageResult(id, uri).setMessage(m) builds the result in one
     * expression.
     */
    public MessageResult setMessage(XIotMessage message) {
        this.mMessage = message;
        return this;
    }

    /**
     * toString
     * @return result to string
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString()).append("\n");
        builder.append("Message: ").append(mMessage).append("\n");
        return builder.toString();
    }
}
