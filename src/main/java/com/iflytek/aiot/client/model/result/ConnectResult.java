/*
 * Adds nothing to XIotResult; it carries only the inherited client ID and server URI.
 */
package com.iflytek.aiot.client.model.result;

import com.iflytek.aiot.client.interfacee.XIotResult;

public class ConnectResult extends XIotResult {


    public ConnectResult(String clientID, String serverUri) {
        super(clientID, serverUri);
    }
    
}
