/*
 * Extends XIotResult with an optional byte payload, set through a chainable setter, for example
 * new DeliveryResult(id, uri).setDeliveryMsg(bytes).
 */
package com.iflytek.aiot.client.model.result;

import com.iflytek.aiot.client.interfacee.XIotResult;

public class DeliveryResult extends XIotResult {

    /**
     * Stays null until setDeliveryMsg runs; the given array is stored by reference.
     */
    private byte[] mDeliveryMsg;

    public DeliveryResult(String clientID, String serverUri) {
        super(clientID, serverUri);
    }

    public byte[] getDeliveryMsg() {
        return mDeliveryMsg;
    }

    public DeliveryResult setDeliveryMsg(byte[] deliveryMsg) {
        this.mDeliveryMsg = deliveryMsg;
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
        // Decodes the bytes with the platform default charset; a null payload prints the word
        // null.
        builder.append("Delivery Msg: ").append(this.mDeliveryMsg == null ? "null" : new String(this.mDeliveryMsg)).append("\n");
        return builder.toString();
    }

}
