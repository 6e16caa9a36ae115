/*
 * Adds no fields to XIotResult, carrying only the inherited client ID and server URI.
 */
package com.iflytek.aiot.client.model.result;

import com.iflytek.aiot.client.interfacee.XIotResult;

public class PublishResult extends XIotResult {


    public PublishResult(String clientID, String serverUri) {
        super(clientID, serverUri);
    }

}
