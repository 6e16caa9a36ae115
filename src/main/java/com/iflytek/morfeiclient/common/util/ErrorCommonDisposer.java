/*
 * Turns numeric error codes into a modal message dialog and keeps at most one such dialog alive.
 * showErrorMesage maps each known code to one of the message constants, always with the REMINDER
 * title, and passes it to showDialog. A few codes only log or do nothing. showDialog dismisses any
 * earlier dialog before building a new one. The dialog and its activity stay in static fields
 * until its confirm button or closeDialog clears them.
 */
package com.iflytek.morfeiclient.common.util;

import android.app.Activity;

import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeicommon.util.DebugLog;

/**
 * All state is static, so there is a single dialog slot shared by all callers.
 */
public class ErrorCommonDisposer {

    private static String TAG = "ErrorCommonDisposer";
    private static Activity mActivity;

    /**
     * Holds the dialog currently shown, or null. It is set from the value show() returns and
     * cleared when the dialog is dismissed by its button or by closeDialog.
     */
    private static MyDialog dialog;

    /**
     * Message texts and dialog labels. Several codes share one text; for example, 30001, 30003 and
     * 30006 all show CONNECT_FAIL.
     */
    private static String MS_EXPIRED = "验证码过期";
    private static String MS_NOT_MATCH = "验证码错误";
    private static String REMINDER = "提示";
    private static String MS_TOO_SOON = "验证码请求频率过高";
    private static String MS_TOO_MANY = "验证码次数超过限制";
    private static String MS_WRONG_PASSWORD = "用户名或密码错误";
    private static String MS_HOME_EXIST = "家庭已存在";
    private static String MS_NAME_DUPLICATED = "用户名存在";
    private static String NET_ERROR = "服务异常，请重新尝试";
    private static String HAVE_NO_NET = "请查看网络是否连接正常";
    private static String ENSURE = "确定";
    private static String OPEN_WIFI_FAIL = "打开Wifi失败";
    private static String CAN_NOT_SCAN = "不能扫描";
    private static String SSID_ERROR = "ssid或psd不正确";
    private static String CONNECT_FAIL = "连接失败";
    private static String PSD_ERROR = "密码验证失败";
    private static String WIFI_TIMEOUT = "WIFI连接超时";
    private static String UNFOUND = "设备未找到";
    private static String MS_SCENE_EXIST = "场景名存在";
    private static String ROOM_EXIST = "房间名已存在";
    private static String BIND_FAIL = "绑定失败，请重新尝试";

    /**
     * Looks up errorCode in the switch: 20002 shows HAVE_NO_NET and 10102 shows MS_NOT_MATCH.
     * Grouped cases fall through to one dialog, so adding a code to a group gives it that group's
     * text.
     */
    public static void showErrorMesage(Activity activity, int errorCode, String message) {

        switch (errorCode) {
            case 20004:
            case 20007:
            case 10201:
            case 10106:
            case 10003:
            case 10004:
            case 10011:
            case 10012:
            case 10119:
            case 20009:
            case 20001:
                showDialog(activity, REMINDER, NET_ERROR);
                break;
            case 20002:
            case 20003:
            case 20005:
                showDialog(activity, REMINDER, HAVE_NO_NET);
                break;
            case 10101:
                showDialog(activity, REMINDER, MS_EXPIRED);
                break;
            case 10102:
                showDialog(activity, REMINDER, MS_NOT_MATCH);
                break;
            case 10103:
                showDialog(activity, REMINDER, MS_TOO_SOON);
                break;
            case 10104:
                showDialog(activity, REMINDER, MS_TOO_MANY);
                break;
            case 10105:
                showDialog(activity, REMINDER, MS_WRONG_PASSWORD);
                break;
            case 10301:
                showDialog(activity, REMINDER, MS_HOME_EXIST);
                break;
            case 10107:
                showDialog(activity, REMINDER, MS_NAME_DUPLICATED);
                break;
            case 30000:
                showDialog(activity, REMINDER, OPEN_WIFI_FAIL);
                break;
            case 30001:
                showDialog(activity, REMINDER, CONNECT_FAIL);
                break;
            case 30002:
                showDialog(activity, REMINDER, SSID_ERROR);
                break;
            case 30003:
                showDialog(activity, REMINDER, CONNECT_FAIL);
                break;
            case 30004:
                showDialog(activity, REMINDER, PSD_ERROR);
                break;
            case 30005:
                showDialog(activity, REMINDER, WIFI_TIMEOUT);
                break;
            case 30006:
                showDialog(activity, REMINDER, CONNECT_FAIL);
                break;
            case 10401:
                showDialog(activity, REMINDER, MS_SCENE_EXIST);
                break;
            case 10302:
                showDialog(activity, REMINDER, ROOM_EXIST);
                break;
            // These two codes produce neither a dialog nor a log entry.
            case 10005:
            case 20008:
                break;
            // Logs instead of showing a dialog, so the user sees nothing for this code.
            case 20006:
                DebugLog.LogD(TAG, "网络请求在主线程中: " + errorCode);
                break;
            // Unknown codes are only logged and never shown, so a new code needs its own case
            // before it can reach the user.
            default:
                DebugLog.LogD(TAG, "errorCode: " + errorCode);
                break;
        }

    }


    /**
     * Does nothing when activity is null, leaving any current dialog open. Otherwise the previous
     * dialog is dismissed first, so repeated errors replace each other instead of stacking.
     */
    public static void showDialog(final Activity activity, String title, String message) {
        if (null != activity) {
            if (null != dialog) {
                dialog.dismiss();
                dialog = null;
            }
            // The activity is held in a static field until the dialog is dismissed through
            // its button or closeDialog, or the next call replaces it.
            mActivity = activity;
            // The confirm listener reads the static dialog field at click time and clears it along
            // with mActivity, so the next showDialog starts from an empty slot.
            dialog = new MyDialog.Builder(mActivity).setTitle(title).setMessage(message).
                    setEnsureOnclickListener(ENSURE, new MyDialog.onEnsureOnclickListener() {
                        @Override
                        public void onEnsureClisk() {
                            dialog.dismiss();
                            dialog = null;
                            mActivity = null;
                        }
                    }).show();

        }
    }

    /**
     * Dismisses the current dialog and clears the held dialog and activity.
     */
    public static void closeDialog() {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        mActivity = null;
    }

}
