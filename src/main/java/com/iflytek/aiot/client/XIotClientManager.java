/*
 * Wraps one Paho MqttAndroidClient per client id and keeps a static registry of managers, each
 * with a connection state and a current flag. getInstance builds a manager whose initMqtt creates
 * the client, hands it to the connect, subscribe and publish units, and registers it as the only
 * current entry; later calls for the same id return that entry's manager. Paho callbacks update
 * the registry state and are turned into XIotEvents, sent through an inner listener to the
 * caller's listener. Each state change sweeps the registry and destroys managers that are
 * connected but no longer current.
 */
package com.iflytek.aiot.client;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.aiot.client.unit.ConnectUnit;
import com.iflytek.aiot.client.unit.PublishUnit;
import com.iflytek.aiot.client.unit.SubscribeUnit;
import com.iflytek.aiot.client.util.Logger;
import com.iflytek.aiot.client.interfacee.XIotListener;
import com.iflytek.aiot.client.model.bean.XIotClient;
import com.iflytek.aiot.client.model.event.XIotEvent;
import com.iflytek.aiot.client.model.event.XIotEventType;
import com.iflytek.aiot.client.model.event.XIotMessage;
import com.iflytek.aiot.client.model.result.ConnectResult;
import com.iflytek.aiot.client.model.result.DeliveryResult;
import com.iflytek.aiot.client.model.result.MessageResult;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttTraceHandler;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class XIotClientManager extends Handler {
    private static final String TAG = "XIotClientManager";
    /**
     * XIot实例
     */
    private static XIotClientManager instance;
    /**
     * Android Mqtt客户端
     */
    private MqttAndroidClient mMqttClient = null;
    /**
     * 客户端连接单元
     */
    private ConnectUnit mConnectUnit;
    /**
     * 客户端订阅单元
     */
    private SubscribeUnit mSubscribeUnit;
    /**
     * 客户端发送消息单元
     */
    private PublishUnit mPublishUnit;
        /**
     * 客户端Id
     */
    private String mClientId = null;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 连接的服务器URI，为空时使用默认地址
     */
    private String mServerUri;
    /**
     * 是否已经连接到XIot服务器
     */
    private boolean mIsConnect = false;
    /**
     * 保存所有连接中的客户端状态
     */
    private static ConcurrentHashMap<String, XIotClient> sConnectMap = new ConcurrentHashMap<>();
    /**
     * 内部监听回调
     */
    private XIotListener mInnerListener = new XIotListener() {
        @Override
        public void onEvent(XIotEvent event) {
            Logger.logDebug(TAG, "Inner xiot listener received event: " + event.toString());
            // Events are dropped while no caller listener is set, and after destory has cleared
            // it; the three units were given this inner listener too, so their events take the
            // same path.
            if (mListener != null) {
                mListener.onEvent(event);
            }
        }
    };
    /**
     * 上层回调
     */
    private XIotListener mListener;
    /**
     * Mqtt回调
     */
    private MqttCallbackExtended mMqttCallback = new MqttCallbackExtended() {
        /**
         * 代表与服务器连接完成，可能是首次连接，或者重连。
         * @param reconnect 如果是重连，reconnect=true，否则 reconnect=false
         * @param serverURI 服务器URI
         */
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // Only a reconnect raises an event from this callback; a first connection only logs
            // here.
            if (reconnect) {
                // 如果是重连
                Logger.logDebug(TAG, "Mqtt reConnect complete, the server uri is  " + serverURI);
                // 代表已经重连完成
                XIotEvent xIotEvent = new XIotEvent(XIotEventType.EVENT_RECONNECT)
                        .setErrorCode(0)
                        .setResult(new ConnectResult(mClientId, serverURI));
                mInnerListener.onEvent(xIotEvent);
            } else {
                // 如果是初次连接
                Logger.logDebug(TAG, "Mqtt connect complete, the server uri is  " + serverURI);
                // 代表已经连接完成
            }
            // Both first connects and reconnects mark the entry as state 2; the sweep inside
            // setXIotClient then destroys every other connected manager that is not current, so
            // connecting a newer client tears down older connected ones.
            mIsConnect = true;
            setXIotClient(mClientId, 2);
        }

        /**
         * 代表与服务器意外断开连接，客户端断开连接不会触发此方法。
         * @param cause 断开连接的异常信息
         */
        @Override
        public void connectionLost(Throwable cause) {
            // State 3 marks the entry as lost; clearXIot only destroys state 2 entries, so a lost
            // manager stays registered.
            mIsConnect = false;
            setXIotClient(mClientId, 3);
            // Once reconnecting has been disabled, as destory(false) does, the loss is still
            // recorded in the registry but no event is raised.
            if (mConnectUnit != null && mConnectUnit.getReconnectDisabled()) {
            } else {
                // 代表连接已经断开
                XIotEvent xIotEvent = new XIotEvent(XIotEventType.EVENT_CONNECT_LOST)
                        .setException(cause);
                mInnerListener.onEvent(xIotEvent);
                Logger.logDebug(TAG, "Mqtt connection is lost, cause: " + cause);
            }
        }

        /**
         * 获取到一条订阅Topic的消息内容
         * @param topic   Topic
         * @param message Topic下的消息体，payload是消息内容，使用message.getPayload获取。
         */
        @Override
        public void messageArrived(String topic, MqttMessage message) {
            // 消息的内容存放在message的payload里
            Logger.logDebug(TAG, "Received message form server, message: " + message + ", the topic is " + topic);
            // The result carries this manager's own client id and server URI, not values read from
            // the message; the error code here is 1, while the reconnect and delivery events use
            // 0.
            XIotEvent xIotEvent = new XIotEvent(XIotEventType.EVENT_MESSAGE_ARRIVED)
                    .setErrorCode(1)
                    .setResult(new MessageResult(mClientId, mServerUri)
                            .setMessage(new XIotMessage(topic, message)));
            mInnerListener.onEvent(xIotEvent);
        }

        /**
         * 接收到服务器送回来的ACK之后会触发这个方法
         * @param token 成功发送消息之后返回的IMqttDeliveryToken
         */
        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            Logger.logDebug(TAG, "Send message complete, the token is  " + token);
            // Id and URI come from the token's client rather than this manager's fields; if
            // reading the token throws MqttException the trace is printed and no delivery event is
            // raised.
            try {
                // 获取发送消息的客户端
                IMqttAsyncClient client = token.getClient();
                // 代表消息已经成功发布到MQTT服务器
                XIotEvent xIotEvent = new XIotEvent(XIotEventType.EVENT_PUBLISH_ARRIVED)
                        .setErrorCode(0)
                        .setResult(new DeliveryResult(client.getClientId(), client.getServerURI())
                                .setDeliveryMsg(token.getMessage().getPayload()));
                mInnerListener.onEvent(xIotEvent);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Mqtt Trace Handler，处理Mqtt日志
     */
    private MqttTraceHandler mMqttTraceHandler;

    /**
     * XIOTClient构造函数
     * @param context  上下文
     * @param clientId 客户端Id
     * @param uri      连接uri String
     */
    private XIotClientManager(Context context, String clientId, String uri) {
        this.mContext = context;
        this.mClientId = clientId;
        if (TextUtils.isEmpty(uri)) {
            // A null or empty uri falls back to this default broker address.
            this.mServerUri = "tcp://cn-beijing.link.iot-platform.example:1883";
        } else {
            this.mServerUri = uri;
        }
        // initMqtt does nothing when context is null, leaving the client and all three units null,
        // so the public operations that check their unit become no-ops.
        initMqtt();
    }

    /**
     * 获取XIOTClient实例
     * @param context  上下文
     * @param clientId 客户端Id
     * @param uri      连接uri
     * @return XIOTClient
     */
    public synchronized static XIotClientManager getInstance(Context context, String clientId, String uri) {
        // A new manager is built only when this client id has no registry entry; otherwise the
        // manager registered for this client id is returned. With a null context nothing is
        // registered, so every call builds a new manager.
        XIotClient xIotClient = sConnectMap.get(clientId);
        // When an existing manager is returned, the context and uri arguments are ignored, so
        // passing a different uri for a registered id has no effect; the static instance field is
        // overwritten on each call and holds whichever manager was returned last.
        if (null == xIotClient || null == xIotClient.getxIotClientManager()) {
        instance = new XIotClientManager(context, clientId, uri);
        } else {
            instance = xIotClient.getxIotClientManager();
        }
        return instance;
    }

    /**
     * 获取XIOTClient实例
     * @param context  上下文
     * @param clientId 客户端Id
     * @return XIotClientManager
     */
    public synchronized static XIotClientManager getInstance(Context context, String clientId) {
        // A null uri selects the default address in the constructor, unless a manager for this id
        // is already registered.
        return getInstance(context, clientId, null);
    }

    /**
     * 初始化MQTT客户端
     */
    private void initMqtt() {
        if (mContext != null) {
            mMqttTraceHandler = new LogTraceHandler();
            mMqttClient = new MqttAndroidClient(mContext, mServerUri, mClientId);
            mMqttClient.setCallback(mMqttCallback);
            mMqttClient.setTraceEnabled(Logger.isDebugEnabled());
            mMqttClient.setTraceCallback(mMqttTraceHandler);
            mConnectUnit = new ConnectUnit(mMqttClient, mInnerListener);
            mSubscribeUnit = new SubscribeUnit(mMqttClient, mInnerListener);
            mPublishUnit = new PublishUnit(mMqttClient, mInnerListener);
            // Registration comes last, after all units exist; the entry starts in state 1 as the
            // current one. No sweep runs here, so older connected entries survive until the next
            // state change.
            XIotClientManager.putXIotClient(new XIotClient(mClientId,this,1, true));
            Logger.logDebug(TAG,"initMqtt | init and set callback success");
        }
    }

    /**
     * 添加一个xloTClient
     * @param xIotClient xIoTClient
     */
    private static void putXIotClient(XIotClient xIotClient) {
        synchronized (XIotClientManager.class) {
            // Every existing entry loses its current flag before the new one is stored, so at most
            // one entry stays current; storing under an id already present replaces that entry.
            Iterator<Map.Entry<String, XIotClient>> entries = sConnectMap.entrySet().iterator();
            while (entries.hasNext()) {
                XIotClient xiotClient = entries.next().getValue();
                xiotClient.setCurrent(false);
            }
            sConnectMap.put(xIotClient.getClientId(), xIotClient);
        }
    }

    /**
     * 设置指定xiotClient的状态
     * @param clientId 客户端Id
     * @param state    状态值
     */
    private static void setXIotClient(String clientId, int state) {
        // Runs under the class lock that clearXIot also takes; Java monitors are reentrant, so the
        // nested block does not deadlock. A null clientId, as after destory, skips the update but
        // still sweeps.
        synchronized (XIotClientManager.class) {
            if (clientId != null) {
                XIotClient xIotClient = sConnectMap.get(clientId);
                if (xIotClient != null)
                    xIotClient.setState(state);
            }
            clearXIot();
        }
    }

    /**
     * 设置指定客户端是否为current状态
     * @param clientId 客户端Id
     * @param isCurrent 是否为current状态
     */
    private static void setXIotClient(String clientId, boolean isCurrent) {
        // Marking a connected client as not current makes the following sweep destroy it at once.
        XIotClient xIotClient = sConnectMap.get(clientId);
        if (xIotClient != null)
            xIotClient.setCurrent(isCurrent);
        clearXIot();
    }

    /**
     * 清理已连接的客户端实例
     */
    public static void clearXIot() {
        synchronized (XIotClientManager.class) {
            Iterator<Map.Entry<String, XIotClient>> entries = sConnectMap.entrySet().iterator();
            // The ConcurrentHashMap iterator tolerates the removals made inside this loop without
            // throwing.
            while (entries.hasNext()) {
                Map.Entry<String, XIotClient> entry = entries.next();
                XIotClient xIotClient = entry.getValue();
                // Only entries that are both not current and in state 2 are destroyed; the current
                // entry and entries in states 1 and 3 are kept, and an entry without a manager is
                // left in the map.
                if (!xIotClient.isCurrent() && xIotClient.getState() == 2) {
                    XIotClientManager oldInstance = xIotClient.getxIotClientManager();
                    if (oldInstance != null) {
                        oldInstance.destory(false);
                        sConnectMap.remove(entry.getKey());
                    }
                }
            }
        }
    }

    /**
     * 设置XIOT配置
     * @param config XIOTConfig
     */
    public void setXIotClientConfig(XIotClientConfig config) {
        // Needs a manager built with a non-null context, because mConnectUnit is only created in
        // initMqtt.
        mConnectUnit.setConfig(config);
    }

    /**
     * 设置XIotListener
     * @param listener XIotListener XIot回调
     */
    public void setXIotListener(XIotListener listener) {
        // A null listener is ignored, so the previous one stays; a listener cannot be cleared this
        // way.
        if (listener != null) {
            this.mListener = listener;
        }
    }

    /**
     * 连接到XIOT
     */
    public void connect() {
        if (mConnectUnit != null) {
            // Does nothing for a manager built without a context or already destroyed.
            mConnectUnit.connect();
        }
    }

    /**
     * 结束连接
     * @param disabled 断开连接后是否禁止重连
     */
    private void endConnect(boolean disabled) {
        if (mConnectUnit != null) {
            // Only stores the flag; connectionLost reads it to decide whether to raise an event.
            mConnectUnit.setReconnectDisabled(disabled);
        }
    }

    /**
     * 断开与XIOT的连接
     * @param disabled 是否禁止断开重连
     */
    public void disConnect(boolean disabled) {
        if (mConnectUnit != null) {
            mConnectUnit.disconnect(disabled);
        }
    }

    /**
     * 关闭连接
     */
    private void close() {
        if (mConnectUnit != null) {
            mConnectUnit.close();
        }
    }

    /**
     * 订阅Topic消息
     * @param topic topic
     */
    public void subscribeTopic(String topic) {
        // Subscribes with QoS 1 by default.
        subscribeTopic(topic, 1);
    }

    /**
     * 订阅Topic消息
     * @param topic topic
     * @param qos   消息等级
     */
    public void subscribeTopic(String topic, int qos) {
        if (mSubscribeUnit != null) {
            mSubscribeUnit.subscribe(topic, qos);
        }
    }

    /**
     * 取消订阅Topic消息
     * @param topic topic
     */
    public void unSubscribeTopic(String topic) {
        if (mSubscribeUnit != null){
            mSubscribeUnit.unsubscribe(topic);
        }
    }

    /**
     * XIot服务器是否已连接
     * @return true 已连接XIOT; false 未连接XIOT
     */
    public boolean isXIotConnect(){
        // Written only by connectComplete and connectionLost, so disConnect and destory do not
        // change it.
        return mIsConnect;
    }

    /**
     * 开启或关闭Mqtt日志
     * @param enabled 是否开启，true开启，false关闭
     */
    public void setTraceEnabled(boolean enabled) {
        // The Logger flag is set through the class, so it is shared by every manager; only this
        // manager's MQTT trace settings are reapplied here.
        Logger.setDebugEnabled(enabled);
        if (mMqttClient != null) {
            mMqttClient.setTraceEnabled(Logger.isDebugEnabled());
            mMqttClient.setTraceCallback(mMqttTraceHandler);
        }
    }

    /**
     * 发送消息
     * @param topic   topic
     * @param message 消息
     */
    public void publishMessage(String topic, String message) {
        if (mPublishUnit != null) {
            mPublishUnit.publish(topic, message);
        }
    }

    /**
     * 销毁客户端
     * @param isClean true 直接关闭连接; false 断开连接并禁止重连
     */
    public void destory(boolean isClean){
        // The registry entry is removed and the id and listener cleared before the connection is
        // ended, so Paho callbacks arriving afterwards skip the registry update (null id) and drop
        // their events (null listener); ending the connection goes through mConnectUnit, not
        // mMqttClient.
        mMqttClient = null;
        if (mPublishUnit != null) {
            mPublishUnit.release();
            mPublishUnit = null;
        }
        if (mSubscribeUnit != null) {
            mSubscribeUnit.release();
            mSubscribeUnit = null;
        }
        synchronized (XIotClientManager.class) {
            sConnectMap.remove(mClientId);
        }
        mServerUri = null;
        mClientId = null;
        mContext = null;
        mListener = null;

        // With false, a disconnect is requested and reconnecting is then disabled, which also
        // silences a later connection-lost event; with true the unit is closed instead.
        // mConnectUnit is released last because both paths use it.
        if (!isClean) {
            disConnect(false);
            endConnect(true);
        } else {
            close();
        }
        if (mConnectUnit != null) {
            mConnectUnit.release();
            mConnectUnit = null;
        }
    }

    /**
     * Routes Paho trace output: debug and error lines go to Logger, exceptions go straight to
     * Android Log at verbose level.
     */
    private class LogTraceHandler implements MqttTraceHandler {

        public LogTraceHandler() {
        }

        @Override
        public void traceDebug(String s, String s1) {
            Logger.logDebug(s, s1);
        }

        @Override
        public void traceError(String s, String s1) {
            Logger.logError(s, s1);
        }

        @Override
        public void traceException(String s, String s1, Exception e) {
            Log.v(s, s1, e);
        }
    }
}
