/*
 * Wraps the device's classic Bluetooth adapter and a BluetoothSPP serial link in one process-wide
 * instance, and funnels adapter broadcasts and SPP callbacks into a single BlueToothListener. The
 * constructor sets up the SPP service, registers the broadcast receiver, wires the SPP callbacks
 * and then creates a main-looper handler that drives retries. connect records the target address;
 * when the link drops or a connect fails, a delayed MSG_RECONNECT calls connect again until the
 * attempt limit is reached. sendMessage records the payload and either sends it now or schedules
 * MSG_RESEN, and a failed send report schedules MSG_RESEN as well. Callers get the instance, set
 * the listener, open the adapter and start the service before scanning, connecting or sending, and
 * call destory to release it.
 */
package com.iflytek.morfeicommon.device.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.morfeicommon.util.DebugLog;

import java.lang.reflect.Method;
import java.util.Set;

public class BlueToothManager {
    private static final String TAG = "BlueToothManager";
    private BluetoothAdapter mBtAdapter;
    private Set<BluetoothDevice> mPairedDevices;
    private BlueToothListener mBtListener;
    /**
     * Single shared instance; it keeps the Context from the first getInstance call until destory
     * clears it.
     */
    private static BlueToothManager sBlueToothManager;
    private Context mContext;
    private BluetoothSPP mBtSPP;
    /**
     * Target of the last connect call. The reconnect logic and the pairing-request filter both
     * read it, and while it is empty no reconnect is scheduled.
     */
    private String mAddress = "";
    /**
     * Last payload given to sendMessage, kept so a delayed resend can send the same text with the
     * same CRLF flag.
     */
    private String mSendData = "";

    private static final int MSG_RECONNECT = 1;
    private static final int MSG_RESEN = 2;
    /**
     * Number of reconnect attempts since the last successful connection; only onDeviceConnected
     * sets it back to 0.
     */
    private int mReConnectNumber = 0;
    private int mReSendNumber = 0;
    private boolean mSendCRLF = false;
    /**
     * These limits are static, so the setters change them for the class as a whole and the values
     * outlive destory and the next getInstance.
     */
    private static int MAX_RECONNECT_TIME = 5;
    private static int RECONNECT_FREQUENCY = 2000;
    private static int MAX_RESEND_TIME = 3;
    private static int RESEND_FREQUENCY = 2000;
    private ReConnectAndSendHandler mReConnectAndSendHandler;
    /**
     * When false, a disconnect or connect failure schedules no retry, so nothing reports
     * STATE_DEVICE_CONNECT_FAIL through that path.
     */
    private boolean mIsReConnect = true;
    private boolean mIsReSend = true;
    /**
     * True only between startScan and the next ACTION_DISCOVERY_FINISHED, so scans started
     * elsewhere do not produce onScanFinish.
     */
    private boolean mIsScan = false;

    /**
     * Runs reconnect and resend attempts on the main looper, so those counters and payload fields
     * are touched from the main thread when retries run.
     */
    private class ReConnectAndSendHandler extends Handler {
        public ReConnectAndSendHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RECONNECT: {
                    // With the defaults 5 and 2000 ms, each failure posts one message, and
                    // attempts 1 to 5 call connect and raise the count to 5. The failure of the
                    // fifth attempt posts a sixth message, and that one fails the 5 < 5 test and
                    // reports STATE_DEVICE_CONNECT_FAIL with null name and address.
                    if (mReConnectNumber < MAX_RECONNECT_TIME) {
                        if (!TextUtils.isEmpty(mAddress)) {
                            connect(mAddress);
                            mReConnectNumber++;
                        }
                    } else {
                        if (mBtListener != null) {
                            // will connect fail
                            mBtListener.onConnection(
                                    BlueToothConstant.STATE_DEVICE_CONNECT_FAIL,
                                    null, null);
                        }
                    }
                }
                break;
                case MSG_RESEN: {
                    if (mReSendNumber < MAX_RESEND_TIME) {
                        if (!TextUtils.isEmpty(mSendData)) {
                            // sendMessage itself reschedules MSG_RESEN while the link is down, so
                            // the count goes up once per attempt. With the default limit of 3, the
                            // fourth message reports STATE_SEND_FAIL.
                            BlueToothManager.this.sendMessage(mSendData, mSendCRLF);
                            mReSendNumber++;
                        }
                    } else {
                        if (mBtListener != null) {
                            // will send fail
                            mBtListener
                                    .onSend(BlueToothConstant.STATE_SEND_FAIL);
                        }
                    }
                }
                break;
                default:
                    break;

            }
        }
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances; later calls ignore the
     * context passed in.
     */
    public synchronized static BlueToothManager getInstance(Context context) {
        if (null == sBlueToothManager) {
            sBlueToothManager = new BlueToothManager(context);
        }
        return sBlueToothManager;
    }

    private BlueToothManager(Context context) {
        mContext = context;
        mBtSPP = new BluetoothSPP(mContext);
        // An unavailable adapter is only logged here and the exception is caught at once, so
        // construction goes on and mBtAdapter may end up null.
        if (!mBtSPP.isBluetoothAvailable()) {
            DebugLog.LogE(TAG, "bluetooth is unAvailable");
            try {
                throw new BlueToothException(
                        BlueToothConstant.ERROR_BULETOOTH_UNACAILABLE,
                        "bluetooth is unAvailable");
            } catch (BlueToothException e) {
                e.printStackTrace();
            }
        }
        //set up service monitoring connection
        mBtSPP.setupService();
        // The default adapter is also what the discovery, name and bonded-device calls use.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        registerReceiver();
        bluetoothState();
        // Created last, after the SPP callbacks that post to it have been registered.
        mReConnectAndSendHandler = new ReConnectAndSendHandler(Looper.getMainLooper());
    }

    public void setBlueToothListener(BlueToothListener listener) {
        mBtListener = listener;
    }

    public void startService() {
        if (isOpen()) {
            // Runs only when the adapter is already enabled; it also makes the device discoverable
            // with no timeout.
            mBtSPP.startService(true);
            //set can search
            setDiscoverableTimeout();
        } else {
            DebugLog.LogD(TAG, "startService fail blue is close");
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread.
     */
    private final BroadcastReceiver mBlueToothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DebugLog.LogD(TAG, "action = " + action);
            switch (action) {
                case BluetoothDevice.ACTION_FOUND: {
                    //find a new device
                    BluetoothDevice device = intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (mBtListener != null) {
                        // The bond value here uses the platform's BOND_NONE, BOND_BONDING and
                        // BOND_BONDED scale (10, 11, 12), while getBondConnectDevice reports
                        // bonded devices with BlueToothConstant.STATE_BONDED (5).
                        mBtListener.onScanFound(device.getName(),
                                device.getAddress(), device.getBondState());
                    }
                }
                break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED: {
                    // The flag is cleared before the callback, so a second finish broadcast for
                    // the same scan is ignored.
                    if (mIsScan) {
                        mIsScan = false;
                        if (mBtListener != null) {
                            mBtListener.onScanFinish();
                            DebugLog.LogD(TAG, "ACTION_DISCOVERY_FINISHED mIsScan = " + mIsScan);
                        }
                    }
                }
                break;
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    //bluetooth switch state changed
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                            -1);
                    // The platform's EXTRA_STATE values 10 to 13 (STATE_OFF to STATE_TURNING_OFF)
                    // match BlueToothConstant 10 to 13, so listeners can compare them directly; a
                    // missing extra arrives as -1.
                    if (mBtListener != null) {
                        mBtListener.onState(state);
                    }
                    if (state == BluetoothAdapter.STATE_ON) {
                        DebugLog.LogD(TAG, "STATE_ON");
                    }
                }
                break;
                case BluetoothDevice.ACTION_PAIRING_REQUEST: {
                    DebugLog.LogD(TAG, "ACTION_PAIRING_REQUEST");
                    BluetoothDevice device = intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Pairing is handled automatically only for the device last passed to connect;
                    // requests for any other device go on to the system.
                    if (device == null || !device.getAddress().equals(mAddress)) {
                        break;
                    }
                    try {
                        // Sets the fixed PIN, bonds and confirms through ClsUtils; if any of these
                        // throws, abortBroadcast is skipped and the request continues to other
                        // receivers.
                        ClsUtils.setPin(device.getClass(), device, "0000");
                        ClsUtils.createBond(device.getClass(), device);
                        ClsUtils.setPairingConfirmation(device.getClass(), device,
                                true);
                        // Stops this ordered broadcast from reaching lower-priority receivers.
                        abortBroadcast();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };


    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();

        //bluetooth status change
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //bond status change
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);

        // This action, the a2dp one and ACTION_BOND_STATE_CHANGED are received but fall through to
        // the default branch, so they are only logged.
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        mContext.registerReceiver(mBlueToothReceiver, filter);
    }

    public void setDiscoverableTimeout() {
        //0 means always can search
        setDiscoverableTimeout(mBtAdapter, 0);
        DebugLog.LogD(TAG, "setDiscoverableTimeout");
    }

    private void closeDiscoverableTimeout() {
        closeDiscoverableTimeout(mBtAdapter);
    }

    /**
     * 设置蓝牙的扫描
     *
     * @param bluetoothAdapter
     * @param timeout          : 蓝牙有效时间 :0[蓝牙一直有效]
     */
    public void setDiscoverableTimeout(BluetoothAdapter bluetoothAdapter,
                                       int timeout) {
        // Both methods are hidden from the public SDK and are found by reflection. Any lookup or
        // invoke failure, including a missing method, is only printed, so the scan mode stays as
        // it was.
        try {
            Method setDiscoverableTimeout = BluetoothAdapter.class
                    .getMethod("setDiscoverableTimeout", int.class);
            setDiscoverableTimeout.setAccessible(true);
            Method setScanMode = BluetoothAdapter.class.getMethod(
                    "setScanMode", int.class, int.class);
            setScanMode.setAccessible(true);
            //0 never expires
            setDiscoverableTimeout.invoke(bluetoothAdapter, timeout);
            //Turn on scan mode to get the discoverability timeout
            setScanMode
                    .invoke(bluetoothAdapter,
                            BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE,
                            timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turn off the scan mode of bluetooth
     *
     * @param bluetoothAdapter
     */
    public void closeDiscoverableTimeout(BluetoothAdapter bluetoothAdapter) {
        // Sets the timeout to 1 and drops the mode to connectable-only, so the device stops being
        // discoverable but still accepts connections.
        try {
            Method setDiscoverableTimeout = BluetoothAdapter.class
                    .getMethod("setDiscoverableTimeout", int.class);
            setDiscoverableTimeout.setAccessible(true);
            Method setScanMode = BluetoothAdapter.class.getMethod(
                    "setScanMode", int.class, int.class);
            setScanMode.setAccessible(true);
            //close connect time
            setDiscoverableTimeout.invoke(bluetoothAdapter, 1);
            //close scan mode
            setScanMode.invoke(bluetoothAdapter,
                    BluetoothAdapter.SCAN_MODE_CONNECTABLE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get bonded
     */
    public void getBondConnectDevice() {
        // Each bonded device is reported through onScanFound with STATE_BONDED, whether or not it
        // is in range.
        mPairedDevices = mBtAdapter.getBondedDevices();
        int connect = BlueToothConstant.STATE_BONDED;
        for (BluetoothDevice device : mPairedDevices) {
            if (mBtListener != null) {
                mBtListener.onScanFound(device.getName(), device.getAddress(),
                        connect);
            }
        }
    }


    public void open() {
        if (null == mBtSPP) {
            DebugLog.LogE(TAG, "bluetooth manager not init");
            return;
        }
        // Enabling is asynchronous; the ON state reaches the listener later through
        // ACTION_STATE_CHANGED.
        if (!mBtSPP.isBluetoothEnabled()) {
            mBtSPP.enable();
        }
    }

    public boolean isOpen() {
        boolean flag;
        if (null == mBtSPP) {
            flag = false;
            DebugLog.LogE(TAG, "bluetoothmanager not init");
        } else {
            flag = mBtSPP.isBluetoothEnabled();
        }
        return flag;
    }

    public void close() {
        if (null == mBtSPP) {
            DebugLog.LogE(TAG, "bluetoothmanager not init");
            return;
        }

        if (mBtSPP.isBluetoothEnabled()) {
            //close bluetooth
            mBtSPP.getBluetoothAdapter().disable();
        }
    }

    public void setName(String name) {
        if (mBtAdapter != null) {
            mBtAdapter.setName(name);
        }
    }

    public String getName() {
        return mBtAdapter.getName();
    }

    public void connect(String address) {
        if (null == mBtSPP) {
            DebugLog.LogE(TAG, "bluetoothmanager not init");
        } else {
            // The address is stored even when already connected, so it replaces the reconnect and
            // pairing target in every case.
            mAddress = address;
            DebugLog.LogE(TAG, "connect | Address : " + mAddress);
            // Compares against 3 (STATE_CONNECTED); while connected a new connect is not started,
            // so switching devices needs a disconnect first.
            if (BlueToothConstant.STATE_CONNECTED != mBtSPP.getServiceState()) {
                //connect
                mBtSPP.connect(address);
            }
        }
    }

    public void disconnect() {
        if (null == mBtSPP) {
            DebugLog.LogE(TAG, "bluetoothmanager not init");
        } else {
            mBtSPP.disconnect();
        }
    }

    public int getServiceState() {
        return mBtSPP.getServiceState();
    }

    public void startScan() {
        // Set before any cancel, so ending a running discovery may deliver a finish broadcast
        // while this flag is already true.
        mIsScan = true;
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        boolean flag = mBtAdapter.startDiscovery();
        //start search
        DebugLog.LogD(TAG, "startScan mIsScan = " + mIsScan + "tag : " + flag);
        // Bonded devices are reported at once, before any ACTION_FOUND results come in.
        getBondConnectDevice();
    }

    public void stopScan() {
        // Cancelling leaves mIsScan set, so the resulting ACTION_DISCOVERY_FINISHED still calls
        // onScanFinish.
        if (mBtAdapter.isDiscovering()) {
            //Stop scanning
            DebugLog.LogD(TAG, "stopScan mIsScan = " + mIsScan);
            mBtAdapter.cancelDiscovery();
        }
    }

    /**
     * Reconnection attempts and interval
     *
     * @param days maximum number of reconnect attempts
     * @param time interval between attempts in milliseconds
     */
    public void setReConnectTimeAndFrequency(int days, int time) {
        // The first argument is an attempt count, not days.
        MAX_RECONNECT_TIME = days;
        RECONNECT_FREQUENCY = time;
    }

    /**
     * Retransmission attempts and interval
     *
     * @param days maximum number of resend attempts
     * @param time interval between attempts in milliseconds
     */
    public void setReSendTime(int days, int time) {
        MAX_RESEND_TIME = days;
        RESEND_FREQUENCY = time;
    }

    /**
     * Reconnect and resend
     *
     * @param isReConnect
     * @param isReSen
     */
    public void setIsReConnectAndSend(boolean isReConnect, boolean isReSen) {
        // Turning a flag off only stops new retries from being scheduled; a message already queued
        // still runs.
        mIsReConnect = isReConnect;
        mIsReSend = isReSen;
    }


    public void stopAutoConnect() {
        mBtSPP.stopAutoConnect();
    }

    /**
     * send data
     *
     * @param data
     * @param isCRLF
     */
    public void sendMessage(String data, boolean isCRLF) {
        if (null == mBtSPP) {
            DebugLog.LogE(TAG, "bluetoothmanager not init");
            return;
        }
        DebugLog.LogD(TAG, "data:" + data.toString());
        // Both branches store the payload and flag, so a later failed send report can resend the
        // same data.
        if (BlueToothConstant.STATE_CONNECTED == mBtSPP.getServiceState()) {
            mSendData = data;
            mSendCRLF = isCRLF;
            mBtSPP.send(data, isCRLF);
        } else {
            mSendData = data;
            mSendCRLF = isCRLF;
            // Removing first keeps at most one resend queued, so repeated calls while disconnected
            // push the attempt back instead of stacking messages.
            mReConnectAndSendHandler.removeMessages(MSG_RESEN);
            mReConnectAndSendHandler.sendEmptyMessageDelayed(MSG_RESEN, RESEND_FREQUENCY);
            DebugLog.LogD(TAG, RESEND_FREQUENCY + " 毫秒后开始尝试重新发送数据...");
        }
    }

    /**
     * Sends without a trailing CRLF.
     */
    public void sendMessage(String data) {
        sendMessage(data, false);
    }


    /**
     * Wires the four SPP callbacks into the listener and the retry handler; it runs once, from the
     * constructor.
     */
    private void bluetoothState() {
        mBtSPP.setBluetoothStateListener(new BluetoothSPP.BluetoothStateListener() {
            public void onServiceStateChanged(int state) {
                //Bluetooth connection status
                if (mBtListener != null) {
                    // Service states 0 to 3 are passed through unchanged, on the same onState
                    // callback as the adapter switch states.
                    mBtListener.onState(state);
                }
                if (state == BlueToothConstant.STATE_CONNECTED) {
                    DebugLog.LogD(TAG, "State : Connected");
                } else if (state == BlueToothConstant.STATE_CONNECTING) {
                    DebugLog.LogD(TAG, "State : Connecting");
                } else if (state == BlueToothConstant.STATE_LISTEN) {
                    DebugLog.LogD(TAG, "State : Listen");
                } else if (state == BlueToothConstant.STATE_NONE) {
                    DebugLog.LogD(TAG, "State : None");
                }
            }
        });

        mBtSPP.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
            public void onDataReceived(byte[] data, String message) {
                //Bluetooth receive messages
                DebugLog.LogD(TAG, "Message : " + message);
                if (mBtListener != null) {
                    mBtListener.onMessage(message);
                }
            }
        });

        mBtSPP.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
            @Override
            public void onDeviceConnected(String name, String address) {
                //This will be your device name and address
                DebugLog.LogD(TAG, "Device Connected");
                // A successful connection gives the next outage the full reconnect limit again.
                mReConnectNumber = 0;
                if (mBtListener != null) {
                    mBtListener.onConnection(BlueToothConstant.STATE_DEVICE_CONNECT_SUCCESS, name, address);
                }
            }

            public void onDeviceDisconnected() {
                //disconnect processing method
                DebugLog.LogD(TAG, "Device Disconnected");
                // Retries only when reconnection is enabled and a target address is known.
                if (mIsReConnect && !TextUtils.isEmpty(mAddress)) {
                    //还有重新连接的机会
                    mReConnectAndSendHandler.removeCallbacksAndMessages(null);
                    mReConnectAndSendHandler.sendEmptyMessageDelayed(MSG_RECONNECT, RECONNECT_FREQUENCY);
                    DebugLog.LogD(TAG, RECONNECT_FREQUENCY + " 毫秒后开始尝试重新连接...");
                }
            }

            public void onDeviceConnectionFailed() {
                DebugLog.LogD(TAG, "Device ConnectedFail");
                // Each failed attempt schedules the next one, and the handler's count decides when
                // to give up.
                if (mIsReConnect && !TextUtils.isEmpty(mAddress)) {
                    //There is a chance to reconnect
                    mReConnectAndSendHandler.removeCallbacksAndMessages(null);
                    mReConnectAndSendHandler.sendEmptyMessageDelayed(MSG_RECONNECT, RECONNECT_FREQUENCY);
                    DebugLog.LogD(TAG, RECONNECT_FREQUENCY + " 毫秒后开始尝试重新连接...");
                }
            }
        });

        mBtSPP.setOnDataSendListener(new BluetoothSPP.OnDataSendListener() {
            @Override
            public void onDataSend(int state) {
                // 0 means the data was sent without error
                if (state != 0) {
                    // A non-zero state schedules a resend without notifying the listener;
                    // STATE_SEND_FAIL comes only once the handler runs out of attempts.
                    if (mIsReSend && !TextUtils.isEmpty(mSendData)) {
                        //There is a chance to resend
                        mReConnectAndSendHandler.removeMessages(MSG_RESEN);
                        mReConnectAndSendHandler.sendEmptyMessageDelayed(MSG_RESEN, RESEND_FREQUENCY);
                        DebugLog.LogD(TAG, RESEND_FREQUENCY + " 毫秒后开始尝试重新发送数据...");
                    }
                } else {
                    // Only a successful send report resets the resend count.
                    mReSendNumber = 0;
                    if (mBtListener != null) {
                        mBtListener.onSend(BlueToothConstant.STATE_SEND_SUCCESS);
                    }
                }
            }
        });
    }

    private void unregisterReceiver() {
        // Guarded because destory nulls the context after unregistering.
        if (null != mContext) {
            mContext.unregisterReceiver(mBlueToothReceiver);
        }
    }

    public void stopService() {
        if (null == mBtSPP) {
            DebugLog.LogE(TAG, "bluetoothmanager not init");
        } else {
            mBtSPP.stopService();
            DebugLog.LogD(TAG, "stopService");
        }
    }

    /**
     * Order matters: the receiver is unregistered before mContext is nulled, and clearing
     * sBlueToothManager makes the next getInstance build a fresh instance.
     */
    public void destory() {
        stopService();
        mBtSPP = null;
        sBlueToothManager = null;
        mBtListener = null;
        unregisterReceiver();
        mContext = null;
    }

}
