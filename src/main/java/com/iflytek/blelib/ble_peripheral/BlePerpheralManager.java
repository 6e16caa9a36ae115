/*
 * Runs the device as a BLE peripheral: an addBluetoothGattService overload builds a primary GATT
 * service, and on Lollipop or later init starts advertising and opens a GATT server that carries
 * it. GATT server callbacks forward write, read and notification-sent events as Message codes 3, 5
 * and 8 to a handler on a private HandlerThread. sendData and notifyCharacteristic post codes 4
 * and 7 to the same handler, so the chunk queues are built and drained on that thread. Incoming
 * writes are a text header "length,count" followed by packets that start with a four-byte sequence
 * number counting from 1000. Outgoing replies and notifications are split by BleUtil.splitByte and
 * sent one chunk per read request or per onNotificationSent, and destroy stops advertising, closes
 * the server, quits the thread and drops the singleton.
 */
package com.iflytek.blelib.ble_peripheral;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.ParcelUuid;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.iflytek.blelib.util.BleLog;
import com.iflytek.blelib.util.BleUtil;

import java.io.UnsupportedEncodingException;
import java.util.Queue;
import java.util.UUID;

/**
 * Description: 蓝牙从机管理类，通过getInstance获取实例
 **/
public class BlePerpheralManager {
    private BluetoothManager bluetoothManager;
    private BluetoothLeAdvertiser mBluetoothLeAdvertiser;
    /**
     * Replaced on each init, which closes the previous server, and set to null by clearBlueTooth;
     * every response path checks it for null before use.
     */
    private BluetoothGattServer mBluetoothGattServer;

    /**
     * Characteristic whose value case 8 sets before notifying. Only the single-channel
     * addBluetoothGattService assigns it; the array overload builds a local of the same name.
     */
    private BluetoothGattCharacteristic characteristicRead;
    /**
     * Reassembly buffer sized from the header's declared length; payloads are copied in at
     * copyLen, and the whole buffer is decoded as UTF-8 when the last packet arrives.
     */
    private byte[] allData;

    public BlePerpheralManager() {
    }

    private static BlePerpheralManager manager;
    private final String TAG = "BlePerpheralManager";
    /**
     * When true, no chunked read reply is in progress: read requests go to the listener and
     * sendData is accepted. When false, mDataQueue still holds chunks and reads are answered from
     * it.
     */
    private boolean sendReadRequest = true;//是否能发送数据
    //    write
    private int writeTimes = 0;
    /**
     * Packet count from the header. Together with writeTimes (0 until a valid header arrives, then
     * 1) it decides whether a write is a header or a data packet, and the last packet is the one
     * whose flag equals times + 999.
     */
    private int times = 0;
    /**
     * Sequence number of the last accepted packet. 999 means none yet, so the first data packet
     * must carry 1000, the next 1001, and so on; every reset path puts it back to 999.
     */
    private int lastFlag = 999;
    /**
     * Bytes of allData filled so far, which is also the destination offset for the next payload.
     */
    private int copyLen = 0;

    /**
     * Lazily creates the shared instance. clearBlueTooth sets it back to null, so the first call
     * after destroy builds a fresh manager with default state.
     */
    public static BlePerpheralManager getInstance() {
        if (null == manager) {
            manager = new BlePerpheralManager();
        }
        return manager;
    }

    /**
     * Handler on perpheralThread. Callbacks and public methods post to it only when it is
     * non-null, so events before the first init or after destroy are dropped.
     */
    private Handler perpheralHandler;
    private HandlerThread perpheralThread;
    private BlePeripheralListener blePeripheralListener;

    /**
     * Starts a fresh handler thread and quits any earlier one so repeated init calls don't leave
     * an old looper running; quit discards messages still queued on it.
     */
    private void initHandle() {
        if (null != perpheralThread) {
            perpheralThread.quit();
        }
        perpheralThread = new HandlerThread("perpheralThread");
        perpheralThread.start();
        perpheralHandler = new Handler(perpheralThread.getLooper(), new perpheralCallBack());
    }

    /**
     * Dispatches message codes: 3 assembles incoming writes, 4 queues a reply and answers the
     * first read, 5 answers a later read from that queue, 7 queues a notification and falls into
     * 8, which notifies the next chunk.
     */
    private class perpheralCallBack implements Handler.Callback {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // Raw bytes of one characteristic write. The device, request id and offset
                    // come from the bundle filled in onCharacteristicWriteRequest.
                    byte[] writeData = (byte[]) msg.obj;

                    Bundle writeBundle = msg.getData();
                    BluetoothDevice write_device = writeBundle.getParcelable("bleDevice");
                    int write_requestId = writeBundle.getInt("requestId");
                    int write_offset = writeBundle.getInt("offset");

                    // writeTimes 0 means no header has been accepted yet, so this packet is parsed
                    // as the header, and the branch breaks out right after.
                    if (writeTimes == 0) {
                        try {
                            if (null != writeData) {
//                                可以获取总的数据长度和传多少次
                                String reData = new String(writeData, "UTF-8");
                                BleLog.d(TAG, "reData; " + reData);
                                // The header is UTF-8 text "length,count", for example "20,2" for
                                // a 20-byte message in two data packets; any fields after the
                                // second are ignored.
                                String[] data = reData.split(",");

                                if (data.length >= 2) {
                                    try {
                                        int allLen = Integer.parseInt(data[0]);
                                        int allTimes = Integer.parseInt(data[1]);
                                        // A zero length passes but the count must be positive. A
                                        // negative length or zero count gets GATT_FAILURE and
                                        // leaves writeTimes at 0, so the next write is again read
                                        // as a header.
                                        if (allLen >= 0 && allTimes > 0) {
                                            /*总的数据长度*/
                                            if (null != allData) {
                                                allData = null;
                                            }
                                            // Replaces any buffer left from a previous message.
                                            allData = new byte[allLen];
                                            times = allTimes;
                                            // From here on, writes are treated as data packets
                                            // until a reset puts writeTimes back to 0.
                                            writeTimes = writeTimes + 1;

//                                            回写
                                            reponseWrite(write_device, write_requestId, write_offset, writeData);
                                        } else {
                                            BleLog.d(TAG, "PE_WRITE; 长度错误");
                                            reponseWriteFailure(write_device, write_requestId, write_offset);
                                        }

                                    } catch (NumberFormatException e) {
                                        // A non-numeric field such as "a,2" lands here; the
                                        // counters are untouched, so the client can resend the
                                        // header.
                                        e.printStackTrace();
                                        reponseWriteFailure(write_device, write_requestId, write_offset);
                                    } catch (OutOfMemoryError e) {
                                        // A declared length too large to allocate ends here; the
                                        // buffer is dropped and the write is refused.
                                        allData = null;
                                        e.printStackTrace();
                                        reponseWriteFailure(write_device, write_requestId, write_offset);
                                    }
                                } else {
                                    BleLog.d(TAG, "PE_WRITE; 格式错误");
                                    reponseWriteFailure(write_device, write_requestId, write_offset);
                                }

                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    // After a valid header, writeTimes is 1 and times is at least 1, so every
                    // later write enters this branch.
                    if (writeTimes <= times) {

//                        具体的每次的数据信息

                        try {
//                            回写
                            reponseWrite(write_device, write_requestId, write_offset, writeData);

                            // The success response above goes out before any check, so the client
                            // gets GATT_SUCCESS even for packets rejected below. Anything under 4
                            // bytes has no room for the flag and resets the counters; allData
                            // stays until the next header replaces it.
                            if (null == writeData || writeData.length < 4) {
                                writeTimes = 0;
                                times = 0;
                                lastFlag = 999;
                                copyLen = 0;
                                BleLog.d(TAG, "PE_WRITE; 数据长度错误");
                                break;
                            }

//                            截取
                            BleLog.d(TAG, "writeTimes<times; " + new String(writeData, "UTF-8"));

                            // Layout is four bytes of decimal sequence number, then payload; for
                            // example "1000hello" gives flag "1000" and payload "hello".
                            byte[] thisData = new byte[writeData.length - 4];

                            byte[] thisFlagByte = new byte[4];
                            System.arraycopy(writeData, 0, thisFlagByte, 0, 4);
                            System.arraycopy(writeData, 4, thisData, 0, writeData.length - 4);

                            String reLastData = new String(thisData, "UTF-8");
                            BleLog.d(TAG, "thisData; " + reLastData);

                            String thisFlag = new String(thisFlagByte, "UTF-8");
                            BleLog.d(TAG, "thisFlag; " + thisFlag);

                            try {
                                // If the flag doesn't parse as an int, the packet is skipped
                                // without any reset, so the transfer can go on with a correct
                                // packet.
                                int fg = Integer.parseInt(thisFlag);
                                // Accepted only if the flag is exactly the next sequence number, a
                                // header has allocated the buffer, and the payload fits in the
                                // remaining space. For example, with a 20-byte allData and copyLen
                                // 16, a 5-byte payload is refused.
                                if (lastFlag + 1 == fg && null != allData
                                        && thisData.length <= allData.length - copyLen) {
                                    lastFlag = fg;
                                    System.arraycopy(thisData, 0, allData, copyLen, thisData.length);
                                    copyLen = copyLen + thisData.length;

                                    // Last packet: with times 2 the flags are 1000 and 1001, and 2
                                    // + 999 = 1001 completes the message. The counters are reset
                                    // before the listener is called, so the next write is read as
                                    // a new header.
                                    if (times + 999 == fg) {

                                        writeTimes = 0;
                                        times = 0;
                                        lastFlag = 999;
                                        copyLen = 0;
                                        // Decodes all allLen bytes of the buffer, not just the
                                        // copyLen bytes that packets filled.
                                        String lastData = new String(allData, "UTF-8");
                                        BleLog.d(TAG, "lastData; " + lastData);
                                        if (blePeripheralListener != null) {
                                            blePeripheralListener.onWriteData(write_device, lastData);
                                        }
                                    }
                                } else {
                                    // An out-of-order, oversized or headerless packet resets
                                    // everything, and the client has to start again with a header.
                                    writeTimes = 0;
                                    times = 0;
                                    lastFlag = 999;
                                    copyLen = 0;
                                    BleLog.d(TAG, "PE_WRITE; 顺序错误");
                                }

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                // Reply to a read. sendData has already cleared mDataQueue and set sendReadRequest
                // to false before posting this.
                case 4:
                    /*将待发送数据分包，回复第一包*/
                    String datas = (String) msg.obj;
                    Bundle bundle = msg.getData();
                    BluetoothDevice device1 = bundle.getParcelable("bleDevice");
                    int requestId1 = bundle.getInt("requestId");
                    int offset1 = bundle.getInt("offset");
                    try {
                        // BleUtil.splitByte receives the UTF-8 bytes and CHUNK_SIZE and returns
                        // the queue of chunks, each sent later as one read response.
                        mDataQueue = BleUtil.splitByte(datas.getBytes("UTF-8"), CHUNK_SIZE);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Only the first chunk answers this read request; the client reads again to
                    // get each later chunk through code 5.
                    if (null != mDataQueue.peek()) {
                        byte[] writeDatas = mDataQueue.poll();
                        try {
                            BleLog.d(TAG, "mDataQueue.poll() :" + new String(writeDatas, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        if (null != mBluetoothGattServer) {
                            mBluetoothGattServer.sendResponse(device1, requestId1, BluetoothGatt.GATT_SUCCESS, offset1, writeDatas);
                        }
                    }
                    // For example, if splitByte returns three chunks, this read takes one, and the
                    // next two reads take the rest via code 5. After that sendReadRequest turns
                    // true and the following read goes to the listener.
                    sendReadRequest = null == mDataQueue || null == mDataQueue.peek();
                    break;
                // Answers a repeated read with the next queued chunk. If the queue is already
                // empty, no response is sent for this request.
                case 5:
                    /*继续回复下一包*/
                    Bundle bundle1 = msg.getData();
                    BluetoothDevice device2 = bundle1.getParcelable("bleDevice");
                    int requestId2 = bundle1.getInt("requestId");
                    int offset2 = bundle1.getInt("offset");

                    if (null != mDataQueue && null != mDataQueue.peek()) {
                        byte[] writeDatas = mDataQueue.poll();
                        try {
                            BleLog.d(TAG, "mDataQueue.poll() :" + new String(writeDatas, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        if (null != mBluetoothGattServer) {
                            mBluetoothGattServer.sendResponse(device2, requestId2, BluetoothGatt.GATT_SUCCESS, offset2, writeDatas);
                        }
                    }
                    // Recomputed after each chunk, so the read after the last chunk is routed to
                    // the listener again.
                    sendReadRequest = null == mDataQueue || null == mDataQueue.peek();

                    break;
                // Replaces any notification chunks still queued and records the device that case 8
                // notifies.
                case 7:
                    Bundle writeDatasBundle = msg.getData();
                    BluetoothDevice writeDatasBundleDevice = writeDatasBundle.getParcelable("bleDevice");
                    String writeNotifyData = (String) msg.obj;
                    try {
                        mNotifyQueue = BleUtil.splitByte(writeNotifyData.getBytes("UTF-8"), CHUNK_SIZE);
                        mNotifyDevice = writeDatasBundleDevice;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The first chunk goes now; each next one once onNotificationSent reports the last.
                case 8:
                    // An empty or absent queue does nothing, so the onNotificationSent after the
                    // last chunk ends the chain.
                    try {
                        if (null != mNotifyQueue && null != mNotifyQueue.peek()) {
                            byte[] writeDatas = mNotifyQueue.poll();
                            // Without characteristicRead the chunk is still taken off the queue
                            // but is not sent.
                            if (null != mBluetoothGattServer && null != characteristicRead) {
                                BleLog.d(TAG, new String(writeDatas, "UTF-8"));
                                characteristicRead.setValue(writeDatas);
                                // Passing true for confirm sends an indication that the client
                                // acknowledges, rather than a plain notification.
                                mBluetoothGattServer.notifyCharacteristicChanged(mNotifyDevice, characteristicRead, true);
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run, and that does nothing
            // here.
            return false;
        }
    }

    /**
     * Chunk size passed to BleUtil.splitByte for both read replies and notifications.
     */
    private static final int CHUNK_SIZE = 16;
    /**
     * Pending read-reply chunks, built by code 4 and drained by codes 4 and 5; sendData sets it to
     * null before each new reply.
     */
    private Queue<byte[]> mDataQueue;
    /**
     * Pending notification chunks, drained one per onNotificationSent.
     */
    private Queue<byte[]> mNotifyQueue;
    /**
     * Target device for every chunk in mNotifyQueue, captured together with it in code 7.
     */
    private BluetoothDevice mNotifyDevice;

    /**
     * Echoes the written value back with GATT_SUCCESS, for every accepted header and every data
     * packet. Does nothing once the server is closed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void reponseWrite(BluetoothDevice device, int requestId, int offset, byte[] value) {
        if (null != mBluetoothGattServer) {
            mBluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }
    }

    /**
     * Refuses a write with GATT_FAILURE and no value.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void reponseWriteFailure(BluetoothDevice device, int requestId, int offset) {
        if (null != mBluetoothGattServer) {
            mBluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_FAILURE, offset, null);
        }
    }

    /**
     * Brings the peripheral up once a service has been built, as the public overloads do. Each
     * call replaces the handler thread and the GATT server.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void init(Context context, String bleName, BlePeripheralListener listener,
                      String serviceUUID, BluetoothGattService gattService, String serviceData) {
        // Turns BleLog output off on every init.
        BleLog.isPrint = false;
        BleLog.d(TAG, "init");
        initHandle();

        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        AdvertiseData mScanResponseData = null;

        // Service data is sent only when non-empty. It goes into the scan response under the same
        // service UUID, and advertising then uses the four-argument startAdvertising.
        if (!TextUtils.isEmpty(serviceData)) {
            try {
                byte[] serviceDataBytes = serviceData.getBytes("UTF-8");
                mScanResponseData = new AdvertiseData.Builder().addServiceData(new ParcelUuid(UUID.fromString(serviceUUID)), serviceDataBytes).build();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The name set on the adapter is the one included in the advertisement through
        // setIncludeDeviceName.
        mBluetoothAdapter.setName(bleName);
        mBluetoothLeAdvertiser = mBluetoothAdapter
                .getBluetoothLeAdvertiser();

        // The listener is stored here, not in addBluetoothGattService, so where init isn't called
        // (below Lollipop) no callbacks reach it.
        blePeripheralListener = listener;

//      广播参数
        AdvertiseSettings mSettings = new AdvertiseSettings.Builder()
                .setConnectable(true)
                .setTimeout(0)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .build();

//      广播数据内容
        AdvertiseData mAdvertiseData = new AdvertiseData.Builder()
                .setIncludeDeviceName(true)
                .setIncludeTxPowerLevel(false)
                .addServiceUuid(new ParcelUuid(UUID.fromString(serviceUUID)))
                .build();

//      开始广播
        if (null != mScanResponseData) {
            BleLog.d(TAG, "(null!=mScanResponseData ");
//            带广播数据
            mBluetoothLeAdvertiser
                    .startAdvertising(mSettings, mAdvertiseData, mScanResponseData, mAdvertiseCallback);
        } else {
            BleLog.d(TAG, "(null=mScanResponseData ");
//            不带广播数据
            mBluetoothLeAdvertiser
                    .startAdvertising(mSettings, mAdvertiseData, mAdvertiseCallback);
        }

//        GattServer
        if (null != mBluetoothGattServer) {
            // An earlier server is closed before a new one is opened, so re-initialising doesn't
            // keep two servers alive.
            mBluetoothGattServer.close();
        }
        // All request callbacks for this server go to bluetoothGattServerCallback.
        mBluetoothGattServer = bluetoothManager
                .openGattServer(context, bluetoothGattServerCallback);

        // Both public overloads pass a non-null service; the result of addService arrives in
        // onServiceAdded.
        if (null != gattService) {
            mBluetoothGattServer
                    .addService(gattService);
        }
    }

    /**
     * 添加Gatt服务,单一读写通道
     *
     * @param context     mContext
     * @param bleName     蓝牙名称
     * @param serviceUUID 主服务UUID
     * @param writeUUID   写入UUID
     * @param readUUID    读UUID
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void addBluetoothGattService(Context context, String bleName, BlePeripheralListener listener, String serviceUUID, String writeUUID, String readUUID,
                                        String serviceData) {
        // Builds one write-only characteristic and one characteristic that supports read, notify
        // and indicate; the second is kept in characteristicRead for notifyCharacteristic. A
        // malformed UUID string makes UUID.fromString throw IllegalArgumentException.
        BleLog.d(TAG, "addBluetoothGattService single");
//        添加主服务
        BluetoothGattService blsService = new BluetoothGattService(
                UUID.fromString(serviceUUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);

        //write
        BluetoothGattCharacteristic characteristicWrite = new BluetoothGattCharacteristic(UUID.fromString(writeUUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);

        //      notify
        characteristicRead = new BluetoothGattCharacteristic(
                UUID.fromString(readUUID),
                BluetoothGattCharacteristic.PROPERTY_INDICATE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED
                        | BluetoothGattCharacteristic.PERMISSION_WRITE
                        | BluetoothGattCharacteristic.PERMISSION_READ);

        blsService.addCharacteristic(characteristicWrite);
        blsService.addCharacteristic(characteristicRead);
        // init needs Lollipop for advertising; on older versions the service is built but never
        // published.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            init(context, bleName, listener, serviceUUID, blsService, serviceData);

        }
    }

    /**
     * 添加Gatt服务，多对多读写通道
     *
     * @param context     mContext
     * @param bleName     蓝牙名称
     * @param serviceUUID 主服务UUID
     * @param writeUUIDs  多组写入UUID
     * @param readUUIDs   多组读UUID
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void addBluetoothGattService(Context context, String bleName, BlePeripheralListener listener, String serviceUUID, String[] writeUUIDs, String[] readUUIDs) {
        // Builds one write-only characteristic per non-empty entry of writeUUIDs and one read-only
        // characteristic per non-empty entry of readUUIDs; empty or null entries are skipped.
        BleLog.d(TAG, "addBluetoothGattService array");
//        添加主服务
        BluetoothGattService blsService = new BluetoothGattService(UUID.fromString(serviceUUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        //write
        for (int i = 0; i < writeUUIDs.length; i++) {
            if (!TextUtils.isEmpty(writeUUIDs[i])) {
                BluetoothGattCharacteristic characteristicWrite = new BluetoothGattCharacteristic(UUID.fromString(writeUUIDs[i]),
                        BluetoothGattCharacteristic.PROPERTY_WRITE,
                        BluetoothGattCharacteristic.PERMISSION_WRITE);
                blsService.addCharacteristic(characteristicWrite);
            }
        }

        //      notify
        for (int j = 0; j < readUUIDs.length; j++) {
            if (!TextUtils.isEmpty(readUUIDs[j])) {
                // This local shadows the field, so this overload leaves characteristicRead as it
                // was, and notifications rely on an earlier single-channel setup.
                BluetoothGattCharacteristic characteristicRead = new BluetoothGattCharacteristic(
                        UUID.fromString(readUUIDs[j]),
                        BluetoothGattCharacteristic.PROPERTY_READ,
                        BluetoothGattCharacteristic.PERMISSION_READ);
                blsService.addCharacteristic(characteristicRead);
            }
        }

        // No service data is passed, so init advertises without a scan response.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            init(context, bleName, listener, serviceUUID, blsService, "");

        }
    }

    /**
     * Runs on a binder thread. Requests are forwarded to the handler thread, except reads while no
     * reply is queued, which go straight to the listener.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private BluetoothGattServerCallback bluetoothGattServerCallback = new BluetoothGattServerCallback() {

        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            super.onConnectionStateChange(device, status, newState);
            BleLog.d(TAG, "onConnectionStateChange newState：" + newState);
            // Every connection state change is passed on unchanged.
            if (blePeripheralListener != null) {
                blePeripheralListener.onConnectionStateChange(device, status, newState);
            }
        }

        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            super.onServiceAdded(status, service);
            BleLog.d(TAG, "onServiceAdded");
        }

        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicReadRequest(device, requestId, offset, characteristic);
            BleLog.d(TAG, "onCharacteristicReadRequest");

            // While idle, the listener receives the request id and offset that sendData takes.
            // While a chunked reply is pending, the request becomes code 5 and the next chunk is
            // sent 50 ms later.
            if (true == sendReadRequest && null != blePeripheralListener) {
                blePeripheralListener.onCharacteristicReadRequest(device, requestId, offset, characteristic);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bleDevice", device);
                bundle.putInt("requestId", requestId);
                bundle.putInt("offset", offset);

                Message message = new Message();
                message.what = 5;
                message.setData(bundle);
                if (null != perpheralHandler) {
                    perpheralHandler.sendMessageDelayed(message, 50);
                }
            }
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
            BleLog.d(TAG, "onCharacteristicWriteRequest");

            // Every write request goes to code 3 with its value, whatever characteristic it
            // targets; responseNeeded and preparedWrite are not consulted.
            Bundle bundle = new Bundle();
            bundle.putParcelable("bleDevice", device);
            bundle.putInt("requestId", requestId);
            bundle.putInt("offset", offset);

            Message message = new Message();
            message.obj = value;
            message.what = 3;
            message.setData(bundle);
            // Posted with a 50 ms delay; equal delays keep the packets in arrival order on the
            // handler thread.
            if (null != perpheralHandler) {
                perpheralHandler.sendMessageDelayed(message, 50);
            }

        }

        @Override
        public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
            super.onDescriptorReadRequest(device, requestId, offset, descriptor);
            BleLog.d(TAG, "onDescriptorReadRequest");
        }

        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
            BleLog.d(TAG, "onDescriptorWriteRequest");
        }

        @Override
        public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
            super.onExecuteWrite(device, requestId, execute);
            BleLog.d(TAG, "onExecuteWrite");
        }

        @Override
        public void onNotificationSent(BluetoothDevice device, int status) {
            super.onNotificationSent(device, status);
            BleLog.d(TAG, "onNotificationSent");
            // Each sent notification triggers the next chunk through code 8.
            if (null != perpheralHandler) {
                perpheralHandler.sendEmptyMessage(8);
            }
        }

        @Override
        public void onMtuChanged(BluetoothDevice device, int mtu) {
            super.onMtuChanged(device, mtu);
            BleLog.d(TAG, "onMtuChanged");
        }

        @Override
        public void onPhyUpdate(BluetoothDevice device, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(device, txPhy, rxPhy, status);
            BleLog.d(TAG, "onPhyUpdate");
        }

        @Override
        public void onPhyRead(BluetoothDevice device, int txPhy, int rxPhy, int status) {
            super.onPhyRead(device, txPhy, rxPhy, status);
            BleLog.d(TAG, "onPhyRead");
        }
    };

    /**
     * Reports the result of starting advertising to the listener, passing errorCode through
     * unchanged.
     */
    private AdvertiseCallback mAdvertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            BleLog.d(TAG, "onStartSuccess");
            if (blePeripheralListener != null) {
                blePeripheralListener.startBroadcastSuccess();
            }
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            BleLog.d(TAG, "onStartFailure");
            if (blePeripheralListener != null) {
                blePeripheralListener.startBroadcastFail(errorCode);
            }
        }
    };

    /**
     * 发送数据,分包->发送
     *
     * @param device    需要的设备连接的设备
     * @param requestId 请求标识
     * @param offset    偏移量
     * @param data      待发送数据
     */
    public void sendData(BluetoothDevice device, int requestId, int offset, String data) {
        //     不在写数据
        if (true == sendReadRequest) {
            // Only one chunked reply runs at a time; while sendReadRequest is false, calls are
            // dropped with a log. The flag is cleared here on the caller's thread, so a second
            // sendData is refused until the reply drains.
            BleLog.d(TAG, "can sendData");
            if (null != mDataQueue) {
                mDataQueue = null;
            }
            sendReadRequest = false;

            Bundle bundle = new Bundle();
            bundle.putParcelable("bleDevice", device);
            bundle.putInt("requestId", requestId);
            bundle.putInt("offset", offset);

            Message message = new Message();
            message.obj = data;
            message.what = 4;
            message.setData(bundle);
            if (null != perpheralHandler) {
                perpheralHandler.sendMessageDelayed(message, 50);
            }
        } else {
            BleLog.d(TAG, "can not sendData");
        }
    }

    /**
     * 启动通知给任务主体
     *
     * @param device 连接上的蓝牙设备
     * @param data   通知内容
     */
    public void notifyCharacteristic(BluetoothDevice device, String data) {
        // Empty text or a null device is ignored. Otherwise the text is posted as code 7, which
        // replaces any notification chunks still waiting.
        BleLog.d(TAG, "notifyCharacteristic");

        if (TextUtils.isEmpty(data) || null == device) {
            BleLog.d(TAG, "TextUtils.isEmpty(data)&&null=device");
            return;
        }

        Bundle notifyBundle = new Bundle();
        notifyBundle.putParcelable("bleDevice", device);

        Message notifyMessage = new Message();
        notifyMessage.obj = data;
        notifyMessage.what = 7;
        notifyMessage.setData(notifyBundle);
        if (null != perpheralHandler) {
            perpheralHandler.sendMessageDelayed(notifyMessage, 50);
        }
    }

    /**
     * 停止蓝牙服务
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void destroy() {
        // Resets the read flag and the write reassembly counters before teardown. stopAdvertising
        // uses the same callback object that started advertising.
        BleLog.d(TAG, "destroy");

        sendReadRequest = true;
        writeTimes = 0;
        times = 0;
        lastFlag = 999;
        copyLen = 0;
        if (null != allData) {
            allData = null;
        }

        if (mBluetoothLeAdvertiser != null) {
            BleLog.d(TAG, "mBluetoothLeAdvertiser != null");
            mBluetoothLeAdvertiser.stopAdvertising(mAdvertiseCallback);
        } else {
            BleLog.d(TAG, "mBluetoothLeAdvertiser == null");
        }

        // Also drops the singleton, so a later getInstance returns a new manager that needs a new
        // addBluetoothGattService call.
        clearBlueTooth();

    }

    /**
     * Removes the services and closes the GATT server, then quits the handler thread, which
     * discards messages still queued.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void clearBlueTooth() {
        BleLog.d(TAG, "clearBlueTooth");
        if (null != manager) {
            manager = null;
        }
        if (null != mBluetoothGattServer) {
            mBluetoothGattServer.clearServices();
            mBluetoothGattServer.close();
            mBluetoothGattServer = null;
        }
        // Both are set to null together, so the null checks before each post stop any further
        // messages.
        if (perpheralHandler != null && perpheralThread != null) {
            perpheralThread.quit();
            perpheralHandler = null;
            perpheralThread = null;
        }
    }
}
