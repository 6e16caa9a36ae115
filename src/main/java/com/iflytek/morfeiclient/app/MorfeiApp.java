/*
 * Application entry point that, once per process, sets up logging, the push service, the Morfei
 * SDK and crash reporting, then checks whether the stored user's access token is still valid. The
 * answer arrives on morfeiListener, which records it in the two public static flags and opens the
 * push connection on success. gMorfeiListener receives SDK-wide errors and sends the user to login
 * on code 10106. getInstance returns null until onCreate has run.
 */
package com.iflytek.morfeiclient.app;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.blelib.util.BleLog;
import com.iflytek.morfeiclient.common.activity.LoginActivity;
import com.iflytek.morfeiclientsdk.GMorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeiclientsdk.push.PushManager;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.LocalDataUtil;
import com.tencent.bugly.crashreport.CrashReport;

import me.jessyan.autosize.utils.LogUtils;

public class MorfeiApp extends Application {
    private final static String TAG = MorfeiApp.class.getSimpleName();

    private static MorfeiApp sMorfeiApp;

    /**
     * Becomes true once the token check has answered, however the request ended.
     */
    public static boolean isListenerBack = false;
    /**
     * Set true by onSuccess and false by onFail of the token check, and it stays false until an
     * answer arrives.
     */
    public static boolean isTokenInvalid = false;

    private MorfeiManager mMorfeiManager;

    public static MorfeiApp getInstance() {
        return sMorfeiApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.LogD(TAG, "onCreate");
        // init log
        LogUtils.setDebug(false);
        BleLog.isPrint = false;

        sMorfeiApp = this;

        // 初始化推送服务
        PushManager.init(this);
        DebugLog.LogD(TAG, " PushManager.init");
        // Reads the saved uid from the preference store named morfeiclient, and an empty string is
        // the default when none was saved.
        LocalDataUtil localDataUtil = LocalDataUtil.getSPInstance(this, "morfeiclient");
        String uid = localDataUtil.getData("uid", "", String.class);
        DebugLog.LogD(TAG, " uid： " + uid);
        // 初始化Morfei服务
        // REST base URL and MQTT URI from the settings morfei.api.url / morfei.mqtt.url; an empty
        // or absent value keeps the SDK's default for that one.
        int ret = MorfeiManager.init(this , gMorfeiListener,
                System.getProperty("morfei.api.url", ""), System.getProperty("morfei.mqtt.url", ""));

        DebugLog.LogD(TAG, " MorfeiManager.init： ");
        MorfeiManager.setLogEnable(true);
        DebugLog.LogD(TAG, "  MorfeiManager.isDebug(false) ");

        // init crash report
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        DebugLog.LogD(TAG, "morfei manager init = " + ret);
        // The token check starts only after MorfeiManager.init because it goes through the SDK,
        // and its answer comes back on morfeiListener.
        if (uid != null){
            //校验token
            DebugLog.LogD(TAG, "getAccessTokenValidity");
            MorfeiManager.getAccessTokenValidity(uid, morfeiListener);
        }
    }

    GMorfeiListener gMorfeiListener = new GMorfeiListener() {
        @Override
        public void onMessage(Object o) {

        }

        @Override
        public void onError(int errorCode, String s) {
            DebugLog.LogD(TAG,"errorCode: "+ errorCode);
            // 10106 is the only code acted on; every other error is only logged.
            switch (errorCode){
                case 10106:
                    /** token过期 退出登录*/
                    DebugLog.LogD(TAG,"ERROR_MS_REFRESH_INVALID ");
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    // NEW_TASK is required to start an activity from the application context, and
                    // CLEAR_TASK drops the existing stack so Back cannot return to an earlier
                    // screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    MorfeiListener morfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {
            isListenerBack = true;
        }

        /**
         * 请求成功
         */
        @Override
        public void onSuccess(Object result) {
            DebugLog.LogD("MorfeiApp", "token 未失效");
            isTokenInvalid = true;
            isListenerBack = true;
            // The push connection opens only after the token is confirmed, and this is skipped if
            // a connection already exists.
            if (!PushManager.isConnect()) {
                // 与Push服务器建立连接。
                PushManager.connect();
            }
        }

        /**
         * 请求失败
         */
        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogD("MorfeiApp", "token 失效");
            isTokenInvalid = false;
            isListenerBack = true;
        }
    };

    /**
     * 是否主线程
     */
    public boolean isMainThread() {
        // Compares thread ids, so it is true only when called on the main looper's thread.
        return Looper.getMainLooper().getThread().getId() == Thread
                .currentThread().getId();
    }
}
