/*
 * Posts one Runnable on a main-looper Handler; start removes any pending post before posting
 * again, so at most one trigger is queued, and cancel removes it.
 */
package com.iflytek.morfeicommon.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One-shot timer: calls the listener once, timeout milliseconds after start(), unless
 * cancel() comes first. start() again restarts the countdown.
 */
public class TimeTrigger {

    public interface TriggerListener {
        void onTrigger();
    }

    private final long mTimeout;
    private TriggerListener mListener;
    /**
     * Bound to the main looper, so onTrigger runs on the main thread whichever thread calls start.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTriggerRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the listener when it fires, so one set after start still gets called, and a
            // null listener makes the trigger do nothing.
            TriggerListener listener = mListener;
            if (listener != null) {
                listener.onTrigger();
            }
        }
    };

    public TimeTrigger(long timeout) {
        mTimeout = timeout;
    }

    public void setListener(TriggerListener listener) {
        mListener = listener;
    }

    public void start() {
        mHandler.removeCallbacks(mTriggerRunnable);
        mHandler.postDelayed(mTriggerRunnable, mTimeout);
    }

    public void cancel() {
        mHandler.removeCallbacks(mTriggerRunnable);
    }
}
