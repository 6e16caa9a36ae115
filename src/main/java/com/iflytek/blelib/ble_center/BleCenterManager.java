/*
 * Wraps a BLE manager singleton to scan for, connect to, write to and read from one peripheral,
 * and forwards results to a single BleCenterListener. Read, notify and indicate packets go to a
 * private HandlerThread, where a callback rebuilds a chunked text message. The first packet is
 * "length,total" and sizes a buffer. Each later packet has a four-character decimal sequence
 * number starting at 1000, followed by payload bytes. The read path pulls each packet by issuing
 * the next read from the handler, while the notify and indicate paths wait for the peripheral to
 * push packets; both share one set of reassembly fields. init must run first, since it creates the
 * handler thread and configures the underlying manager; destroy tears all of it down and drops the
 * singleton.
 */
package com.iflytek.blelib.ble_center;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.blelib.ble_center.callback.BleGattCallback;
import com.iflytek.blelib.ble_center.callback.BleIndicateCallback;
import com.iflytek.blelib.ble_center.callback.BleMtuChangedCallback;
import com.iflytek.blelib.ble_center.callback.BleNotifyCallback;
import com.iflytek.blelib.ble_center.callback.BleReadCallback;
import com.iflytek.blelib.ble_center.callback.BleScanCallback;
import com.iflytek.blelib.ble_center.callback.BleWriteCallback;
import com.iflytek.blelib.ble_center.data.BleDevice;
import com.iflytek.blelib.ble_center.exception.BleException;
import com.iflytek.blelib.ble_center.manager.BleManager;
import com.iflytek.blelib.ble_center.scan.BleScanRuleConfig;
import com.iflytek.blelib.util.BleLog;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

public class BleCenterManager {
    /**
     * Lazily created by getInstance and set back to null by destroy, so the next getInstance after
     * a destroy returns a fresh instance with default field values.
     */
    private static BleCenterManager manager;
    /**
     * Receives every result; each callback checks it for null because destroy clears it while BLE
     * callbacks may still arrive.
     */
    private BleCenterListener mBlueToothListener;
    /**
     * Posts packets to centerThread; null before init and after destroy, so every sender checks it
     * before posting.
     */
    private Handler centerHandler;
    private HandlerThread centerThread;

    private final String TAG = BleCenterManager.class.getSimpleName();
    private boolean isSetMtuSuccess = false;
    /**
     * Service UUID used as the scan filter by the MAC-based init and as the service for every
     * follow-up read issued during reassembly.
     */
    private String UUID_ADV_SERVER = "0000ffe3-0000-1000-8000-00805f9b34fb";
    /**
     * Characteristic read again for each further packet of a chunked read.
     */
    private String UUID_CHARREAD = "0000ffe2-0000-1000-8000-00805f9b34fb";
    private String UUID_CHARWRITE = "0000ffe1-0000-1000-8000-00805f9b34fb";


    /**
     * 0 while waiting for a header packet; set to 1 once a header is accepted and never raised
     * further, so with times at least 1 the readTime <= times branch handles every later packet.
     */
    private int readTime = 0;
    /**
     * Packet count from the header's second field; completion is tested against times + 999, the
     * sequence number of the last packet.
     */
    private int times = 0;  //总次数
    /**
     * Last accepted sequence number; starting at 999 makes 1000 the only acceptable first data
     * packet, and each next packet must be exactly one more.
     */
    private int lastFlag = 999;  //标记最后一次次数，默认先给个999
    /**
     * Sized by the header's length field; payloads are copied in at copyLen. resetTransfer leaves
     * it alone; only the next header replaces it and only destroy nulls it.
     */
    private byte[] allData;
    /**
     * Bytes already copied into allData; a packet is accepted only if its payload fits in
     * allData.length - copyLen.
     */
    private int copyLen = 0;

    /**
     * Set once a transfer completes; while true, onReadSuccess posts nothing and onReadFailure
     * reports nothing. Only destroy sets it back to false, which the read path does right after
     * completion but the notify path does not.
     */
    private boolean isLastNUllRead = false;

    /**
     * Set by destroy before disconnecting, so disconnects caused by that teardown are not
     * reported; no shown code resets it, but a fresh instance starts false.
     */
    private boolean isNormalDestroy = false;
    /**
     * When non-empty, scan results are reported only if their advertisement bytes contain this
     * text.
     */
    private String blueToothMac = null;
    /**
     * Returns the shared instance, creating it on the first call or after destroy has nulled it.
     */
    public static BleCenterManager getInstance() {
        if (manager == null) {
            manager = new BleCenterManager();
        }
        return manager;
    }

    /**
     * Name-filtered setup: sets the reconnect count with a 5000 interval, a connect timeout of
     * 10000 and an operation timeout of 5000 on the underlying manager, and limits scans to
     * devices advertising serviceUuid under btName. It leaves blueToothMac untouched, so a MAC set
     * by an earlier init on the same instance still filters scans.
     */
    public void init(Application application, int reConnect, String serviceUuid, String btName, BleCenterListener listener) {
        BleLog.d(TAG, "init");
        // Creates the handler before any callback can post to it.
        initHandle();
        mBlueToothListener = listener;
        BleManager.getInstance().init(application);
        BleManager.getInstance().enableLog(true).setReConnectCount(reConnect, 5000).setConnectOverTime(10000).setOperateTimeout
                (5000);
        // UUID.fromString throws IllegalArgumentException for a malformed serviceUuid, after the
        // handler and manager have already been set up.
        UUID[] serviceUuids = new UUID[]{
                UUID.fromString(serviceUuid),
        };
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUuids)
                .setDeviceName(true, btName)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * MAC-filtered setup: same manager settings, but the scan rule uses UUID_ADV_SERVER and a
     * fixed advertised name, and the MAC is stored for the text match in startScan.
     */
    public void init(Application application, int reConnect, String mac, BleCenterListener listener) {
        BleLog.d(TAG, "init mac");
        blueToothMac = mac;
        initHandle();
        mBlueToothListener = listener;
        BleManager.getInstance().init(application);
        BleManager.getInstance().enableLog(true).setReConnectCount(reConnect, 5000).setConnectOverTime(10000).setOperateTimeout
                (5000);
        UUID[] serviceUuids = new UUID[]{
                UUID.fromString(UUID_ADV_SERVER),
        };
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUuids)
                .setDeviceName(true,"morfei1.5")       // 只扫描指定广播名的设备，可选
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * Returns the counters to the waiting-for-header state after a bad packet, so the next packet
     * is read as a new header; allData and isLastNUllRead keep their values.
     */
    private void resetTransfer() {
        readTime = 0;
        times = 0;  //总次数
        lastFlag = 999;  //标记最后一次次数，默认先给个999
        copyLen = 0;
    }

    /**
     * Quits any earlier thread first so repeated init calls do not leave extra loopers running,
     * then binds a new Handler using centerCalLBack to the new looper.
     */
    private void initHandle() {
        if (centerThread != null) {
            centerThread.quit();
        }
        centerThread = new HandlerThread("centerThread");
        centerThread.start();
        centerHandler = new Handler(centerThread.getLooper(), new centerCalLBack());
    }

    public boolean isBlueEnable() {
        return BleManager.getInstance().isBlueEnable();
    }


    /**
     * Starts a scan under the rule set in init; matches are forwarded as they are found, and the
     * full list is forwarded when the scan ends.
     */
    public void startScan() {
        BleLog.d(TAG, "startScan");
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                BleLog.d(TAG, "onScanStarted");
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                BleLog.d(TAG, "onScanning");
                // Without a MAC, every device passing the scan rule is reported.
                if (TextUtils.isEmpty(blueToothMac)) {
                    if (mBlueToothListener != null) {
                        mBlueToothListener.onScanning(bleDevice);
                    }
                } else {
                    // 只上报广播数据中包含指定mac的设备
                    try {
                        byte[] scanRecord = bleDevice.getScanRecord();
                        // The raw advertisement is decoded as UTF-8 and searched as text, so a
                        // device matches only if its advertisement holds blueToothMac as those
                        // exact characters, with the same case and separators.
                        String recordString = new String(scanRecord, "UTF-8");
                        Log.d("dev", "recordString: " + recordString);
                        if (!TextUtils.isEmpty(recordString)) {
                            if (recordString.contains(blueToothMac)) {
                                if (mBlueToothListener != null) {
                                    mBlueToothListener.onScanning(bleDevice);
                                }
                            }

                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                }


            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                if (mBlueToothListener != null) {
                    mBlueToothListener.onScanFinish(scanResultList);
                }
            }
        });
    }

    /**
     * Connects by address string, forwarding to the listener exactly as connect(BleDevice) does.
     */
    public void connectWihMac(String mac) {
        BleManager.getInstance().connect(mac, new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                if (mBlueToothListener != null) {
                    // Failure is reported as the exception's code and description rather than the
                    // exception itself.
                    mBlueToothListener.onConnectFail(exception.getCode(), exception.getDescription());
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (mBlueToothListener != null) {
                    mBlueToothListener.onConnectSuccess(bleDevice, gatt, status);
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                BleLog.d(TAG, "onDisConnected");
                // Disconnects caused by destroy are swallowed; any other disconnect, active or
                // not, is reported with the device.
                if (isNormalDestroy) {
                    return;
                }
                if (mBlueToothListener != null) {
                    mBlueToothListener.onDisConnected(device);
                }
            }
        });
    }

    /**
     * Connects to a scanned device; on success the listener gets the device, the gatt and the
     * status.
     */
    public void connect(final BleDevice bleDevice) {
        BleLog.d(TAG, "connect");
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                if (mBlueToothListener != null) {
                    mBlueToothListener.onConnectFail(exception.getCode(), exception.getDescription());
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (mBlueToothListener != null) {
                    mBlueToothListener.onConnectSuccess(bleDevice, gatt, status);
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                BleLog.d(TAG, "onDisConnected");
                if (isNormalDestroy) {
                    return;
                }
                if (mBlueToothListener != null) {
                    mBlueToothListener.onDisConnected(device);
                }
            }
        });

    }

    /**
     * Requests an MTU; the outcome sets isSetMtuSuccess, which decides which write call bleWrite
     * uses.
     */
    public void setBleMtu(BleDevice bleDevice, int mtu) {
        BleManager.getInstance().setMtu(bleDevice, mtu, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                isSetMtuSuccess = false;
                if (mBlueToothListener != null) {
                    mBlueToothListener.onSetMTUFailure(exception);
                }

            }

            @Override
            public void onMtuChanged(int mtu) {
                isSetMtuSuccess = true;
                if (mBlueToothListener != null) {
                    mBlueToothListener.onMtuChanged(mtu);
                }
            }
        });
    }

    public void bleStopScan() {
        BleManager.getInstance().cancelScan();
    }

    /**
     * Writes data to charWrite under ledServer, choosing the write call by whether the last MTU
     * request succeeded.
     */
    public void bleWrite(final BleDevice bleDevice, String ledServer, String charWrite, byte[] data) {
        BleLog.d(TAG, "write");
        if (isSetMtuSuccess) {
            // After a successful MTU change, the six-argument write is used with false as its
            // extra flag.
            BleManager.getInstance().write(bleDevice,
                    ledServer,
                    charWrite,
                    data,
                    false,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            if (mBlueToothListener != null) {
                                // onWriteSuccess can fire with current below total; only the call
                                // where current equals total reaches the listener, so the listener
                                // sees one success per bleWrite.
                                if (current == total) {
                                    // 发送数据到设备成功
                                    mBlueToothListener.onWriteSuccess();
                                }
                            }
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            // 发送数据到设备失败
                            if (mBlueToothListener != null) {
                                mBlueToothListener.onWriteFailure(exception.getCode(), exception.getDescription());
                            }
                        }
                    });

        } else {
            // Without a successful MTU change, the five-argument write is used.
            BleManager.getInstance().write(bleDevice,
                    ledServer,
                    charWrite,
                    data,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            if (mBlueToothListener != null) {
                                if (current == total) {
                                    // 发送数据到设备成功
                                    mBlueToothListener.onWriteSuccess();
                                }
                            }
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            // 发送数据到设备失败
                            if (mBlueToothListener != null) {
                                mBlueToothListener.onWriteFailure(exception.getCode(), exception.getDescription());
                            }
                        }
                    });
        }
    }


    /**
     * Reads one packet from charRead. The first call of a transfer gets the header, and
     * centerCalLBack then issues each further read itself until the message is complete or fails.
     */
    public void bleRead(final BleDevice bleDevice, String ledServer, String charRead) {
        BleLog.d(TAG, "read");
        BleManager.getInstance().read(
                bleDevice,
                ledServer,
                charRead,
                new BleReadCallback() {
                    @Override
                    public void onReadSuccess(byte[] data) {
                        // After a completed transfer, further read results are dropped.
                        if (!isLastNUllRead) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("bleDevice", bleDevice);
                            // The device travels in the bundle so the handler can issue the next
                            // read against it.
                            Message msg = new Message();
                            msg.obj = data;
                            msg.what = 1;
                            msg.setData(bundle);
                            if (centerHandler != null) {
                                // Posted with a 50 delay rather than handled inline, so reassembly
                                // and the next read run on centerThread after a short pause.
                                centerHandler.sendMessageDelayed(msg, 50);
                            }
                        }
                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                        // Failures arriving after a completed transfer are not reported.
                        if (isLastNUllRead) {
                            return;
                        }
                        if (mBlueToothListener != null) {
                            mBlueToothListener.onReadFailure(exception.getCode(), exception.getDescription());
                        }

                    }
                });
    }

    /**
     * Enables notifications; each pushed value goes to centerCalLBack as message 6, where it is
     * reassembled without any follow-up read.
     */
    public void bleNotify(final BleDevice bleDevice, String uuid_service, String character) {
        BleLog.d(TAG, "bleNotify");
        BleManager.getInstance().notify(
                bleDevice,
                uuid_service,
                character,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        BleLog.d(TAG, "onNotifySuccess");
                        if (mBlueToothListener != null) {
                            mBlueToothListener.onNotifySuccess();
                        }

                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        BleLog.d(TAG, "onNotifyFailure");
                        if (mBlueToothListener != null) {
                            mBlueToothListener.onNotifyFailure(exception);
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        BleLog.d(TAG, "onCharacteristicChanged");
                        if (mBlueToothListener != null) {
                            if (mBlueToothListener != null) {
                                // Posted without delay, unlike read packets, since no further
                                // request depends on it.
                                Message msg = new Message();
                                msg.obj = data;
                                msg.what = 6;
                                if (centerHandler != null) {
                                    centerHandler.sendMessage(msg);
                                }
                            }

                        }


                    }
                });

    }


    /**
     * Same as bleNotify but with indications; pushed values take the same message 6 path and share
     * its reassembly state.
     */
    public void bleIndicate(BleDevice bleDevice, String uuid_service, String character) {
        BleLog.d(TAG, "bleIndicate");
        BleManager.getInstance().indicate(
                bleDevice,
                uuid_service,
                character,
                new BleIndicateCallback() {
                    @Override
                    public void onIndicateSuccess() {
                        BleLog.d(TAG, "onIndicateSuccess");
                        if (mBlueToothListener != null) {
                            mBlueToothListener.onIndicateSuccess();
                        }
                    }

                    @Override
                    public void onIndicateFailure(BleException exception) {
                        BleLog.d(TAG, "onIndicateFailure: " + exception.toString());
                        if (mBlueToothListener != null) {
                            mBlueToothListener.onIndicateFailure(exception);
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        BleLog.d(TAG, "onCharacteristicChanged: ");
                        if (mBlueToothListener != null) {
                            if (mBlueToothListener != null) {
                                Message msg = new Message();
                                msg.obj = data;
                                msg.what = 6;
                                if (centerHandler != null) {
                                    centerHandler.sendMessage(msg);
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Clears the MAC and listener and sets isNormalDestroy before disconnecting, so the resulting
     * disconnect callbacks reach no one. It then resets reassembly state, disconnects and destroys
     * the underlying manager, and drops the singleton. Last, it quits centerThread, which discards
     * messages still queued.
     */
    public void destroy() {
        BleLog.d(TAG, "destroy");
        blueToothMac = null;
        if (mBlueToothListener != null) {
            mBlueToothListener = null;
        }
        isNormalDestroy = true;
        readTime = 0;
        times = 0;  //总次数
        lastFlag = 999;  //标记最后一次次数，默认先给个999
        copyLen = 0;
        isLastNUllRead = false;
        if (allData != null) {
            allData = null;
        }
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        if (manager != null) {
            manager = null;
            // Cleared only inside this check, so it stays set if destroy runs while the singleton
            // is already null.
            isSetMtuSuccess = false;
        }
        // When destroy runs from handleMessage, the quit takes effect after the current message
        // returns; later BLE callbacks see centerHandler null and post nothing.
        if (centerHandler != null&&centerThread!=null) {
            centerThread.quit();
            centerHandler = null;
            centerThread = null;
        }
    }


    /**
     * Runs on centerThread and does all reassembly; message 1 carries read packets plus the
     * device, message 6 carries notified or indicated packets. Both parse the same format. The
     * read path requests the next packet, reports through onReadFailure and destroys the manager
     * when done; the notify path only waits and reports through onNotifyFail and onNotifyData.
     */
    private class centerCalLBack implements android.os.Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    byte[] reData = (byte[]) msg.obj;
                    BleDevice bleDevice = msg.getData().getParcelable("bleDevice");
                    if (readTime == 0) {//第一次收到数据，用于判断整体分包数
                        if (reData != null) {
                            try {
                                String strInput = new String(reData, "UTF-8");
                                BleLog.d(TAG, "reData; " + strInput);
                                // Header text "length,total", e.g. "10,2", makes allData 10 bytes,
                                // times 2 and readTime 1, then requests the first data packet.
                                // Fields after the second are ignored.
                                String[] input = strInput.split(",");
                                if (input.length >= 2) {
                                    try {
                                        int length = Integer.parseInt(input[0]);
                                        int total = Integer.parseInt(input[1]);
                                        // A negative length, like fewer than two fields, leaves
                                        // readTime at 0 and issues no read, so nothing further
                                        // happens on this path.
                                        if (length >= 0) {
                                            allData = new byte[length];
                                            times = total;  //总次数
                                            readTime++;
                                            BleCenterManager.getInstance().bleRead(bleDevice, UUID_ADV_SERVER, UUID_CHARREAD);
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        if (mBlueToothListener != null) {
                                            // A non-numeric header field reports code 103 with an
                                            // empty description.
                                            mBlueToothListener.onReadFailure(103, "");
                                        }
                                    }
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (readTime <= times) {
                        try {
                            BleLog.d(TAG, "readTime<times; " + new String(reData, "UTF-8"));

                            // 前4个字节为分包序号（从1000开始），其后为数据
                            int dataLen = reData.length;
                            // A packet under 4 bytes cannot hold a sequence number, so the
                            // transfer resets and fails with 103.
                            if (dataLen < 4) {
                                resetTransfer();
                                if (mBlueToothListener != null) {
                                    mBlueToothListener.onReadFailure(103, "");
                                }
                                break;
                            }
                            byte[] data = new byte[dataLen - 4];
                            byte[] flag = new byte[4];
                            System.arraycopy(reData, 0, flag, 0, 4);
                            System.arraycopy(reData, 4, data, 0, dataLen - 4);

                            String strData = new String(data, "UTF-8");
                            BleLog.d(TAG, "thisData; " + strData);
                            String strFlag = new String(flag, "UTF-8");
                            BleLog.d(TAG, "thisFlag; " + strFlag);
                            // The first four bytes are parsed as decimal text, e.g. "1000";
                            // non-numeric text throws NumberFormatException, which is handled
                            // below as a reset and failure 103.
                            int thisFlag = Integer.parseInt(strFlag);
                            // A packet is accepted only if it is the next number in sequence and
                            // its payload fits in the space left; a repeated, skipped or oversized
                            // packet resets the transfer and reports 103.
                            if (lastFlag + 1 == thisFlag && data.length <= allData.length - copyLen) {
                                lastFlag = thisFlag;
                                System.arraycopy(data, 0, allData, copyLen, data.length);
                                copyLen += data.length;
                                // Completion is when the number reaches times + 999. With times 2,
                                // packets 1000 and 1001 are expected and 1001 ends it: "10,2",
                                // "1000hello", "1001world" yields "helloworld". If fewer bytes
                                // arrive than the header length, the zero bytes left in allData
                                // are decoded into the result too.
                                if (times + 1000 - 1 <= thisFlag) {
                                    readTime = 0;
                                    times = 0;  //总次数
                                    lastFlag = 999;  //标记最后一次次数，默认先给个999
                                    copyLen = 0;
                                    isLastNUllRead = true;
                                    String strAll = new String(allData, "UTF-8");
                                    BleLog.d(TAG, "lastData; " + strAll);
                                    if (mBlueToothListener != null) {
                                        mBlueToothListener.onReadSuccess(strAll);
                                    }
                                    // The listener is told before destroy clears it; destroy then
                                    // disconnects, so each completed read ends the connection and
                                    // the caller must init and connect again for the next one.
                                    BleCenterManager.getInstance().destroy();
                                } else {
                                    // Pulls the next packet; the reply comes back as another
                                    // message 1.
                                    BleCenterManager.getInstance().bleRead(bleDevice, UUID_ADV_SERVER, UUID_CHARREAD);
                                }
                            } else {
                                resetTransfer();
                                if (mBlueToothListener != null) {
                                    mBlueToothListener.onReadFailure(103, "");
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            resetTransfer();
                            if (mBlueToothListener != null) {
                                mBlueToothListener.onReadFailure(103, "");
                            }
                        }
                    }
                }
                break;
                // Notify packets use the same header and data format, but no read is requested
                // here since the peripheral pushes the next packet itself.
                case 6:
                    byte[] reNotifyData = (byte[]) msg.obj;
                    if (readTime == 0) {//第一次收到数据，用于判断整体分包数
                        if (reNotifyData != null) {
                            try {
                                String strInput = new String(reNotifyData, "UTF-8");
                                BleLog.d(TAG, "reData; " + strInput);
                                String[] input = strInput.split(",");
                                // A bad header here is only logged; no failure is reported and
                                // readTime stays 0, so the next pushed packet is again read as a
                                // header.
                                try {
                                    if (input.length >= 2) {
                                        int length = Integer.parseInt(input[0]);
                                        int total = Integer.parseInt(input[1]);
                                        if (length >= 0) {
                                            allData = new byte[length];
                                            times = total;
                                            readTime++;
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (readTime <= times) {
                        try {
                            BleLog.d(TAG, "readTime<times; " + new String(reNotifyData, "UTF-8"));

                            int dataLen = reNotifyData.length;
                            if (dataLen < 4) {
                                resetTransfer();
                                if (mBlueToothListener != null) {
                                    // Notify-path failures go to onNotifyFail with code 103
                                    // instead of onReadFailure.
                                    mBlueToothListener.onNotifyFail(103, "");
                                }
                                break;
                            }
                            byte[] data = new byte[dataLen - 4];
                            byte[] flag = new byte[4];
                            System.arraycopy(reNotifyData, 0, flag, 0, 4);
                            System.arraycopy(reNotifyData, 4, data, 0, dataLen - 4);

                            String strData = new String(data, "UTF-8");
                            BleLog.d(TAG, "thisData; " + strData);
                            String strFlag = new String(flag, "UTF-8");
                            BleLog.d(TAG, "thisFlag; " + strFlag);
                            try {
                                int thisFlag = Integer.parseInt(strFlag);
                                if (lastFlag + 1 == thisFlag && data.length <= allData.length - copyLen) {
                                    lastFlag = thisFlag;
                                    System.arraycopy(data, 0, allData, copyLen, data.length);
                                    copyLen += data.length;
                                    // On completion the text goes to onNotifyData. Unlike the read
                                    // path, no destroy follows, so the connection stays up and
                                    // isLastNUllRead stays true, which makes later bleRead results
                                    // be dropped.
                                    if (times + 1000 - 1 <= thisFlag) {
                                        readTime = 0;
                                        times = 0;  //总次数
                                        lastFlag = 999;  //标记最后一次次数，默认先给个999
                                        copyLen = 0;
                                        isLastNUllRead = true;
                                        String strAll = new String(allData, "UTF-8");
                                        BleLog.d(TAG, "lastData; " + strAll);
                                        if (mBlueToothListener != null) {
                                            mBlueToothListener.onNotifyData(strAll);
                                        }
                                    }
                                } else {
                                    resetTransfer();
                                    if (mBlueToothListener != null) {
                                        mBlueToothListener.onNotifyFail(103, "");
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                resetTransfer();
                                if (mBlueToothListener != null) {
                                    mBlueToothListener.onNotifyFail(103, "");
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; the plain Handler
            // built in initHandle does nothing there.
            return false;

        }
    }


}
