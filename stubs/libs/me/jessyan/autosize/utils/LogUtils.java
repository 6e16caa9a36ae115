/*
 * Stands in for LogUtils of the AndroidAutoSize screen-adaptation library (me.jessyan.autosize).
 * Own code, with only the members this app calls. The stand-in adapts nothing and writes no log
 * of its own; it keeps the library's log switch.
 */
package me.jessyan.autosize.utils;

/**
 * Log switch of the screen-adaptation library.
 */
public final class LogUtils {

    private static boolean debug;

    private LogUtils() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }
}
