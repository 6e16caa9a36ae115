/*
 * Delivers a JSON payload from the subclass's getSendData to a nearby device named by
 * DEFAULT_MDEVICE over Bluetooth, and reports the device's reply through the abstract
 * gotoWifiSucceed, gotoWifiFail and gotoSkip callbacks. onCreate starts the BLE path first. That
 * path scans, connects, enables indications, writes the payload and then parses indicated JSON
 * replies. When repeated BLE scans end with no matching device, it destroys the BLE manager and
 * falls back to a classic Bluetooth path, which scans, connects, sends the same payload and parses
 * replies in mBlueToothListener. Delayed Handler messages drive the classic path's scan stop, scan
 * watchdog and connect timeout, and the never-reset isGotoFail flag lets that path report at most
 * one failure; the BLE callbacks do not check that flag.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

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

public abstract class BaseWifiConnectActivity extends BaseActivtiy {

    private String TAG = "BaseWifiConnectActivity";

    private String DEFAULT_CLICK = "default click";
    private String CONNECTING = "联网中";
    /**
     * Error code passed to gotoWifiFail when the classic connection reports state 9 while
     * mIsReConnect is still true.
     */
    private final int CONNECT_FAIL = 10;
    /**
     * Payload text captured by bleBlueTooth from getSendData and written when the BLE connection
     * succeeds; it stays null if getSendData returned null.
     */
    private String bleWriteData;


    private String did;
    private String mDeviceId;
    /**
     * Payload the classic path sends once a connection to mDeviceId reports state 8; set by send.
     */
    private String mData;
    /**
     * Value handed to gotoSkip after the next successful BLE write; set by sendBindWrite.
     */
    private Object skipObject;
    private String sn;

    private BlueToothHandler mBlueToothHandler;
    private BlueToothManager mBlueToothManager;
    private String DEFAULT_MDEVICE = "morfei1.5";
    /**
     * What codes for BlueToothHandler: each classic scan is stopped after 3 s, the attempt fails
     * if onScanFinish has not arrived within 10 s, and a chosen device gets 60 s to send a result
     * reply.
     */
    private static final int MSG_SCAN_FINISH = 1;
    private static final int MSG_CONNECT_TIMEOUT = 2;
    private static final int MSG_NOT_RECEIVE_SCAN_FINISH = 3;
    private static final int DEFAUlT_TIMEOUT = 60000;
    private static final int DEFAULT_SCAN_TIMEOUT = 3000;
    private static final int DEFAULT_NOT_RECEIVE_SCAN_TIMEOUT = 10000;
    /**
     * Scan-found state that keeps a device out of addressMap.
     */
    private int FIVE = 5;
    /**
     * Limit for classic rescans after an empty scan: SCANTIME counts from 0 to 14, so up to 15
     * rescans follow the first scan before failing with code 4.
     */
    private int ALL_SCANTIME = 15;
    private int SCANTIME = 0;
    private ArrayList<BlueToothDevcieBean> mBlueToothDevcieBeans = new ArrayList<BlueToothDevcieBean>();
    private Set<String> addressSet = new HashSet<String>();
    /**
     * Matching devices from classic scans, keyed by address, so a device reported twice keeps one
     * entry with its latest state.
     */
    private Map<String, BlueToothDevcieBean> addressMap = new HashMap<String, BlueToothDevcieBean>();
    private boolean mIsSend = false;
    /**
     * Cleared when a success reply arrives or the connect timeout fires; state-9 disconnects and
     * the final empty-scan failure are reported only while it is true.
     */
    private boolean mIsReConnect = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.LogD(TAG, "onCreate");
        // The BLE path is always tried first; the classic path starts only from the BLE scan
        // fallback.
        bleBlueTooth();
    }

    /**
     * Stores the payload and starts the classic scan. If the classic manager reports Bluetooth as
     * closed, it asks the user to enable it with request 385 instead, and the scan then waits for
     * onState.
     */
    public void send(String data) {
        mData = data;
        mIsSend = true;
        mBlueToothDevcieBeans.clear();
        if (mBlueToothManager.isOpen()) {
            mBlueToothManager.startService();
            startScan();
        } else {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 385);
        }
    }

    public abstract void gotoWifiSucceed(JSONObject data, int type);


    public abstract void gotoWifiFail(int errorCode);


    public abstract void gotoSkip(Object skipData);


    BlueToothListener mBlueToothListener = new BlueToothListener() {
        @Override
        public void onState(int state) {
            // Acts only on state 12, the value Android's BluetoothAdapter.STATE_ON uses.
            // onActivityResult does nothing more for request 385 on success, so a classic scan
            // after enabling relies on this callback.
            if (state == 12) {
                mBlueToothManager.startService();
                startScan();
            }
        }


        @Override
        public void onMessage(String data) {
            DebugLog.LogD(TAG, "onMessage data = " + data.toString());
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                // A reply without a code field reads as 0 through optInt and so counts as success.
                // Code 0 stops reconnects, cancels the timeout and reports type 1. Codes 1 and 2
                // are only logged. Any other code stops reconnects, cancels the timeout and
                // becomes the failure code.
                int code = jsonObject.optInt("code");
                JSONObject dataJson = jsonObject.optJSONObject("data");
                DebugLog.LogD(TAG, "dataJson " + dataJson);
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
        public void onConnection(int state, String name, String address) {
            DebugLog.LogD(TAG, "onConnection, name = " + name + ";address = " + address + "; state = " + state);
            // State 8 sends the stored payload only when the reporting name equals mDeviceId;
            // state 9 is handled for any name.
            if (!TextUtils.isEmpty(name) && name.equals(mDeviceId) && state == 8) {
                DebugLog.LogD(TAG, "sendMessage");
                DebugLog.LogD(TAG, "mData: " + mData.toString());
                mBlueToothManager.sendMessage(mData, true);
            } else if (state == 9) {
                // mIsReConnect turns false once the connect timeout has fired or success is
                // reported, so a later state-9 report adds no second result.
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
        public void onSend(int i) {

        }

        @Override
        public void onScanFound(String name, String address, int state) {
            DebugLog.LogD(TAG, "onScanFound, name = " + name + ";address = " + address + "; state = " + state);
            // Keeps only devices named DEFAULT_MDEVICE whose state is not 5, and the first such
            // hit stops the scan early.
            if (DEFAULT_MDEVICE.equals(name)) {
                if (FIVE != state) {
                    mBlueToothManager.stopScan();
                    addressMap.put(address, new BlueToothDevcieBean(name, address, state));
                }

            }
        }

        @Override
        public void onScanFinish() {
            DebugLog.LogE(TAG, "onScanFinish: " + addressMap.size());
            // Cancels the 10 s watchdog posted by startScan, since this scan did finish.
            mBlueToothHandler.removeMessages(MSG_NOT_RECEIVE_SCAN_FINISH);
            Set<Map.Entry<String, BlueToothDevcieBean>> set = addressMap.entrySet();
            Iterator<Map.Entry<String, BlueToothDevcieBean>> iterator = set.iterator();
            // With any candidate, the loop body runs once. It takes the first entry in HashMap
            // iteration order, re-arms the 60 s connect timeout and connects; the other entries
            // are not tried.
            if (addressMap.size() >= 1) {
                while (iterator.hasNext()) {
                    Map.Entry<String, BlueToothDevcieBean> mapentry = iterator.next();
                    BlueToothDevcieBean mBlueToothDevcieBean = mapentry.getValue();
                    mBlueToothHandler.removeMessages(MSG_CONNECT_TIMEOUT);
                    mBlueToothHandler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, DEFAUlT_TIMEOUT);
                    DebugLog.LogE(TAG, "onScanFinish  connect time: " + SCANTIME);
                    mBlueToothManager.connect(mBlueToothDevcieBean.getAddress());
                    return;
                }
            } else {
                // With no candidate, it scans again until SCANTIME reaches 15, then reports code 4
                // unless success or the connect timeout has already cleared mIsReConnect.
                if (SCANTIME < ALL_SCANTIME) {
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
        }
    };

    /**
     * Each call posts a fresh 3 s stop message and a fresh 10 s watchdog; onScanFinish removes the
     * previous watchdog before calling this again.
     */
    private void startScan() {
        mBlueToothManager.startScan();
        mBlueToothHandler.sendEmptyMessageDelayed(MSG_SCAN_FINISH, DEFAULT_SCAN_TIMEOUT);
        mBlueToothHandler.sendEmptyMessageDelayed(MSG_NOT_RECEIVE_SCAN_FINISH, DEFAULT_NOT_RECEIVE_SCAN_TIMEOUT);
    }

    /**
     * Created with no Looper argument, so it handles messages on the Looper of the thread that
     * runs classicBluetooth.
     */
    private class BlueToothHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SCAN_FINISH:
                    mBlueToothManager.stopScan();
                    break;
                case MSG_CONNECT_TIMEOUT:
                    mBlueToothHandler.removeMessages(MSG_CONNECT_TIMEOUT);
                    mIsReConnect = false;
                    if (!isGotoFail) {
                        isGotoFail = true;
                        // 30005 marks a device that sent neither a success reply nor a failure
                        // reply within 60 s. Clearing mIsReConnect also keeps a later state-9
                        // report from adding a result.
                        gotoWifiFail(30005);
                    }
                    break;
                case MSG_NOT_RECEIVE_SCAN_FINISH:
                    mBlueToothHandler.removeMessages(MSG_NOT_RECEIVE_SCAN_FINISH);
                    mBlueToothManager.stopScan();
                    mBlueToothManager.close();
                    if (!isGotoFail) {
                        isGotoFail = true;
                        // The failure code here is the message constant itself, 3.
                        gotoWifiFail(MSG_NOT_RECEIVE_SCAN_FINISH);
                    }

                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 385 is the classic path's enable request. 1 is the BLE path's, and that one restarts the
        // BLE scan once Bluetooth was enabled.
        if (requestCode == 385) {
            if (resultCode != RESULT_OK) {
                ToastUtil.getInstance(BaseWifiConnectActivity.this).showShortToast("Bluetooth was not enabled.");
                return;
            }

        } else if (1 == requestCode) {
            if (resultCode == RESULT_OK) {
                BleCenterManager.getInstance().startScan();
            }
        }
    }

    private boolean isGotoFail = false;

    @Override
    protected void onDestroy() {
        // Releases the classic manager and pending timeout messages. The BLE manager is destroyed
        // only through its own failure paths, the fallback or bleDestroy.
        super.onDestroy();
        DebugLog.LogD(TAG, "onDestroy");
        onScanning = false;
        if (mBlueToothManager != null) {
            mBlueToothManager.disconnect();
            mBlueToothManager.destory();
        }
        if (mBlueToothDevcieBeans != null) {
            mBlueToothDevcieBeans.clear();
        }
        if (addressMap != null) {
            addressMap.clear();
        }
        if (mBlueToothHandler != null) {
            mBlueToothHandler.removeMessages(MSG_CONNECT_TIMEOUT);
            mBlueToothHandler.removeMessages(MSG_NOT_RECEIVE_SCAN_FINISH);
        }
        finish();
    }

    /**
     * Called once by bleBlueTooth and again by classicBluetooth on fallback; a null result leaves
     * the classic path without a send and the BLE path with a null payload.
     */
    public abstract JSONObject getSendData();

    /**
     * The listener is registered before send starts a scan, so every classic scan and connection
     * event reaches mBlueToothListener.
     */
    private void classicBluetooth() {
        // 初始化Handler，将广播的蓝牙回调消息传入给handler
        mBlueToothHandler = new BlueToothHandler();

        mBlueToothManager = BlueToothManager.getInstance(BaseWifiConnectActivity.this);
        // 设置监听器的方法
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

    private boolean isSendBind = false;//蓝牙发送写标志位

    /**
     * Set once the BLE manager reports a device during a scan. From then on onScanFinish does
     * nothing, so the retry and fallback logic covers only scans that reported no device.
     */
    private boolean onScanning = false;
    private boolean isBleSucceed = false;
    /**
     * BLE rescans done so far. onScanFinish restarts the scan while this is below 3, so up to 3
     * rescans follow the first scan before the fallback check.
     */
    private int scanTimes = 0;
    BleCenterListener centerlistener = new BleCenterListener() {
        @Override
        public void onScanning(BleDevice device) {
            super.onScanning(device);
            BleLog.d(TAG, "onScanning");
            onScanning = true;
            // Stops scanning and connects to the first device reported, with no name check here.
            BleCenterManager.getInstance().bleStopScan();
            BleCenterManager.getInstance().connect(device);
        }

        @Override
        public void onScanFinish(List<BleDevice> all) {
            super.onScanFinish(all);
            BleLog.d(TAG, "onScanFinish");
            boolean find = false;
            if (!onScanning) {
                if (all != null && all.size() > 0) {
                    for (int i = 0; i < all.size(); i++) {
                        if (DEFAULT_MDEVICE.equals(all.get(i).getName())) {
                            find = true;
                        }
                    }
                }
                if (scanTimes < 3) {
                    BleCenterManager.getInstance().startScan();
                    scanTimes++;
                } else {
                    // find reflects only the list from this last scan. Classic fallback happens
                    // only when that list holds no DEFAULT_MDEVICE entry after the retries are
                    // used up.
                    if (!find) {
                        BleCenterManager.getInstance().destroy();
                        classicBluetooth();
                    }
                }
            }

        }

        @Override
        public void onConnectSuccess(BleDevice device, BluetoothGatt mBluetoothGatt, int status) {
            super.onConnectSuccess(device, mBluetoothGatt, status);
            BleLog.d(TAG, "onConnectSuccess");
            mBleDevice = device;
            // Indication on characteristic ffe2 is enabled before the payload is written to ffe1.
            // Both sit under the service UUID also given to init.
            BleCenterManager.getInstance().bleIndicate(mBleDevice, "0000ffe3-0000-1000-8000-00805f9b34fb", "0000ffe2-0000-1000-8000-00805f9b34fb");
            try {
                BleCenterManager.getInstance().bleWrite(mBleDevice, "0000ffe3-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", bleWriteData.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectFail(int errorCode, String description) {
            super.onConnectFail(errorCode, description);
            BleLog.d(TAG, "onConnectFail： " + errorCode + " description: " + description);
            // BLE failure codes are 503 for connect failure, 504 for a disconnect before success,
            // 501 for write failure and 502 for notify failure.
            gotoWifiFail(503);
        }

        @Override
        public void onDisConnected(BleDevice device) {
            super.onDisConnected(device);
            if (!isBleSucceed) {
                gotoWifiFail(504);
            }
        }

        @Override
        public void onWriteSuccess() {
            super.onWriteSuccess();
            BleLog.d(TAG, "onWriteSuccess: ");
            // Only a write that follows sendBindWrite with a non-null object leads to gotoSkip.
            // The flag is cleared first, so one write gives one skip; the initial payload write in
            // onConnectSuccess also lands here.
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
            gotoWifiFail(501);
        }

        @Override
        public void onNotifyData(String hex) {
            super.onNotifyData(hex);
            try {
                JSONObject jsonObject = new JSONObject(hex.toString());
                // Uses the same reply codes as the classic path, but success reports type 0. A
                // missing code also reads as 0 here.
                int code = jsonObject.optInt("code");
                JSONObject dataJson = jsonObject.optJSONObject("data");
                DebugLog.LogD(TAG, "dataJson " + dataJson);
                if (code == 0) {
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
            gotoWifiFail(502);
        }
    };
    private BleDevice mBleDevice;

    private void bleBlueTooth() {

        //init
        JSONObject jsonObject = getSendData();
        if (jsonObject != null) {
            DebugLog.LogE(TAG, "jsonObject.toString() :" + jsonObject.toString());
            bleWriteData = jsonObject.toString();
        }
        // Registers centerlistener with the manager, together with the service UUID and
        // DEFAULT_MDEVICE; every later BLE step runs from its callbacks.
        BleCenterManager.getInstance().init(getApplication(), 3, "0000ffe3-0000-1000-8000-00805f9b34fb", DEFAULT_MDEVICE, centerlistener);
        // When BleUtil.enable returns false, nothing starts: no scan and no classic fallback.
        if (BleUtil.enable(BaseWifiConnectActivity.this)) {
            if (!BleCenterManager.getInstance().isBlueEnable()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 1);
            } else {
                //扫描
                BleCenterManager.getInstance().startScan();
            }
        }
    }


    /**
     * Writes extra JSON over the current BLE connection. While no device has connected, nothing is
     * written, though the flag and skipObject are still stored.
     */
    public void sendBindWrite(String json, Object object) {
        DebugLog.LogD(TAG, "sendBindWrite" + json);
        isSendBind = true;
        skipObject = object;
        DebugLog.LogD(TAG, "skipObject1=" + skipObject);
        if (null != mBleDevice) {
            try {
                BleCenterManager.getInstance().bleWrite(mBleDevice, "0000ffe3-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", json.getBytes("UTF-8"));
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
}
