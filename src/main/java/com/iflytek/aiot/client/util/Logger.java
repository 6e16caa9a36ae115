/*
 * Wraps android.util.Log with one switch that silences debug output, while error output always
 * goes through.
 */
package com.iflytek.aiot.client.util;

import android.util.Log;

public class Logger {

    private static String TAG = "ArrayAudioService";

    /**
     * Static, so enabling it for one caller enables debug logging for every caller.
     */
    private static boolean isDebuggingMode = false;

    public static void setDebugEnabled(boolean isEnable){
        isDebuggingMode = isEnable;
    }

    public static boolean isDebugEnabled(){
        return isDebuggingMode;
    }

    public static void logDebug(String tag, String message){
        if(isDebuggingMode){
            Log.d(tag, message);
        }
    }

    public static void logError(String tag, String message){
        Log.e(tag, message);
    }
}
