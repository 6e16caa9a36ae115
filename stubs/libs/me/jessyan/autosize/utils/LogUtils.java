/*
 * Stands in for LogUtils of the AndroidAutoSize screen-adaptation library (me.jessyan.autosize).
 * Own code, with only the members this app calls. The stand-in adapts nothing and writes no log
 * of its own, so its log switch changes nothing.
 */
package me.jessyan.autosize.utils;

/**
 * Log switch of the screen-adaptation library.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void setDebug(boolean debug) {
        // no log to switch
    }
}
