/*
 * Connects a device to an MQTT-style push service and fans incoming messages out to registered
 * PushListener objects. init stores the product key, device id and optional URL, then initIot
 * builds the client id and response topic and configures the inherited manager. Once the
 * connection reports state 1 or 2, onConnectState subscribes to that topic. onMessage splits each
 * string payload on "|", parses the first part as JSON and hands it, with the second part, to
 * every listener.
 */
package com.iflytek.morfeiclientsdk.push2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.aiot.client.XIotClientConfig;
import com.iflytek.aiot.client.XIotClientManager;
import com.iflytek.morfeiclientsdk.push.PushListener;
import com.iflytek.morfeicommon.device.connect.connect.IotClient;
import com.iflytek.morfeicommon.device.connect.connect.IotListener;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IotPushClient extends IotClient implements IotListener {

    /**
     * Static, so it is shared by all instances. It is set by initIot and read by onConnectState,
     * and stays empty if no device id was given.
     */
    private static String topic = "";

    /**
     * Static and shared by all instances. It allows duplicates, so a listener added twice receives
     * each message twice.
     */
    private static List<PushListener> listeners = new ArrayList<>();

    @Override
    protected void initIot() {

        // With a null or empty device id, none of the setup runs and this object is not registered
        // as the listener.
        if (!TextUtils.isEmpty(DEVICE_ID)) {

            DebugLog.LogD("AIotClient", "AIotClient | DEFAULT_PRODUCT_ID:" + PRODUCT_KEY + ", DEFAULT_DEVICE_ID :" + DEVICE_ID);

            //订阅的主题
            topic = "aiot/things/" + PRODUCT_KEY + "/" + DEVICE_ID + "/app/response";
            //根据产品key和设备id生成mqttClientID
            generateClientId();


            //获取客户端管理器
            mXIotClientManager = XIotClientManager.getInstance(mContext, mMqttClientId, mMqttUrl);
            //设置监听
            mXIotClientManager.setXIotListener(mXIotListener);
            //配置连接配置
            XIotClientConfig mXIotClientConfig = new XIotClientConfig();

            //配置清除session
            mXIotClientConfig.setCleanSession(true);
            //配置config
            mXIotClientManager.setXIotClientConfig(mXIotClientConfig);

            // Registered last, after the manager and its config are in place.
            super.setIotListener(this);
        } else {
            DebugLog.LogE("AIotClient", "AIotClient |  deviceid is null");
        }
        DebugLog.LogD("AIotClient", "init push success");

    }

    public void init(Context context, String productKey, String deviceId, String morfeiUrl) {

        this.mContext = context;
        this.PRODUCT_KEY = productKey;
        this.DEVICE_ID = deviceId;

        // An empty URL keeps the inherited mMqttUrl.
        if (!TextUtils.isEmpty(morfeiUrl)) {
            mMqttUrl = morfeiUrl;
        }

        initIot();

    }

    public void addPushListener(@NonNull PushListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removePushListener(@NonNull PushListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * For example, key "p1" and device "d9" give "p1.d9".
     */
    public void generateClientId() {
        mMqttClientId = PRODUCT_KEY + "." + DEVICE_ID;
    }

    @Override
    public void destory() {
        DebugLog.LogD("AIotClient", "destory1");
        // Disconnects before the parent is torn down. The ids are then cleared, so init must be
        // called again before reuse.
        super.disConnect();
        super.destory();
        DEVICE_ID = null;
        PRODUCT_KEY = null;
        mMqttClientId = null;
    }

    @Override
    public void onMessage(Object msg) {
        try {
            // A message that is not a String becomes null and is logged as "onMessage null".
            String jsonstring = msg instanceof String ? (String) msg : null;
            if (!TextUtils.isEmpty(jsonstring)) {
                // For "{"a":1}|cmd", datas[0] is the JSON and datas[1] is "cmd"; any further
                // segments are ignored.
                String[] datas = (jsonstring).split("\\|");
                if (datas.length < 2) {
                    DebugLog.LogE("AIotClient", "onMessage format is invalid");
                    return;
                }
                // If the first segment is not valid JSON, the catch below runs and no listener is
                // called.
                JSONObject jsonObject = new JSONObject(datas[0]);
                jsonObject.remove("messageId");
                jsonObject.remove("version");
                jsonObject.remove("timestamp");
                for (int i = 0; i < listeners.size(); i++) {
                    PushListener pushListener = listeners.get(i);
                    if (pushListener != null) {
                        pushListener.onMessage(datas[1], jsonObject);
                    }
                }

            } else {
                DebugLog.LogE("AIotClient", "onMessage null");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLog.LogE("AIotClient", "onMessage json is vaild");
        }

    }

    @Override
    public void onConnectState(int state, int code) {
        // Every other state value is ignored.
        if (state == 1 || state == 2) {
            super.subscribe(topic);
        }
    }

    @Override
    public void onSubscribeState(int mid, String[] topicFilter, int code) {

    }

    @Override
    public void onPublishState(int mid, String topic, int code) {

    }


}
