package com.iflytek.aiot.client.util;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageUtils {

    /**
     * check message content
     */
    public static boolean isValidString(String content){
        // Null or empty content fails, and so does anything over 128 characters; a 128-character
        // string passes, a 129-character one does not.
        return !TextUtils.isEmpty(content) && content.length() <= 128;
    }

    /**
     * check qos
     */
    public static boolean isValidQos(int qos){
        // Only the three MQTT QoS levels 0, 1 and 2 pass.
        return qos == 0 || qos == 1 || qos == 2;
    }

    /**
     * Adds missing version and timestamp fields to a JSON message.
     * @return the JSON text, or null if the content is not valid JSON
     */
    public static String buildPublishJson(String content){
        String result = null;
        try{
            JSONObject jsonObject = new JSONObject(content);
            // Existing version and timestamp values are kept; only absent keys are added, with
            // timestamp in epoch milliseconds.
            if(!jsonObject.has("version")){
                jsonObject.put("version", "1.0");
            }
            if(!jsonObject.has("timestamp")){
                jsonObject.put("timestamp", System.currentTimeMillis());
            }
            result = jsonObject.toString();
        } catch (JSONException e){
            Log.e("XIotTools", "Convert publish message to json object exception. The exception is " + e.toString());
        }
        return result;
    }
}
