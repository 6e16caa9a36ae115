package com.iflytek.blelib.util;

import android.util.Log;

/**
 * Log switch of the BLE library. isPrint turns all output on or off.
 */
public class BleLog {

    public static boolean isPrint = true;

    public static void d(String tag, String msg) {
        if (isPrint && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isPrint && msg != null) {
            Log.e(tag, msg);
        }
    }
}
