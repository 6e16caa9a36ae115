/*
 * Gates android.util.Log debug and error output behind one static flag. The one-argument LogD uses
 * the Morfei tag, and String.valueOf turns a null message into the text null.
 */
package com.iflytek.morfeicommon.util;

import android.util.Log;

/**
 * Global debug logger. Silent until showLog(true) is called.
 */
public class DebugLog {
    private static final String DEFAULT_TAG = "Morfei";
    private static boolean sShowLog = false;

    public static void showLog(boolean showLog) {
        sShowLog = showLog;
    }

    public static void LogD(String msg) {
        LogD(DEFAULT_TAG, msg);
    }

    public static void LogD(String tag, String msg) {
        if (sShowLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void LogE(String tag, String msg) {
        if (sShowLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
