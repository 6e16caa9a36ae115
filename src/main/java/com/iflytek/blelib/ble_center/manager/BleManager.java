/*
 * Drives BLE central work from a singleton whose fields are touched only on the main thread:
 * platform scan and GATT callbacks copy what they need and re-post it there before acting. A scan
 * is tagged by mScanSession, which startScan and finishScan both bump, so late results from a
 * stopped scanner are dropped in onDeviceFound. Each device has a Connection keyed by MAC in
 * mConnections; it retries failed connects on the handler and runs queued GattOp objects, routing
 * each GATT answer to the op that is current. Until init supplies the adapter, isBlueEnable is
 * false, so scans and connects report failure.
 */
package com.iflytek.blelib.ble_center.manager;

import android.annotation.TargetApi;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.SystemClock;

import com.iflytek.blelib.ble_center.callback.BleGattCallback;
import com.iflytek.blelib.ble_center.callback.BleIndicateCallback;
import com.iflytek.blelib.ble_center.callback.BleMtuChangedCallback;
import com.iflytek.blelib.ble_center.callback.BleNotifyCallback;
import com.iflytek.blelib.ble_center.callback.BleReadCallback;
import com.iflytek.blelib.ble_center.callback.BleScanCallback;
import com.iflytek.blelib.ble_center.callback.BleWriteCallback;
import com.iflytek.blelib.ble_center.data.BleDevice;
import com.iflytek.blelib.ble_center.exception.BleException;
import com.iflytek.blelib.ble_center.scan.BleScanRuleConfig;
import com.iflytek.blelib.util.BleLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * BLE central: scans by a rule, connects to devices and runs GATT operations on them.
 * <p>
 * All state lives on the main thread; calls made from other threads are posted to it, and every
 * callback is delivered on it. Per connection one GATT operation runs at a time: the next one
 * starts when the previous one got its GATT answer or its operate timeout ran out.
 */
public class BleManager {

    private static final String TAG = "BleManager";

    /** Client Characteristic Configuration descriptor, switches notifications/indications on. */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Packet size of a split write (the payload of the default ATT MTU of 23). */
    private static final int SPLIT_WRITE_NUM = 20;

    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot each create one.
     */
    private static BleManager sInstance;

    public static synchronized BleManager getInstance() {
        if (sInstance == null) {
            sInstance = new BleManager();
        }
        return sInstance;
    }

    /**
     * Bound to the main looper; every post, scan timeout, connect timeout, retry and operate
     * timeout in this class runs through it, which is what keeps all fields single-threaded.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Passed to connectGatt; null until init.
     */
    private Application mContext;
    /**
     * Null until init, or when no BluetoothManager is returned; isBlueEnable treats null as
     * disabled.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Built from an empty builder so a scan works before initScanRule; initScanRule replaces it
     * wholesale.
     */
    private BleScanRuleConfig mScanRuleConfig = new BleScanRuleConfig.Builder().build();

    /**
     * Read only when a Connection is created, into its reConnectLeft, so a change applies to later
     * connects only.
     */
    private int mReConnectCount = 0;
    /**
     * Delay in ms before each retry; read each time a retry is scheduled.
     */
    private long mReConnectInterval = 5000;
    /**
     * Read by openGatt on every attempt, so each retry gets the full time again.
     */
    private long mConnectOverTime = 10000;
    /**
     * Read on every restartOperateTimeout, so a change applies from the next operation or packet
     * on.
     */
    private int mOperateTimeout = 5000;

    // scan state
    private BleScanCallback mScanCallback;
    /**
     * The scanner created in startScan captures the value it has then; finishScan bumps it again.
     * Example: start sets 1 and the scanner holds 1; finish sets 2; a result from that scanner
     * still queued on the handler carries 1 and is dropped.
     */
    private int mScanSession = 0;
    /**
     * Devices accepted by the running scan, one per MAC; onDeviceFound searches it linearly to
     * drop repeats.
     */
    private final List<BleDevice> mScanResults = new ArrayList<>();
    /**
     * At most one of these two is set while a scan runs, chosen by API level in startScan.
     */
    private LeScanner mLeScanner;
    private BluetoothAdapter.LeScanCallback mLegacyScanCallback;
    /**
     * One shared instance so finishScan can cancel it with removeCallbacks.
     */
    private final Runnable mScanTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            BleLog.d(TAG, "scan timeout");
            // Reports onScanFinished with the devices found so far.
            finishScan(true);
        }
    };

    // connections by mac
    private final Map<String, Connection> mConnections = new HashMap<>();

    private BleManager() {
    }

    /**
     * The adapter becomes null when the BLUETOOTH_SERVICE lookup yields no manager, which leaves
     * Bluetooth reported as disabled.
     */
    public void init(Application application) {
        mContext = application;
        BluetoothManager bluetoothManager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
    }

    /**
     * Sets the static BleLog.isPrint flag and returns this for chaining.
     */
    public BleManager enableLog(boolean enable) {
        BleLog.isPrint = enable;
        return this;
    }

    /**
     * A failed connect is tried again up to count more times, each after interval ms.
     */
    public BleManager setReConnectCount(int count, long interval) {
        // Zero, the default, reports a failed first attempt at once; a negative count acts the
        // same, since a retry needs reConnectLeft above 0.
        mReConnectCount = count;
        mReConnectInterval = interval;
        return this;
    }

    /**
     * Time one connect attempt (link up and services discovered) may take, in ms.
     */
    public BleManager setConnectOverTime(long time) {
        // Armed in openGatt and removed only when services are discovered or the attempt fails, so
        // it covers link-up and discovery together.
        mConnectOverTime = time;
        return this;
    }

    /**
     * Time one GATT operation may wait for its answer, in ms.
     */
    public BleManager setOperateTimeout(int timeout) {
        // Only operations or packets whose timer is armed after this call use the new value.
        mOperateTimeout = timeout;
        return this;
    }

    /**
     * The timeout and, below API 21, the adapter's UUID filter are read when a scan starts, but
     * onDeviceFound reads this field for every result, so a change during a scan alters the
     * filtering of later results.
     */
    public void initScanRule(BleScanRuleConfig config) {
        mScanRuleConfig = config;
    }

    /**
     * False without init as well as with Bluetooth off.
     */
    public boolean isBlueEnable() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /**
     * On the main thread the work runs synchronously, so the public call has finished it,
     * callbacks included, before it returns; from any other thread it is only queued.
     */
    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    // ------------------------------------------------------------------------------------ scan

    /**
     * Scans for the devices the scan rule accepts until the rule's scan timeout or cancelScan.
     */
    public void scan(final BleScanCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                startScan(callback);
            }
        });
    }

    /**
     * Does nothing when no scan runs, because finishScan returns early.
     */
    public void cancelScan() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                finishScan(true);
            }
        });
    }

    /**
     * A second scan is refused while one runs and the running one is left untouched.
     */
    private void startScan(BleScanCallback callback) {
        if (mScanCallback != null) {
            BleLog.e(TAG, "scan already running");
            callback.onScanStarted(false);
            return;
        }
        if (!isBlueEnable()) {
            BleLog.e(TAG, "Bluetooth not enable");
            callback.onScanStarted(false);
            return;
        }
        mScanResults.clear();
        // The scanner created below captures this new value.
        mScanSession++;
        // mScanCallback also serves as the running-scan flag checked by startScan, finishScan and
        // onDeviceFound.
        mScanCallback = callback;
        boolean started;
        // From API 21 BluetoothLeScanner is used and the service UUIDs are checked in
        // onDeviceFound; older releases hand the UUIDs to startLeScan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLeScanner = new LeScanner(mScanSession);
            started = mLeScanner.start();
        } else {
            mLegacyScanCallback = new LegacyScanCallback(mScanSession);
            UUID[] uuids = mScanRuleConfig.getServiceUuids();
            // A null or empty UUID array gives an unfiltered scan.
            if (uuids != null && uuids.length > 0) {
                started = mBluetoothAdapter.startLeScan(uuids, mLegacyScanCallback);
            } else {
                started = mBluetoothAdapter.startLeScan(mLegacyScanCallback);
            }
        }
        // Undoes the state set above so a later scan is not refused as already running; the bumped
        // session is not reverted, and no started scanner holds it.
        if (!started) {
            BleLog.e(TAG, "scan start failed");
            mScanCallback = null;
            mLeScanner = null;
            mLegacyScanCallback = null;
            callback.onScanStarted(false);
            return;
        }
        BleLog.d(TAG, "scan started");
        long timeout = mScanRuleConfig.getScanTimeOut();
        // With a timeout of 0 or less the scan runs until cancelScan, destroy or a scanner
        // failure.
        if (timeout > 0) {
            mMainHandler.postDelayed(mScanTimeoutRunnable, timeout);
        }
        callback.onScanStarted(true);
    }

    /**
     * Stops the running scan, if any; with notify the scan's callback gets the devices found.
     */
    private void finishScan(boolean notify) {
        if (mScanCallback == null) {
            return;
        }
        // The runnable is shared, so if it were left queued it would end the next scan early.
        mMainHandler.removeCallbacks(mScanTimeoutRunnable);
        if (mLeScanner != null) {
            mLeScanner.stop();
            mLeScanner = null;
        }
        if (mLegacyScanCallback != null) {
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.stopLeScan(mLegacyScanCallback);
            }
            mLegacyScanCallback = null;
        }
        // Callback and results are taken and the state is cleared before notifying, so
        // onScanFinished may start a new scan without being refused.
        BleScanCallback callback = mScanCallback;
        mScanCallback = null;
        // Results still queued from the stopped scanner now fail the session test in
        // onDeviceFound.
        mScanSession++;
        // The callback gets its own list; mScanResults is reused by the next scan.
        List<BleDevice> results = new ArrayList<>(mScanResults);
        mScanResults.clear();
        BleLog.d(TAG, "scan finished, found " + results.size());
        if (notify) {
            callback.onScanFinished(results);
        }
    }

    /**
     * One advertisement seen (main thread). uuidsFiltered tells that the scanner itself already
     * checked the rule's service UUIDs; otherwise serviceUuids (those advertised) must hold them all.
     */
    private void onDeviceFound(int session, BluetoothDevice device, String name, int rssi, byte[] scanRecord,
                               long timestampNanos, List<ParcelUuid> serviceUuids, boolean uuidsFiltered) {
        // Drops results that arrive after the scan stopped or that come from an older scanner.
        if (mScanCallback == null || session != mScanSession) {
            return;
        }
        if (!uuidsFiltered) {
            UUID[] ruleUuids = mScanRuleConfig.getServiceUuids();
            // A null or empty rule list accepts any device; otherwise a single rule UUID missing
            // from the advertisement rejects it, and a device that advertised no UUIDs is
            // rejected.
            if (ruleUuids != null) {
                for (UUID uuid : ruleUuids) {
                    if (serviceUuids == null || !serviceUuids.contains(new ParcelUuid(uuid))) {
                        return;
                    }
                }
            }
        }
        // The rule decides on the name, and gets null when neither the record nor the device had
        // one.
        if (!mScanRuleConfig.matchName(name)) {
            return;
        }
        String mac = device.getAddress();
        // Duplicates are found by MAC, so only the first advertisement of a device is kept and its
        // RSSI is never updated.
        for (BleDevice found : mScanResults) {
            if (mac.equals(found.getMac())) {
                return;
            }
        }
        BleDevice bleDevice = new BleDevice(device, name, rssi, scanRecord, timestampNanos);
        mScanResults.add(bleDevice);
        BleLog.d(TAG, "found device: " + name + " " + mac + " rssi " + rssi);
        mScanCallback.onScanning(bleDevice);
    }

    /**
     * Scan on the BluetoothLeScanner (API 21+). The service UUID check is done on the parsed scan
     * record, so all of the rule's UUIDs must be advertised.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private class LeScanner extends ScanCallback {
        /**
         * The session this scanner was started for, compared again on the main thread.
         */
        private final int session;

        LeScanner(int session) {
            this.session = session;
        }

        /**
         * Returns false only when the adapter gives no LE scanner; other start errors come later
         * through onScanFailed.
         */
        boolean start() {
            BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (scanner == null) {
                return false;
            }
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();
            // A null filter list scans for every device; service UUID and name filtering happen in
            // onDeviceFound.
            scanner.startScan(null, settings, this);
            return true;
        }

        /**
         * stopScan is called only while the adapter is enabled; the caller drops this scanner
         * either way.
         */
        void stop() {
            BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null && mBluetoothAdapter.isEnabled()) {
                scanner.stopScan(this);
            }
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            handle(result);
        }

        /**
         * Batched results go through the same path, one at a time in list order.
         */
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                handle(result);
            }
        }

        /**
         * The scan ends with onScanFinished and the devices found so far, but only if this
         * scanner's scan is still the running one.
         */
        @Override
        public void onScanFailed(final int errorCode) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (session == mScanSession) {
                        BleLog.e(TAG, "scan failed: " + errorCode);
                        finishScan(true);
                    }
                }
            });
        }

        /**
         * All values are read from the result on the callback thread; only those values are posted
         * to the main thread.
         */
        private void handle(final ScanResult result) {
            final BluetoothDevice device = result.getDevice();
            ScanRecord record = result.getScanRecord();
            // The name from the scan record wins, the device's cached name is the fallback, and
            // both can be null.
            String name = record == null ? null : record.getDeviceName();
            if (name == null) {
                name = device.getName();
            }
            final String deviceName = name;
            final byte[] bytes = record == null ? null : record.getBytes();
            // The advertised UUIDs are passed with uuidsFiltered false so that onDeviceFound
            // applies the rule's UUIDs itself.
            final List<ParcelUuid> uuids = record == null ? null : record.getServiceUuids();
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    onDeviceFound(session, device, deviceName, result.getRssi(), bytes,
                            result.getTimestampNanos(), uuids, false);
                }
            });
        }
    }

    /**
     * Scan on BluetoothAdapter.startLeScan (API 19-20); the adapter filters the service UUIDs.
     */
    private class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {
        private final int session;

        LegacyScanCallback(int session) {
            this.session = session;
        }

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            // The record is copied before posting so the main thread works on its own array.
            final byte[] bytes = scanRecord == null ? null : Arrays.copyOf(scanRecord, scanRecord.length);
            final String name = device.getName();
            // This callback gives no receive time, so the elapsed-realtime clock is read here;
            // ScanResult timestamps use the same time base.
            final long timestamp = SystemClock.elapsedRealtimeNanos();
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // True because startLeScan already applied the rule's UUIDs whenever there
                    // were any.
                    onDeviceFound(session, device, name, rssi, bytes, timestamp, null, true);
                }
            });
        }
    }

    // ------------------------------------------------------------------------------- connect

    public void connect(String mac, BleGattCallback callback) {
        // Runs on the calling thread before the hop to main; getRemoteDevice throws for a
        // malformed address, and the BleDevice carries no name, RSSI or scan record.
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(mac);
        connect(new BleDevice(device), callback);
    }

    public void connect(final BleDevice bleDevice, final BleGattCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                startConnect(bleDevice, callback);
            }
        });
    }

    /**
     * A new connect to a MAC replaces any Connection already under it; the old one is released
     * without callbacks, so its callback never hears of it.
     */
    private void startConnect(BleDevice bleDevice, BleGattCallback callback) {
        if (!isBlueEnable()) {
            callback.onConnectFail(bleDevice, BleException.other("Bluetooth not enable!"));
            return;
        }
        Connection old = mConnections.remove(bleDevice.getMac());
        if (old != null) {
            old.release();
        }
        // Stored before openGatt so that a failure inside openGatt can take it out again through
        // removeSelf.
        Connection connection = new Connection(bleDevice, callback);
        mConnections.put(bleDevice.getMac(), connection);
        BleLog.d(TAG, "connect " + bleDevice.getMac());
        // onStartConnect therefore comes before any failure or success callback of this connect.
        callback.onStartConnect();
        connection.openGatt();
    }

    /**
     * A copy is iterated because disconnect can remove connections from the map.
     */
    public void disconnectAllDevice() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Connection connection : new ArrayList<>(mConnections.values())) {
                    connection.disconnect();
                }
            }
        });
    }

    /**
     * Stops the scan and closes all connections without further callbacks.
     */
    public void destroy() {
        // release never touches mConnections, so the map is iterated directly and cleared
        // afterwards; operations still queued are dropped without their failure callbacks.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                BleLog.d(TAG, "destroy");
                finishScan(false);
                for (Connection connection : mConnections.values()) {
                    connection.release();
                }
                mConnections.clear();
            }
        });
    }

    // ---------------------------------------------------------------------------- operations

    public void setMtu(final BleDevice bleDevice, final int mtu, final BleMtuChangedCallback callback) {
        // The connection is looked up on the main thread when this runs; an unknown device fails
        // in enqueue, leaving the op's connection null.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Connection connection = mConnections.get(bleDevice.getMac());
                GattOp op = new MtuOp(connection, mtu, callback);
                enqueue(connection, op);
            }
        });
    }

    /**
     * Writes data in packets of 20 bytes, one after another.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        write(bleDevice, uuidService, uuidWrite, data, true, callback);
    }

    /**
     * Writes data, in packets of 20 bytes one after another if split, else in one write.
     */
    public void write(final BleDevice bleDevice, final String uuidService, final String uuidWrite, final byte[] data,
                      final boolean split, final BleWriteCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Null or empty data fails before any connection lookup.
                if (data == null || data.length == 0) {
                    callback.onWriteFailure(BleException.other("the data to be written is empty"));
                    return;
                }
                List<byte[]> packets = new ArrayList<>();
                if (split) {
                    // Example for 45 bytes: start is 0, 20 and 40, giving packets of 20, 20 and 5
                    // bytes.
                    for (int start = 0; start < data.length; start += SPLIT_WRITE_NUM) {
                        int end = Math.min(start + SPLIT_WRITE_NUM, data.length);
                        packets.add(Arrays.copyOfRange(data, start, end));
                    }
                } else {
                    // Unlike the split packets, this array is queued as is, so changes to it
                    // before the write runs change what is sent.
                    packets.add(data);
                }
                Connection connection = mConnections.get(bleDevice.getMac());
                enqueue(connection, new WriteOp(connection, uuidService, uuidWrite, packets, callback));
            }
        });
    }

    public void read(final BleDevice bleDevice, final String uuidService, final String uuidRead,
                     final BleReadCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Connection connection = mConnections.get(bleDevice.getMac());
                enqueue(connection, new ReadOp(connection, uuidService, uuidRead, callback));
            }
        });
    }

    /**
     * Listeners are kept per characteristic UUID, so a second notify on the same characteristic
     * replaces the first listener.
     */
    public void notify(final BleDevice bleDevice, final String uuidService, final String uuidNotify,
                       final BleNotifyCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Connection connection = mConnections.get(bleDevice.getMac());
                enqueue(connection, new EnableOp(connection, uuidService, uuidNotify, false, callback, null));
            }
        });
    }

    public void indicate(final BleDevice bleDevice, final String uuidService, final String uuidIndicate,
                         final BleIndicateCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Connection connection = mConnections.get(bleDevice.getMac());
                enqueue(connection, new EnableOp(connection, uuidService, uuidIndicate, true, null, callback));
            }
        });
    }

    /**
     * Every operation passes this gate: a missing, still-connecting or closed connection fails the
     * op at once, before start() could use a null connection or GATT client.
     */
    private void enqueue(Connection connection, GattOp op) {
        if (connection == null || !connection.connected || connection.closed) {
            op.fail(BleException.other("This device is not connected!"));
            return;
        }
        // nextOp starts it at once only when no op is running; otherwise it waits its turn in FIFO
        // order.
        connection.queue.add(op);
        connection.nextOp();
    }

    // ---------------------------------------------------------------------------- connection

    /**
     * One device: its GATT client, the connect attempts and the operation queue.
     */
    private class Connection extends BluetoothGattCallback {
        final BleDevice bleDevice;
        final BleGattCallback callback;
        /**
         * The client of the current attempt; replaced by every retry and null between attempts and
         * after close, which is how isLive rejects answers from older clients.
         */
        BluetoothGatt gatt;
        /**
         * Set only once services are discovered, not at link-up, so enqueue refuses operations
         * until then.
         */
        boolean connected = false;
        /**
         * Once true the Connection is finished for good: openGatt, nextOp and isLive all refuse to
         * act.
         */
        boolean closed = false;
        /**
         * Set by disconnect() and handed to onDisConnected to tell a requested disconnect from a
         * lost link.
         */
        boolean activeDisconnect = false;
        /**
         * Copied from the manager's count when the Connection is created; onAttemptFailed counts
         * it down.
         */
        int reConnectLeft = mReConnectCount;
        /**
         * Assigned only on a successful link-up, so onConnectSuccess always receives GATT_SUCCESS.
         */
        int connectStatus = BluetoothGatt.GATT_SUCCESS;

        /**
         * FIFO of waiting operations; current is the running one and null when none runs.
         */
        final LinkedList<GattOp> queue = new LinkedList<>();
        GattOp current;
        /**
         * Incoming values are routed by characteristic UUID; one characteristic may hold a notify
         * and an indicate listener at the same time.
         */
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final Map<UUID, BleIndicateCallback> indicateCallbacks = new HashMap<>();

        /**
         * A timeout counts as a failed attempt, so it leads to a retry while retries remain.
         */
        final Runnable connectTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                onAttemptFailed(BleException.timeout("connect"));
            }
        };
        /**
         * Starts the next attempt; openGatt does nothing once the connection is closed.
         */
        final Runnable reConnectRunnable = new Runnable() {
            @Override
            public void run() {
                openGatt();
            }
        };
        /**
         * Fails whichever operation is current when it fires; finishWithFailure frees the slot
         * before the callback, so the queue moves on.
         */
        final Runnable operateTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                GattOp op = current;
                if (op != null) {
                    BleLog.e(TAG, op.name() + " timeout");
                    op.finishWithFailure(BleException.timeout(op.name()));
                }
            }
        };
        /**
         * One shared instance so clearOperations can cancel a pending start.
         */
        final Runnable nextOpRunnable = new Runnable() {
            @Override
            public void run() {
                nextOp();
            }
        };

        Connection(BleDevice bleDevice, BleGattCallback callback) {
            this.bleDevice = bleDevice;
            this.callback = callback;
        }

        /**
         * autoConnect is false, asking for a direct connection; from API 23 the LE transport is
         * requested explicitly.
         */
        void openGatt() {
            if (closed) {
                return;
            }
            BluetoothDevice device = bleDevice.getDevice();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                gatt = device.connectGatt(mContext, false, this, BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = device.connectGatt(mContext, false, this);
            }
            // A null client is treated like any failed attempt, with the same retry rules.
            if (gatt == null) {
                onAttemptFailed(BleException.other("connectGatt failed"));
                return;
            }
            // Armed only once a client exists.
            mMainHandler.postDelayed(connectTimeoutRunnable, mConnectOverTime);
        }

        /**
         * A connect attempt failed: try again while attempts are left, else report the failure.
         */
        void onAttemptFailed(BleException exception) {
            // Example with a reconnect count of 2: attempt 1 fails, reConnectLeft becomes 1 and a
            // retry is posted; attempt 2 fails, it becomes 0 and another retry is posted; attempt
            // 3 fails and onConnectFail is called, three attempts in all.
            mMainHandler.removeCallbacks(connectTimeoutRunnable);
            // Each attempt opens its own client, so the failed one is closed before any retry.
            closeGatt();
            if (reConnectLeft > 0) {
                reConnectLeft--;
                BleLog.d(TAG, "connect failed (" + exception + "), reconnect in " + mReConnectInterval + " ms");
                mMainHandler.postDelayed(reConnectRunnable, mReConnectInterval);
            } else {
                BleLog.e(TAG, "connect failed: " + exception);
                // Marked closed before the callback so nothing left on the handler for this
                // connection acts afterwards.
                closed = true;
                removeSelf();
                callback.onConnectFail(bleDevice, exception);
            }
        }

        /**
         * Nulling gatt makes answers still posted for this client fail isLive.
         */
        void closeGatt() {
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
        }

        /**
         * Leaves alone a newer Connection that startConnect put under the same MAC.
         */
        void removeSelf() {
            if (mConnections.get(bleDevice.getMac()) == this) {
                mConnections.remove(bleDevice.getMac());
            }
        }

        /**
         * Drops the current and queued operations without calling their callbacks; a caller that
         * must report them collects them first, as the disconnect handler does.
         */
        void clearOperations() {
            mMainHandler.removeCallbacks(operateTimeoutRunnable);
            mMainHandler.removeCallbacks(nextOpRunnable);
            queue.clear();
            current = null;
            notifyCallbacks.clear();
            indicateCallbacks.clear();
        }

        /**
         * Disconnect asked for by this side: a connected device reports onDisConnected(true, ...)
         * when the link is down; a connect still under way is dropped.
         */
        void disconnect() {
            if (closed) {
                return;
            }
            // Only a fully connected link is disconnected through GATT and then waits for the
            // state change; otherwise the attempt, including a pending retry, is cancelled and no
            // callback fires.
            if (connected && gatt != null) {
                activeDisconnect = true;
                gatt.disconnect();
            } else {
                release();
                removeSelf();
            }
        }

        /**
         * Closes everything without callbacks.
         */
        void release() {
            // closed is set first so that anything still on the handler for this connection is
            // ignored.
            closed = true;
            connected = false;
            mMainHandler.removeCallbacks(connectTimeoutRunnable);
            mMainHandler.removeCallbacks(reConnectRunnable);
            clearOperations();
            closeGatt();
        }

        /**
         * Null when the service or the characteristic is missing; the UUID strings must parse, or
         * UUID.fromString throws.
         */
        BluetoothGattCharacteristic findCharacteristic(String uuidService, String uuidCharacteristic) {
            BluetoothGattService service = gatt.getService(UUID.fromString(uuidService));
            if (service == null) {
                return null;
            }
            return service.getCharacteristic(UUID.fromString(uuidCharacteristic));
        }

        /**
         * Does nothing while an op runs, after close, or with an empty queue; otherwise the oldest
         * op becomes current.
         */
        void nextOp() {
            if (closed || current != null || queue.isEmpty()) {
                return;
            }
            current = queue.poll();
            // Armed before start(): an op that fails inside start() calls opDone, which removes
            // the timer; armed afterwards, the timer would survive and fail the next op early.
            restartOperateTimeout();
            current.start();
        }

        /**
         * Removing first keeps a single timer per connection, timing from now.
         */
        void restartOperateTimeout() {
            mMainHandler.removeCallbacks(operateTimeoutRunnable);
            mMainHandler.postDelayed(operateTimeoutRunnable, mOperateTimeout);
        }

        /**
         * The running operation is over; the next one starts after the current callbacks.
         */
        void opDone(GattOp op) {
            // Ignores a call from an op that is no longer current, such as one already failed by
            // the timeout.
            if (current != op) {
                return;
            }
            current = null;
            mMainHandler.removeCallbacks(operateTimeoutRunnable);
            if (!closed) {
                // If a callback enqueues an op before this post runs, that op may already be
                // running; nextOp then sees current set and returns.
                mMainHandler.post(nextOpRunnable);
            }
        }

        /**
         * Whether a GATT answer belongs to this connection's live GATT client.
         */
        boolean isLive(BluetoothGatt g) {
            // Rejects answers from a client replaced by a retry or already closed, and any answer
            // after release.
            return !closed && g == gatt;
        }

        // GATT answers arrive on a binder thread; each is handled on the main thread.

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            // Only the event values are posted; the decision is made on the main thread.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleConnectionStateChange(g, status, newState);
                }
            });
        }

        /**
         * Before connected, every state change belongs to the current attempt: a successful
         * link-up starts service discovery and anything else fails the attempt. Once connected,
         * only a disconnect is acted on; no retry follows it.
         */
        void handleConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (!isLive(g)) {
                return;
            }
            BleLog.d(TAG, "onConnectionStateChange status " + status + " newState " + newState);
            if (!connected) {
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    connectStatus = status;
                    // The connect timeout keeps running through discovery, so a discovery answer
                    // that never comes also ends the attempt.
                    if (!g.discoverServices()) {
                        onAttemptFailed(BleException.other("discoverServices failed"));
                    }
                } else {
                    onAttemptFailed(BleException.gatt("connect", status));
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Marked closed first, so a failure callback below that enqueues new work is
                // refused at once.
                closed = true;
                connected = false;
                // Pending ops are collected before clearOperations empties the queue, so they can
                // still be failed below.
                List<GattOp> pending = new ArrayList<>();
                if (current != null) {
                    pending.add(current);
                }
                pending.addAll(queue);
                clearOperations();
                removeSelf();
                // gatt is nulled so answers for this client still in flight fail isLive.
                g.close();
                gatt = null;
                for (GattOp op : pending) {
                    op.fail(BleException.other("This device is disconnected!"));
                }
                // Comes after the failure callback of every pending op.
                callback.onDisConnected(activeDisconnect, bleDevice, g, status);
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Ignores a second discovery result on a link that is already connected.
                    if (!isLive(g) || connected) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        mMainHandler.removeCallbacks(connectTimeoutRunnable);
                        // Set before the callback so that operations enqueued from
                        // onConnectSuccess are accepted.
                        connected = true;
                        BleLog.d(TAG, "connected " + bleDevice.getMac());
                        callback.onConnectSuccess(bleDevice, g, connectStatus);
                    } else {
                        onAttemptFailed(BleException.gatt("discover services", status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, BluetoothGattCharacteristic characteristic,
                                          final int status) {
            // Only the UUID is read here and posted; the current op decides whether the answer is
            // its own.
            final UUID uuid = characteristic.getUuid();
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isLive(g) && current != null) {
                        current.onCharacteristicWrite(uuid, status);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // The value is copied on this thread so later changes to the characteristic's value
            // cannot reach the posted answer; the newer overload below copies the value it is
            // given the same way.
            handleRead(g, characteristic.getUuid(), copy(characteristic.getValue()), status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value,
                                         int status) {
            handleRead(g, characteristic.getUuid(), copy(value), status);
        }

        void handleRead(final BluetoothGatt g, final UUID uuid, final byte[] value, final int status) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isLive(g) && current != null) {
                        current.onCharacteristicRead(uuid, value, status);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
            // Both UUIDs are read on this thread; EnableOp matches on the characteristic and the
            // descriptor.
            final UUID characteristicUuid = descriptor.getCharacteristic().getUuid();
            final UUID descriptorUuid = descriptor.getUuid();
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isLive(g) && current != null) {
                        current.onDescriptorWrite(characteristicUuid, descriptorUuid, status);
                    }
                }
            });
        }

        @Override
        public void onMtuChanged(final BluetoothGatt g, final int mtu, final int status) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isLive(g) && current != null) {
                        // Only MtuOp handles this; an MTU answer arriving while another op is
                        // current is ignored by that op's empty default.
                        current.onMtuChanged(mtu, status);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            handleChanged(g, characteristic.getUuid(), copy(characteristic.getValue()));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic,
                                            byte[] value) {
            handleChanged(g, characteristic.getUuid(), copy(value));
        }

        /**
         * Not tied to the queue: values go to the registered listeners even while other operations
         * run.
         */
        void handleChanged(final BluetoothGatt g, final UUID uuid, final byte[] value) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isLive(g)) {
                        return;
                    }
                    // A listener is registered when its EnableOp starts, before the descriptor
                    // write is answered, so values can reach it before onNotifySuccess or
                    // onIndicateSuccess.
                    BleNotifyCallback notifyCallback = notifyCallbacks.get(uuid);
                    if (notifyCallback != null) {
                        notifyCallback.onCharacteristicChanged(value);
                    }
                    BleIndicateCallback indicateCallback = indicateCallbacks.get(uuid);
                    if (indicateCallback != null) {
                        indicateCallback.onCharacteristicChanged(value);
                    }
                }
            });
        }
    }

    /**
     * Null becomes an empty array, so read and change callbacks never get null data.
     */
    private static byte[] copy(byte[] value) {
        return value == null ? new byte[0] : Arrays.copyOf(value, value.length);
    }

    // ---------------------------------------------------------------------------- operations

    /**
     * One queued GATT operation. start() issues the GATT call; the answer comes to one of the
     * on... methods; the operation ends with conn.opDone(this) or finishWithFailure.
     */
    private abstract class GattOp {
        /**
         * Null when the op was made for a device with no connection; enqueue then fails it before
         * start() runs.
         */
        final Connection conn;

        GattOp(Connection conn) {
            this.conn = conn;
        }

        abstract String name();

        abstract void start();

        /**
         * Reports the failure to the operation's callback.
         */
        abstract void fail(BleException exception);

        /**
         * opDone comes first, so the slot is free and the timer removed before the callback runs;
         * for an op that is no longer current, opDone does nothing.
         */
        void finishWithFailure(BleException exception) {
            conn.opDone(this);
            fail(exception);
        }

        /**
         * Answers default to being ignored; each op overrides only the one it waits for.
         */
        void onCharacteristicWrite(UUID characteristicUuid, int status) {
        }

        void onCharacteristicRead(UUID characteristicUuid, byte[] value, int status) {
        }

        void onDescriptorWrite(UUID characteristicUuid, UUID descriptorUuid, int status) {
        }

        void onMtuChanged(int mtu, int status) {
        }
    }

    private class WriteOp extends GattOp {
        final String uuidService;
        final String uuidWrite;
        final List<byte[]> packets;
        final BleWriteCallback callback;
        /**
         * Looked up in start(), so a missing characteristic only shows when the op reaches the
         * front of the queue.
         */
        BluetoothGattCharacteristic characteristic;
        /**
         * Index of the packet being written, which is also the number of packets already
         * confirmed.
         */
        int index = 0;

        WriteOp(Connection conn, String uuidService, String uuidWrite, List<byte[]> packets, BleWriteCallback callback) {
            super(conn);
            this.uuidService = uuidService;
            this.uuidWrite = uuidWrite;
            this.packets = packets;
            this.callback = callback;
        }

        @Override
        String name() {
            return "write";
        }

        @Override
        void start() {
            // Either write property is enough; the characteristic's current write type is used
            // unchanged.
            characteristic = conn.findCharacteristic(uuidService, uuidWrite);
            if (characteristic == null || (characteristic.getProperties()
                    & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
                finishWithFailure(BleException.other("this characteristic not support write!"));
                return;
            }
            writePacket();
        }

        void writePacket() {
            characteristic.setValue(packets.get(index));
            // A write the stack refuses to issue fails the whole op; later packets are not sent.
            if (!conn.gatt.writeCharacteristic(characteristic)) {
                finishWithFailure(BleException.other("gatt writeCharacteristic fail"));
            }
        }

        @Override
        void onCharacteristicWrite(UUID characteristicUuid, int status) {
            // An answer for another characteristic is ignored; the op keeps waiting under its
            // timeout.
            if (!characteristicUuid.equals(characteristic.getUuid())) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                finishWithFailure(BleException.gatt("write", status));
                return;
            }
            // Example with 3 packets: the first answer makes index 1, reports onWriteSuccess(1, 3,
            // ...) and sends packet 2; the third answer makes index 3, calls opDone and reports
            // onWriteSuccess(3, 3, ...).
            byte[] justWrite = packets.get(index);
            index++;
            int total = packets.size();
            if (index < total) {
                // Re-armed for every packet, so the timeout bounds each packet rather than the
                // whole write.
                conn.restartOperateTimeout();
                callback.onWriteSuccess(index, total, justWrite);
                // The callback may have ended this op, for example by calling destroy, so the next
                // packet is written only while the op is still current.
                if (conn.current == this) {
                    writePacket();
                }
            } else {
                // opDone comes before the last success callback, so the next op is already due
                // when the caller sees completion.
                conn.opDone(this);
                callback.onWriteSuccess(index, total, justWrite);
            }
        }

        @Override
        void fail(BleException exception) {
            callback.onWriteFailure(exception);
        }
    }

    private class ReadOp extends GattOp {
        final String uuidService;
        final String uuidRead;
        final BleReadCallback callback;
        BluetoothGattCharacteristic characteristic;

        ReadOp(Connection conn, String uuidService, String uuidRead, BleReadCallback callback) {
            super(conn);
            this.uuidService = uuidService;
            this.uuidRead = uuidRead;
            this.callback = callback;
        }

        @Override
        String name() {
            return "read";
        }

        @Override
        void start() {
            // A missing characteristic or one without the read property fails before any GATT
            // call.
            characteristic = conn.findCharacteristic(uuidService, uuidRead);
            if (characteristic == null
                    || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
                finishWithFailure(BleException.other("this characteristic not support read!"));
                return;
            }
            if (!conn.gatt.readCharacteristic(characteristic)) {
                finishWithFailure(BleException.other("gatt readCharacteristic fail"));
            }
        }

        @Override
        void onCharacteristicRead(UUID characteristicUuid, byte[] value, int status) {
            // An answer for another characteristic is ignored; the op keeps waiting under its
            // timeout.
            if (!characteristicUuid.equals(characteristic.getUuid())) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                finishWithFailure(BleException.gatt("read", status));
                return;
            }
            // opDone comes before onReadSuccess, the same order as the other operations.
            conn.opDone(this);
            callback.onReadSuccess(value);
        }

        @Override
        void fail(BleException exception) {
            callback.onReadFailure(exception);
        }
    }

    /**
     * Switches notification or indication on: registers the characteristic locally and writes
     * its CCCD (0x2902).
     */
    private class EnableOp extends GattOp {
        final String uuidService;
        final String uuidCharacteristic;
        final boolean indicate;
        final BleNotifyCallback notifyCallback;
        final BleIndicateCallback indicateCallback;
        BluetoothGattCharacteristic characteristic;

        EnableOp(Connection conn, String uuidService, String uuidCharacteristic, boolean indicate,
                 BleNotifyCallback notifyCallback, BleIndicateCallback indicateCallback) {
            super(conn);
            this.uuidService = uuidService;
            this.uuidCharacteristic = uuidCharacteristic;
            this.indicate = indicate;
            this.notifyCallback = notifyCallback;
            this.indicateCallback = indicateCallback;
        }

        @Override
        String name() {
            return indicate ? "indicate" : "notify";
        }

        @Override
        void start() {
            characteristic = conn.findCharacteristic(uuidService, uuidCharacteristic);
            int property = indicate ? BluetoothGattCharacteristic.PROPERTY_INDICATE
                    : BluetoothGattCharacteristic.PROPERTY_NOTIFY;
            if (characteristic == null || (characteristic.getProperties() & property) == 0) {
                finishWithFailure(BleException.other("this characteristic not support " + name() + "!"));
                return;
            }
            // Registered before the descriptor write, so values the device sends early are already
            // delivered.
            if (indicate) {
                conn.indicateCallbacks.put(characteristic.getUuid(), indicateCallback);
            } else {
                conn.notifyCallbacks.put(characteristic.getUuid(), notifyCallback);
            }
            // Enables delivery locally; the descriptor write below tells the device to send.
            if (!conn.gatt.setCharacteristicNotification(characteristic, true)) {
                finishWithFailure(BleException.other("gatt setCharacteristicNotification fail"));
                return;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor == null) {
                finishWithFailure(BleException.other("the characteristic has no descriptor 0x2902"));
                return;
            }
            // The CCCD value is chosen by the indicate flag.
            descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!conn.gatt.writeDescriptor(descriptor)) {
                finishWithFailure(BleException.other("gatt writeDescriptor fail"));
            }
        }

        @Override
        void onDescriptorWrite(UUID characteristicUuid, UUID descriptorUuid, int status) {
            // Answers for other characteristics or descriptors are ignored; the op keeps waiting
            // under its timeout.
            if (!characteristicUuid.equals(characteristic.getUuid())
                    || !CLIENT_CHARACTERISTIC_CONFIG.equals(descriptorUuid)) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                finishWithFailure(BleException.gatt(name(), status));
                return;
            }
            conn.opDone(this);
            if (indicate) {
                indicateCallback.onIndicateSuccess();
            } else {
                notifyCallback.onNotifySuccess();
            }
        }

        @Override
        void fail(BleException exception) {
            // The listener is removed only while it is still this op's, so a failure never
            // unregisters a newer listener for the same characteristic; characteristic is null
            // when start() never found it, and conn is null for an op refused by enqueue.
            if (indicate) {
                if (characteristic != null && conn != null
                        && conn.indicateCallbacks.get(characteristic.getUuid()) == indicateCallback) {
                    conn.indicateCallbacks.remove(characteristic.getUuid());
                }
                indicateCallback.onIndicateFailure(exception);
            } else {
                if (characteristic != null && conn != null
                        && conn.notifyCallbacks.get(characteristic.getUuid()) == notifyCallback) {
                    conn.notifyCallbacks.remove(characteristic.getUuid());
                }
                notifyCallback.onNotifyFailure(exception);
            }
        }
    }

    private class MtuOp extends GattOp {
        final int mtu;
        final BleMtuChangedCallback callback;

        MtuOp(Connection conn, int mtu, BleMtuChangedCallback callback) {
            super(conn);
            this.mtu = mtu;
            this.callback = callback;
        }

        @Override
        String name() {
            return "set mtu";
        }

        @Override
        void start() {
            // requestMtu exists only from API 21, so older releases fail at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                finishWithFailure(BleException.other("API level lower than 21"));
                return;
            }
            // A request the stack refuses to issue fails the op; otherwise the answer arrives in
            // onMtuChanged.
            if (!conn.gatt.requestMtu(mtu)) {
                finishWithFailure(BleException.other("gatt requestMtu fail"));
            }
        }

        /**
         * Reports the MTU from the stack's answer, which can differ from the one requested.
         */
        @Override
        void onMtuChanged(int mtu, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                finishWithFailure(BleException.gatt(name(), status));
                return;
            }
            conn.opDone(this);
            callback.onMtuChanged(mtu);
        }

        @Override
        void fail(BleException exception) {
            callback.onSetMTUFailure(exception);
        }
    }
}
