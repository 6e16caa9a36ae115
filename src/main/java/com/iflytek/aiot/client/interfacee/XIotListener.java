package com.iflytek.aiot.client.interfacee;

import com.iflytek.aiot.client.model.event.XIotEvent;

/**
 * Receives every event kind through one method; branch on getEventType() to tell them apart.
 */
public interface XIotListener {

    /**
     * Callback for xIot events
     *
     * @param xIotEvent Event data.
     */
    void onEvent(XIotEvent xIotEvent);

}
