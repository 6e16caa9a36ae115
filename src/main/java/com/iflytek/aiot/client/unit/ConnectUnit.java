/*
 * Manages the MQTT connection of one MqttAndroidClient: it builds connect options from the config,
 * connects, disconnects and closes, and reports each outcome to the listener as an XIotEvent whose
 * error code is 0 on success. Connect results arrive asynchronously through connectListener. A
 * failed attempt queues message 3 on this Handler, and handleMessage then calls connect again
 * while the client is still down. The cached options, the reconnect flag and the queued message
 * are shared state, so setConfig must come before the first connect, and disconnect, close and
 * setReconnectDisabled each cancel the queued check.
 */
package com.iflytek.aiot.client.unit;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.iflytek.aiot.client.XIotClientConfig;
import com.iflytek.aiot.client.interfacee.XIotListener;
import com.iflytek.aiot.client.model.event.XIotEvent;
import com.iflytek.aiot.client.model.event.XIotEventType;
import com.iflytek.aiot.client.model.result.ConnectResult;
import com.iflytek.aiot.client.util.Logger;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Extends Handler so the retry can be posted as a delayed message; with the no-argument Handler
 * constructor the messages are handled on the looper of the creating thread, which must have one.
 */
public class ConnectUnit extends Handler {

    /**
     * Null after release; every method checks it before use, so calls made after release leave the
     * connection alone.
     */
    private MqttAndroidClient client;
    /**
     * Built lazily by initOptions on the first connect and reused by every later connect until
     * release clears it.
     */
    private MqttConnectOptions connectOptions;
    private XIotClientConfig config;
    private XIotListener listener;
    /**
     * When true, the next connect turns off Paho's automatic reconnect and requests a clean
     * session; setting it also drops any queued retry.
     */
    private boolean reconnectDisabled = false;

    private IMqttActionListener connectListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {

            Logger.logDebug("ConnectUnit", "Connect success, the token is  " + asyncActionToken);
            // Once connected, messages published while the link is down are buffered in memory,
            // not persisted, up to 100; with deleteOldestMessages false a full buffer refuses new
            // messages instead of dropping old ones.
            DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
            disconnectedBufferOptions.setBufferEnabled(true);
            disconnectedBufferOptions.setBufferSize(100);
            disconnectedBufferOptions.setPersistBuffer(false);
            disconnectedBufferOptions.setDeleteOldestMessages(false);
            if (client != null) {
                client.setBufferOpts(disconnectedBufferOptions);
            }

            IMqttAsyncClient iMqttAsyncClient = asyncActionToken.getClient();
            if (listener != null) {
                listener.onEvent(new XIotEvent(XIotEventType.EVENT_CONNECT)
                        .setErrorCode(0)
                        .setResult(new ConnectResult(iMqttAsyncClient.getClientId(), iMqttAsyncClient.getServerURI())));
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            Log.e("ConnectUnit", "Connect fail, the token is  " + asyncActionToken + ", the exception is " + exception);

            // The retry is queued before the listener is told, so a listener that calls
            // setReconnectDisabled or disconnect from onEvent removes it again.
            scheduleReconnect();

            IMqttAsyncClient iMqttAsyncClient = asyncActionToken.getClient();
            if (listener != null) {
                listener.onEvent(new XIotEvent(XIotEventType.EVENT_CONNECT)
                        .setErrorCode(100)
                        .setResult(new ConnectResult(iMqttAsyncClient.getClientId(), iMqttAsyncClient.getServerURI()))
                        .setException(exception));
            }
        }
    };

    public ConnectUnit(MqttAndroidClient client, XIotListener listener) {
        this.client = client;
        this.listener = listener;

        reconnectDisabled = false;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 3 is the reconnect check. While the client stays disconnected it connects
            // again; a failed attempt re-arms it 10 s later, until setReconnectDisabled,
            // disconnect or close removes it.
            case 3:
                // The isConnected check makes a check that fires after Paho's own automatic
                // reconnect succeeded, or after release, do nothing.
                if (client != null && !client.isConnected()) {
                    connect();
                }
                break;

            default:
                break;

        }
    }

    public void setConfig(XIotClientConfig config) {
        // A null config is ignored and the previous one kept; because the options are built only
        // once, a config set after the first connect is not used until release clears them.
        if (config == null) {
            return;
        }
        this.config = config;
    }


    private void initOptions() {
        if (connectOptions == null) {
            connectOptions = new MqttConnectOptions();
            // Automatic reconnect lets Paho restore a connection that was lost after it had
            // succeeded; failed connect attempts are retried through scheduleReconnect instead.
            connectOptions.setAutomaticReconnect(true);
            connectOptions.setCleanSession(false);
            // Keep-alive is in seconds, so client and broker expect traffic or a ping at least
            // every 20 s.
            connectOptions.setKeepAliveInterval(20);

            if (config != null) {
                if (config.getSocketFactory() != null) {
                    connectOptions.setSocketFactory(config.getSocketFactory());
                }
                // Credentials are set only when both user name and password are non-null; a
                // half-filled pair sends neither.
                if (config.getUserName() != null && config.getPassword() != null) {
                    connectOptions.setUserName(config.getUserName());
                    connectOptions.setPassword(config.getPassword());
                }
                connectOptions.setCleanSession(config.isCleanSession());
            }
        }
    }

    private void scheduleReconnect() {
        // The delay is 10000 ms, i.e. 10 s. A pending check is replaced, so repeated calls keep
        // only one queued message.
        removeMessages(3);
        sendEmptyMessageDelayed(3, 10000L);
    }

    public void connect() {
        initOptions();
        try {
            Logger.logDebug("ConnectUnit", "Start connect server.");
            if (reconnectDisabled) {
                // 不自动重连，并使用干净会话
                connectOptions.setAutomaticReconnect(false);
                connectOptions.setCleanSession(true);
            }
            if (client != null) {
                // Returns at once; the outcome arrives later in connectListener, which queues a
                // retry on failure.
                client.connect(connectOptions, null, connectListener);
            }
        } catch (MqttException exception) {
            Log.e("ConnectUnit", "MqttClient connect server exception: " + exception.toString());
            // Connecting a client that is already connected is reported as success (code 0) rather
            // than as an error.
            if (exception.getReasonCode() == MqttException.REASON_CODE_CLIENT_CONNECTED) {
                if (listener != null) {
                    listener.onEvent(new XIotEvent(XIotEventType.EVENT_CONNECT)
                            .setErrorCode(0));
                }
            } else {
                // Any other synchronous failure reports code 101 and, unlike an asynchronous
                // failure, queues no retry.
                if (listener != null) {
                    listener.onEvent(new XIotEvent(XIotEventType.EVENT_CONNECT)
                            .setErrorCode(101)
                            .setException(exception));
                }
            }
        }
    }


    public void setReconnectDisabled(boolean reconnectDisabled) {

        this.reconnectDisabled = reconnectDisabled;

        // cancel any pending scheduled reconnect
        removeMessages(3);
    }

    public boolean getReconnectDisabled() {
        return reconnectDisabled;
    }

    private IMqttActionListener disconnectListener = new IMqttActionListener() {

        @Override
        public void onSuccess(IMqttToken arg0) {
            Logger.logError("ConnectUnit", "Disconnect from server success, the token is  " + arg0);

            IMqttAsyncClient iMqttAsyncClient = arg0.getClient();
            if (listener != null) {
                listener.onEvent(new XIotEvent(XIotEventType.EVENT_DISCONNECT)
                        .setErrorCode(0)
                        .setResult(new ConnectResult(iMqttAsyncClient.getClientId(), iMqttAsyncClient.getServerURI())));
            }
        }

        @Override
        public void onFailure(IMqttToken arg0, Throwable arg1) {
            Logger.logError("ConnectUnit", "Disconnect from server fail, the token is  " + arg0 + ", Exception is " + arg1);

            IMqttAsyncClient iMqttAsyncClient = arg0.getClient();
            if (listener != null) {
                listener.onEvent(new XIotEvent(XIotEventType.EVENT_DISCONNECT)
                        .setErrorCode(200)
                        .setResult(new ConnectResult(iMqttAsyncClient.getClientId(), iMqttAsyncClient.getServerURI()))
                        .setException(arg1));
            }

        }
    };

    /**
     * 立即断开和服务器的连接
     *
     * @param forceDisconnect true:不使用IMqttActionListener的方法直接断开；false:使用IMqttActionListener的方法断开
     */
    public void disconnect(boolean forceDisconnect) {
        // Removed first so a queued check cannot reconnect the client this call is taking down.
        removeMessages(3);
        try {
            if (client != null && client.isConnected()) {
                // The forced path reports code 0 as soon as the call returns, without waiting for
                // disconnectListener.
                if (forceDisconnect) {
                    client.disconnect();
                    if (listener != null) {
                        listener.onEvent(new XIotEvent(XIotEventType.EVENT_DISCONNECT)
                                .setErrorCode(0));
                    }
                } else {
                    if (client != null) {
                        client.disconnect(null, disconnectListener);
                    }
                }
            } else {
                // With no live connection no disconnect is attempted, and code 601 is sent as
                // EVENT_OTHER rather than as a disconnect event.
                Logger.logDebug("ConnectUnit", "MqttClient has been disconnected.");
                if (listener != null) {
                    listener.onEvent(new XIotEvent(XIotEventType.EVENT_OTHER)
                            .setErrorCode(601));
                }
            }
        } catch (MqttException exception) {
            Log.e("ConnectUnit", "MqttClient disconnect server exception: " + exception.toString());
            // Reason code 32101 is reported as a successful disconnect (code 0); any other failure
            // is reported as 201 with the exception.
            if (exception.getReasonCode() == 32101) {
                if (listener != null) {
                    listener.onEvent(new XIotEvent(XIotEventType.EVENT_DISCONNECT)
                            .setErrorCode(0));
                }
            } else {
                if (listener != null) {
                    listener.onEvent(new XIotEvent(XIotEventType.EVENT_DISCONNECT)
                            .setErrorCode(201)
                            .setException(exception));
                }
            }
        }

    }


    /**
     * 释放客户端资源使用
     */
    public void close() {
        // The retry is cancelled before closing so handleMessage does not call connect on a closed
        // client.
        removeMessages(3);
        if (client != null) {
            client.close();
        }
    }

    /**
     * 释放实例
     */
    public void release() {
        // Only references are dropped; closing the client is left to close, and a check still
        // queued finds client null and does nothing.
        listener = null;
        client = null;
        connectOptions = null;
        config = null;
    }
}
