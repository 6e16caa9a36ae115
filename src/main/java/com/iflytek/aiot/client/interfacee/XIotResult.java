/*
 * Holds the client ID and server URI for results; ConnectResult, DeliveryResult, PublishResult and
 * SubscribeResult pass both to this constructor and add any fields of their own.
 */
package com.iflytek.aiot.client.interfacee;

public abstract class XIotResult {

    private String mClientID;

    private String mServerUri;

    public XIotResult(String clientID, String serverUri) {
        this.mClientID = clientID;
        this.mServerUri = serverUri;
    }

    public String getClientID() {
        return mClientID;
    }

    public void setClientID(String clientID) {
        this.mClientID = clientID;
    }

    public String getServerUri() {
        return mServerUri;
    }

    public void setServerUri(String serverUri) {
        this.mServerUri = serverUri;
    }

    /**
     * toString
     * @return result to string
     */
    @Override
    public String toString() {
        // Formats as "Client ID: x, Server Uri: y"; subclasses put this text first in their own,
        // and a null field prints as null.
        StringBuilder builder = new StringBuilder();
        builder.append("Client ID: ").append(mClientID);
        builder.append(", ");
        builder.append("Server Uri: ").append(mServerUri);
        return builder.toString();
    }
}
