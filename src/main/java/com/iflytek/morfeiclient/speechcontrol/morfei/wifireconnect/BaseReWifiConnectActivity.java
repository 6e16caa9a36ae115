/*
 * Runs a device network-setup exchange over Bluetooth: on creation it writes the subclass's
 * getSendData JSON to a BLE device, and falls back to classic Bluetooth after repeated empty BLE
 * scans. Both paths parse the device's JSON replies by their code field: 0 reports success through
 * gotoWifiSucceed with the transport type, 1 and 2 only log progress, and other codes report
 * failure through gotoWifiFail. In the classic path a Handler drives short scan rounds, a connect
 * timeout and a no-result timeout, and the isGotoFail flag keeps those classic failures from being
 * reported more than once. sendBindWrite writes more data on the BLE link and calls gotoSkip once
 * that write succeeds.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.wifireconnect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.iflytek.blelib.ble_center.BleCenterListener;
import com.iflytek.blelib.ble_center.BleCenterManager;
import com.iflytek.blelib.ble_center.data.BleDevice;
import com.iflytek.blelib.util.BleLog;
import com.iflytek.blelib.util.BleUtil;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeicommon.device.bluetooth.BlueToothDevcieBean;
import com.iflytek.morfeicommon.device.bluetooth.BlueToothListener;
import com.iflytek.morfeicommon.device.bluetooth.BlueToothManager;
import com.iflytek.morfeicommon.util.DebugLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连接机器的基类
 */
public abstract class BaseReWifiConnectActivity extends BaseActivtiy {

    private String TAG = "BaseReWifiConnectActivity";
    /**
     * Only logged, when a reply carries code 1 or 2.
     */
    private String CONNECTING = "\u8054\u7f51\u4e2d";
    private BlueToothManager mBlueToothManager; // 蓝牙管理类
    private BlueToothHandler mBlueToothHandler; // 执行发数据逻辑Handler
    private String mDeviceId; // 设备id（name）
    /**
     * Payload kept by send so onConnection can write it once the target device connects.
     */
    private String mData;
    // 连接失败
    final private int CONNECT_FAIL = 10;

    private static final int MSG_SCAN_FINISH = 1;// 蓝牙扫描时间到

    private static final int MSG_CONNECT_TIMEOUT = 2;// 连接超时

    private static final int MSG_NOT_RECEIVE_SCAN_FINISH = 3;// 多久扫描不到蓝牙

    // morfei1.5则自动进行连接
    private String DEFAULT_MDEVICE = "morfei1.5";
    /**
     * Scan results whose state equals this value are ignored in onScanFound.
     */
    private int FIVE = 5;

    /**
     * Limit and counter for extra classic scan rounds: onScanFinish restarts the scan while
     * SCANTIME is below 15, so up to 15 retries follow the first scan before failure code 4 is
     * reported.
     */
    private int ALL_SCANTIME = 15;
    private int SCANTIME = 0;

    private ArrayList<BlueToothDevcieBean> mBlueToothDevcieBeans = new ArrayList<>();
    private Set<String> addressSet = new HashSet<>();
    /**
     * Target devices from onScanFound, keyed by address so repeat sightings replace one entry;
     * onScanFinish connects to the first entry the iteration yields.
     */
    private Map<String, BlueToothDevcieBean> addressMap = new HashMap<>();

    /**
     * Connect timeout of 60 s, armed when onScanFinish starts a connect and cancelled when a reply
     * or a failure ends the attempt.
     */
    private static final int DEFAUlT_TIMEOUT = 60000;
    /**
     * Each classic scan round is stopped by MSG_SCAN_FINISH after 3 s.
     */
    private static final int DEFAULT_SCAN_TIMEOUT = 3000;
    /**
     * If onScanFinish does not remove MSG_NOT_RECEIVE_SCAN_FINISH within 10 s, the search fails
     * with that message's value, 3.
     */
    private static final int DEFAULT_NOT_RECEIVE_SCAN_TIMEOUT = 10000;
    private boolean mIsSend = false;
    /**
     * Cleared after success or connect timeout, so a later state 9 or exhausted scan no longer
     * reports failure.
     */
    private boolean mIsReConnect = true;
    /**
     * Set by the first classic failure report; it is never reset, so each later classic failure is
     * silent.
     */
    private boolean isGotoFail = false;

    /**
     * Passed to BleCenterManager.init in bleBlueTooth, so it must be set before onCreate for the
     * value to reach init.
     */
    public static String sn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.LogD(TAG, "onCreate");
        // Starts with BLE; classic Bluetooth is only set up from the BLE scan-finish callback.
        bleBlueTooth();
    }

    /**
     * 通过经典蓝牙发送数据
     *
     * @param data 需要发送的数据
     */
    public void send(String data) {
        mData = data;
        mIsSend = true;
        mBlueToothDevcieBeans.clear();
        // If the adapter is on, start the service and scan at once; otherwise ask to enable it,
        // and the scan then starts from onState when STATE_ON arrives.
        if (mBlueToothManager.isOpen()) {
            mBlueToothManager.startService();
            startScan();
        } else {
            //请求打开蓝牙
            final Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 385);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 385 comes from send; only a refusal is acted on, since an approval is followed up by
        // onState.
        if (requestCode == 385) {
            if (resultCode != RESULT_OK) {
                ToastUtil.getInstance(this).showShortToast("Bluetooth was not enabled.");
            }
        } else if (1 == requestCode) {
            if (resultCode == RESULT_OK) {
                BleCenterManager.getInstance().startScan();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.LogD(TAG, "onDestroy");
        onScanning = false;
        if (null != mBlueToothManager) {
            mBlueToothManager.disconnect();
            mBlueToothManager.destory();
        }
        if (null != mBlueToothDevcieBeans) {
            mBlueToothDevcieBeans.clear();
        }
        if (addressMap != null) {
            addressMap.clear();
        }
        if (mBlueToothHandler != null) {
            // Pending timeouts are dropped so they cannot call gotoWifiFail after teardown.
            mBlueToothHandler.removeMessages(MSG_CONNECT_TIMEOUT);
            mBlueToothHandler.removeMessages(MSG_NOT_RECEIVE_SCAN_FINISH);
        }
        finish();
    }

    /**
     * Starts one classic scan round and arms its 3 s stop and the 10 s no-result timeout.
     */
    private void startScan() {
        mBlueToothManager.startScan();
        mBlueToothHandler.sendEmptyMessageDelayed(MSG_SCAN_FINISH, DEFAULT_SCAN_TIMEOUT);
        mBlueToothHandler.sendEmptyMessageDelayed(MSG_NOT_RECEIVE_SCAN_FINISH, DEFAULT_NOT_RECEIVE_SCAN_TIMEOUT);
    }

    BlueToothListener mBlueToothListener = new BlueToothListener() {

        @Override
        public void onState(int state) {
            if (state == BluetoothAdapter.STATE_ON) {
                mBlueToothManager.startService();
                startScan();
            }
        }

        @Override
        public void onMessage(String data) {
            DebugLog.LogD(TAG, "onMessage data = " + data.toString());
            try {
                JSONObject jsonObject = new JSONObject(data);
                // optInt yields 0 when code is missing or not numeric, so such a reply takes the
                // success branch.
                int code = jsonObject.optInt("code");
                JSONObject dataJson = jsonObject.optJSONObject("data");
                DebugLog.LogD(TAG, "dataJson " + dataJson);
                // Success: turn off the manager's reconnect-and-send, stop later disconnects
                // counting as failures and cancel the timeout before handing the data object, null
                // when absent, to the subclass with transType 1.
                if (code == 0) {
                    mBlueToothManager.setIsReConnectAndSend(false, false);
                    mIsReConnect = false;
                    mBlueToothHandler.removeMessages(MSG_CONNECT_TIMEOUT);

                    gotoWifiSucceed(dataJson, 1);
                } else if (1 == code || 2 == code) {
                    DebugLog.LogD(TAG, CONNECTING);
                } else {
                    mBlueToothManager.setIsReConnectAndSend(false, false);
                    mBlueToothHandler.removeMessages(MSG_CONNECT_TIMEOUT);
                    if (!isGotoFail) {
                        isGotoFail = true;
                        gotoWifiFail(code);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onSend(int isSuccess) {

        }

        @Override
        public void onConnection(int state, String name, String address) {
            // 连接到设备后发送数据
            DebugLog.LogD(TAG, "onConnection, name = " + name + ";address = " + address + "; state = " + state);
            // Send only when the connected device's name equals mDeviceId, set to DEFAULT_MDEVICE
            // in classicBluetooth, and the state is 8.
            if (!TextUtils.isEmpty(name) && name.equals(mDeviceId) && state == 8) {
                DebugLog.LogD(TAG, "sendMessage");
                DebugLog.LogD(TAG, "mData: " + mData.toString());
                mBlueToothManager.sendMessage(mData, true);
            } else if (state == 9) {
                if (mIsReConnect) {
                    mBlueToothHandler.removeMessages(MSG_CONNECT_TIMEOUT);
                    if (!isGotoFail) {
                        isGotoFail = true;
                        mBlueToothManager.stopScan();
                        mBlueToothManager.close();
                        gotoWifiFail(CONNECT_FAIL);
                    }
                }
            }
        }

        @Override
        public void onScanFound(String name, String address, int state) {
            // 扫描到目标设备时记录下来
            DebugLog.LogD(TAG, "onScanFound, name = " + name + ";address = " + address + "; state = " + state);
            // Only devices named exactly DEFAULT_MDEVICE are kept; the first match stops the scan
            // early.
            if (DEFAULT_MDEVICE.equals(name)) {
                if (FIVE != state) {
                    mBlueToothManager.stopScan();
                    addressMap.put(address, new BlueToothDevcieBean(name, address, state));

                }
            }
        }


        @Override
        public void onScanFinish() {
            // 扫描时间到后真正的连接
            DebugLog.LogE(TAG, "onScanFinish: " + addressMap.size());
            // This round ended, so the no-result timeout is cancelled; the next startScan arms it
            // again.
            mBlueToothHandler.removeMessages(MSG_NOT_RECEIVE_SCAN_FINISH);
            Set set = addressMap.entrySet();
            Iterator iterator = set.iterator();

            // The loop body ends in break, so only the first entry in the map's iteration order is
            // connected, with a fresh 60 s timeout.
            if (addressMap.size() >= 1) {
                while (iterator.hasNext()) {
                    Map.Entry mapentry = (Map.Entry) iterator.next();
                    BlueToothDevcieBean mBlueToothDevcieBean = (BlueToothDevcieBean) mapentry.getValue();
                    mBlueToothHandler.removeMessages(MSG_CONNECT_TIMEOUT);
                    mBlueToothHandler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, DEFAUlT_TIMEOUT);
                    DebugLog.LogE(TAG, "onScanFinish  connect time: " + SCANTIME);
                    mBlueToothManager.connect(mBlueToothDevcieBean.getAddress());
                    break;
                }
            } else if (SCANTIME < ALL_SCANTIME) {
                DebugLog.LogE(TAG, "onScanFinish  scan time: " + SCANTIME);
                SCANTIME++;
                startScan();
            } else {
                if (mIsReConnect) {
                    if (!isGotoFail) {
                        isGotoFail = true;
                        mBlueToothManager.stopScan();
                        mBlueToothManager.close();
                        gotoWifiFail(4);
                    }
                }
            }
        }
    };

    /**
     * Runs the classic path's timers; created with no Looper argument in classicBluetooth, so it
     * uses the Looper of the thread running that method.
     */
    private class BlueToothHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SCAN_FINISH:
                    mBlueToothManager.stopScan();
                    break;
                // Connect timeout: report 30005 and clear mIsReConnect so a later state 9 or
                // exhausted scan does not report again.
                case MSG_CONNECT_TIMEOUT:
                    //连接超时
                    mBlueToothHandler.removeMessages(MSG_CONNECT_TIMEOUT);
                    mIsReConnect = false;
                    if (!isGotoFail) {
                        isGotoFail = true;
                        gotoWifiFail(30005);
                    }

                    break;
                // The no-result timeout reports its own message value, 3, as the failure code.
                case MSG_NOT_RECEIVE_SCAN_FINISH:
                    mBlueToothHandler.removeMessages(MSG_NOT_RECEIVE_SCAN_FINISH);
                    mBlueToothManager.stopScan();
                    mBlueToothManager.close();
                    if (!isGotoFail) {
                        isGotoFail = true;
                        gotoWifiFail(MSG_NOT_RECEIVE_SCAN_FINISH);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Fallback path: sets up the handler and the classic manager with this activity's listener,
     * targets DEFAULT_MDEVICE and sends the subclass's data; nothing is sent when getSendData
     * returns null.
     */
    private void classicBluetooth() {
        mBlueToothHandler = new BlueToothHandler();
        mBlueToothManager = BlueToothManager.getInstance(this);
        mBlueToothManager.setBlueToothListener(mBlueToothListener);
        DebugLog.LogE(TAG, "oncreat :" + mBlueToothManager);
        mBlueToothManager.setIsReConnectAndSend(true, true);
        mDeviceId = DEFAULT_MDEVICE;
        JSONObject jsonObject = getSendData();
        if (jsonObject != null) {
            DebugLog.LogE(TAG, "jsonObject.toString() :" + jsonObject.toString());
            send(jsonObject.toString());
        }
    }

    /*低功耗*/
    private String bleWriteData;
    private BleDevice mBleDevice;
    /**
     * Object given to sendBindWrite and handed back through gotoSkip.
     */
    private Object skipObject;
    private String did;

    /**
     * Set when any BLE scan result arrives; onScanFinish only retries or falls back while it is
     * false.
     */
    private boolean onScanning = false;
    /**
     * BLE retry counter: scans are retried while it is below 3, so the first scan plus three
     * retries run and the fourth empty finish switches to classic Bluetooth.
     */
    private int scanTimes = 0;
    /**
     * Set by a code 0 notification so the disconnect after success is not reported as failure 504.
     */
    private boolean isBleSucceed = false;

    BleCenterListener centerlistener = new BleCenterListener() {
        @Override
        public void onScanning(BleDevice bleDevice) {
            super.onScanning(bleDevice);
            BleLog.d(TAG, "onScanning");
            onScanning = true;
            BleCenterManager.getInstance().bleStopScan();
            BleCenterManager.getInstance().connect(bleDevice);
        }

        @Override
        public void onScanFinish(List<BleDevice> scanResultList) {
            super.onScanFinish(scanResultList);
            BleLog.d(TAG, "onScanFinish");
            if (!onScanning) {
                if (scanTimes < 3) {
                    BleCenterManager.getInstance().startScan();
                    scanTimes++;
                } else {
                    // 低功耗蓝牙扫描不到时改用经典蓝牙
                    BleCenterManager.getInstance().destroy();
                    classicBluetooth();
                }
            }
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            super.onConnectSuccess(bleDevice, gatt, status);
            BleLog.d(TAG, "onConnectSuccess");
            // Stored for later sendBindWrite calls; bleIndicate is called before the payload is
            // written.
            mBleDevice = bleDevice;
            BleCenterManager.getInstance().bleIndicate(mBleDevice, "0000ffe3-0000-1000-8000-00805f9b34fb", "0000ffe2-0000-1000-8000-00805f9b34fb");
            try {
                // Every Java platform supports UTF-8, so getBytes does not throw here, but the
                // checked exception must still be caught.
                BleCenterManager.getInstance().bleWrite(mBleDevice, "0000ffe3-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", bleWriteData.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectFail(int errorCode, String description) {
            super.onConnectFail(errorCode, description);
            BleLog.d(TAG, "onConnectFail： " + errorCode + " description: " + description);
            // Any connect failure is reported as 503 without a retry.
            gotoWifiFail(503);
        }

        @Override
        public void onDisConnected(BleDevice bleDevice) {
            super.onDisConnected(bleDevice);

            if (!isBleSucceed) {
                gotoWifiFail(504);
            }
        }

        @Override
        public void onWriteSuccess() {
            super.onWriteSuccess();
            BleLog.d(TAG, "onWriteSuccess: ");
            // Only a write started by sendBindWrite with a non-null object leads to gotoSkip; the
            // flag is cleared first so one bind write calls gotoSkip once.
            if (true == isSendBind) {
                if (null != skipObject) {
                    isSendBind = false;
                    DebugLog.LogD(TAG, "skipObject2=" + skipObject);
                    gotoSkip(skipObject);
                }

            }
        }

        @Override
        public void onWriteFailure(int errorCode, String description) {
            super.onWriteFailure(errorCode, description);
            BleLog.d(TAG, "onWriteFailure" + errorCode + " description: " + description);

            BleCenterManager.getInstance().destroy();

            // Any write failure, the first payload or a bind write, is reported as 501 after the
            // BLE manager is released.
            gotoWifiFail(501);
        }

        @Override
        public void onNotifyData(String data) {
            super.onNotifyData(data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.optInt("code");
                JSONObject dataJson = jsonObject.optJSONObject("data");
                DebugLog.LogD(TAG, "dataJson " + dataJson);
                // Same code handling as the classic onMessage, with transType 0; only codes other
                // than 0, 1 and 2 release the BLE manager.
                if (0 == code) {
                    isBleSucceed = true;
                    gotoWifiSucceed(dataJson, 0);
                } else if (1 == code || 2 == code) {
                    DebugLog.LogD(TAG, CONNECTING);
                } else {
                    BleCenterManager.getInstance().destroy();

                    gotoWifiFail(code);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNotifyFail(int errorCode, String description) {
            super.onNotifyFail(errorCode, description);

            // Failure to set up notifications is reported as 502.
            gotoWifiFail(502);
        }
    };
    /**
     * Set by sendBindWrite and cleared in onWriteSuccess once gotoSkip is called.
     */
    private boolean isSendBind = false;

    /**
     * Stores the payload, initialises the BLE manager with sn and the listener, then scans at once
     * or asks to enable Bluetooth with request code 1; nothing starts when BleUtil.enable returns
     * false.
     */
    private void bleBlueTooth() {
        JSONObject jsonObject = getSendData();
        if (jsonObject != null) {
            DebugLog.LogE(TAG, "jsonObject.toString() :" + jsonObject.toString());
            bleWriteData = jsonObject.toString();
        }
        DebugLog.LogD(TAG, "sn === " + sn);
        DebugLog.LogD(TAG, "init");
        BleCenterManager.getInstance().init(getApplication(), 3, sn, centerlistener);
        if (BleUtil.enable(this)) {

            if (!BleCenterManager.getInstance().isBlueEnable()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 1);
            } else {

                BleCenterManager.getInstance().startScan();
            }
        }
    }

    /**
     * Needs an earlier onConnectSuccess: without a stored device nothing is written, yet
     * isSendBind and skipObject are still set.
     */
    public void sendBindWrite(String data, Object object) {
        DebugLog.LogD(TAG, "sendBindWrite" + data);
        isSendBind = true;

        skipObject = object;
        DebugLog.LogD(TAG, "skipObject1=" + skipObject);
        if (mBleDevice != null) {
            try {
                BleCenterManager.getInstance().bleWrite(mBleDevice, "0000ffe3-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", data.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets subclasses release the BLE manager, which onDestroy does not do.
     */
    public void bleDestroy() {
        BleCenterManager.getInstance().destroy();
    }

    /**
     * 提供需要通过蓝牙发送给设备的数据
     *
     * @return JSONObject 发送的数据
     */
    public abstract JSONObject getSendData();

    /**
     * 设备返回联网成功
     *
     * @param jsonObject 设备返回的数据
     * @param transType  发送数据的方式：1 经典蓝牙，0 低功耗蓝牙
     */
    public abstract void gotoWifiSucceed(JSONObject jsonObject, int transType);

    /**
     * 联网失败的回调
     */
    public abstract void gotoWifiFail(int code);

    /**
     * 绑定数据写入成功后的回调
     */
    public abstract void gotoSkip(Object object);
}
