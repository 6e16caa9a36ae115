/*
 * Builds the JSON message that asks a device to take new state values, identified by a device id.
 */
package com.iflytek.morfeiclient.util;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralUtil {
    /**
     * Each map entry becomes a key under state.desired, beside a random messageId, version 1.0,
     * device.did and the current time in milliseconds. On a JSONException it prints the trace and
     * returns null, so callers must check for null.
     */
    public static JSONObject commandToStateJSON(String did, Map<String, Object> commandStatus) {
        JSONObject data;
        try {
            data = new JSONObject();
            JSONObject stateValue = new JSONObject();
            Iterator iterator = commandStatus.entrySet().iterator();
            JSONObject desiredValue = new JSONObject();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> item = (Map.Entry<String, Object>) iterator.next();
                desiredValue.put(item.getKey(), item.getValue());
            }
            stateValue.put("desired", desiredValue);
            data.put("messageId", UUID.randomUUID().toString());
            data.put("version", "1.0");
            JSONObject deviceObject = new JSONObject();
            deviceObject.put("did", did);
            data.put("device", deviceObject);
            data.put("state", stateValue);
            data.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

}
