/*
 * Holds one Toast built from the application context and reuses it for every message by changing
 * its text and duration before showing it. getInstance creates the shared object lazily under a
 * lock. destroyToast cancels and drops both the toast and the shared reference, so callers must
 * obtain a new object through getInstance afterwards.
 */
package com.iflytek.morfeiclient.util;

import android.content.Context;
import android.widget.Toast;

/**
 * <p>类描述:Toast的工具类</p>
 */

public class ToastUtil {
    private Toast toast;
    public static ToastUtil instance;

    public static synchronized ToastUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ToastUtil(context);
        }
        return instance;
    }

    public ToastUtil(Context context) {
        // The application context is used so the held toast does not keep an activity alive.
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    public void showShortToast(String toastMsg) {
        toast.setText(toastMsg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showLongToast(String toastMsg) {
        toast.setText(toastMsg);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 开发人员自定义
     */
    public void showOwnToast(String toastMsg) {
    }

    /**
     * 用于单例的清空
     */
    public void destroyToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        instance = null;
    }
}
