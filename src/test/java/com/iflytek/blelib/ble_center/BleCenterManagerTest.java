/*
 * Drives BleCenterManager from a scan to a written request against a simulated speaker, then feeds
 * framed replies into the phone's GATT callback and checks which replies reach the listener. The
 * speaker advertises, and when the manager connects, the connection interceptor builds its GATT
 * service and keeps the gatt and the phone's callback in fields. send later calls that callback
 * directly, as if the speaker had indicated. The listener logs every callback as a string in
 * events, so the assertions read positions in that list. Each test relies on init in
 * speakerInRange before it and destroy in tearDown after it, since the manager comes from
 * getInstance.
 */
package com.iflytek.blelib.ble_center;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.iflytek.blelib.ble_center.data.BleDevice;
import com.iflytek.blelib.util.BleUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The framing of the speaker's BLE replies as BleCenterManager delivers them to the setup screen: each reply once and
 * whole, a chunk out of sequence fails it (the scan, connect and request of a bind: NetworkConfigurationTest). The
 * speaker here sends any framing the test gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class BleCenterManagerTest {

    /**
     * SERVICE is the UUID the manager is initialised with and the one the served GATT service
     * carries; WRITE takes the request, and NOTIFY carries the replies.
     */
    private static final String SERVICE = "0000ffe3-0000-1000-8000-00805f9b34fb";
    private static final String WRITE = "0000ffe1-0000-1000-8000-00805f9b34fb";
    private static final String NOTIFY = "0000ffe2-0000-1000-8000-00805f9b34fb";
    /**
     * The standard client characteristic configuration descriptor; the reply characteristic
     * carries it so that indication can be switched on.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Sent as UTF-8 bytes, so the non-ASCII SSID makes the byte count larger than the character
     * count.
     */
    private static final String REQUEST = "{\"code\":1,\"data\":{\"uid\":\"u1001\",\"ssid\":\"家里的网络\",\"password\":\"pw-12345678\",\"ip\":\"\"}}";

    /**
     * Callbacks append to this list and the test's polling loops read it; the synchronized wrapper
     * guards it if those run on different threads.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private BluetoothGattCallback phoneSide;
    /**
     * The speaker's indicate characteristic, passed with every packet to the phone's
     * onCharacteristicChanged.
     */
    private BluetoothGattCharacteristic reply;

    /** The listener as the setup screen writes it: on connect, indication on and the request written at once. */
    private final BleCenterListener screen = new BleCenterListener() {
        @Override
        public void onScanning(BleDevice device) {
            events.add("found " + device.getName());
            // Scanning stops before the connect, so the first device reported is the one
            // connected.
            BleCenterManager.getInstance().bleStopScan();
            BleCenterManager.getInstance().connect(device);
        }

        @Override
        public void onConnectSuccess(BleDevice device, BluetoothGatt g, int status) {
            events.add("connected");
            // Indication is requested and then the request is written at once, without waiting for
            // onIndicateSuccess.
            BleCenterManager.getInstance().bleIndicate(device, SERVICE, NOTIFY);
            BleCenterManager.getInstance().bleWrite(device, SERVICE, WRITE, REQUEST.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public void onIndicateSuccess() {
            events.add("indicating");
        }

        @Override
        public void onWriteSuccess() {
            events.add("written");
        }

        @Override
        public void onWriteFailure(int code, String description) {
            events.add("write failed " + description);
        }

        @Override
        public void onNotifyData(String data) {
            events.add("reply " + data);
        }

        @Override
        public void onNotifyFail(int code, String description) {
            // Only the code is logged, so assertions match text such as "reply failed 103"
            // whatever the description is.
            events.add("reply failed " + code);
        }
    };

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @Before
    public void speakerInRange() {
        Phone.bindServices();
        Application app = RuntimeEnvironment.getApplication();
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // The adapter is turned on before init and before any scan starts.
        shadowOf(adapter).setEnabled(true);
        // The name matches the one advertise puts in the scan record, and screen receives every
        // callback.
        BleCenterManager.getInstance().init(app, 0, SERVICE, "morfei1.5", screen);
    }

    @After
    public void tearDown() throws Exception {
        BleCenterManager.getInstance().destroy();
        // Runs whatever destroy posted to the main looper before the next test's init.
        idle();
    }

    @Test
    public void framingRules() throws Exception {
        // Only this speaker advertises, so onScanning fires for it and the listener's connect
        // follows.
        advertise(speaker("AA:BB:CC:00:00:03"));
        BleCenterManager.getInstance().startScan();
        // Once the write has succeeded, the four setup events (found, connected, indicating,
        // written) fill indexes 0 to 3, so replies start at 4.
        await(() -> events.contains("written"));

        // progress, then the result: each framed reply is delivered once, whole
        indicate("{\"code\":2,\"data\":{}}");
        indicate("{\"code\":0,\"data\":{\"ip\":\"192.0.2.7\"}}");
        // await returns at its timeout without failing, so a missing reply shows up as an index
        // error or a mismatch in the asserts below.
        await(() -> events.size() > 5);
        assertEquals("reply {\"code\":2,\"data\":{}}", events.get(4));
        assertEquals("reply {\"code\":0,\"data\":{\"ip\":\"192.0.2.7\"}}", events.get(5));

        // a chunk out of sequence fails the reply
        List<byte[]> packets = new ArrayList<>(BleUtil.splitByte("{\"code\":0,\"data\":{\"a\":\"0123456789\"}}".getBytes("UTF-8"), 16));
        // splitByte puts the "len,count" header first and then the chunks. 36 bytes in 16-byte
        // chunks make 16, 16 and 4, so removing index 2 drops the second chunk and the third
        // follows the first directly.
        packets.remove(2);
        for (byte[] packet : packets) {
            send(packet);
        }
        await(() -> events.size() > 6);
        // The broken sequence yields one failure event with code 103 and no partial reply.
        assertEquals("reply failed 103", events.get(6));

        // the next reply, of a single chunk, still arrives whole
        indicate("{\"code\":2}");
        await(() -> events.size() > 7);
        // Exactly two events follow index 5. The broken reply's leftovers add nothing and do not
        // spoil the 10-byte reply {"code":2}, which fits in one chunk.
        assertEquals("[reply failed 103, reply {\"code\":2}]", events.subList(6, events.size()).toString());
    }

    // ---------------------------------------------------------------------------------- the speaker

    /** A speaker in range; when the phone connects, it serves the setup GATT service. */
    private BluetoothDevice speaker(String mac) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        // The interceptor runs serve when the phone opens a GATT connection to this device.
        shadowOf(device).setGattConnectionInterceptor(this::serve);
        return device;
    }

    /** An advertisement in range of the phone's scanner, with the setup service's UUID. */
    private void advertise(BluetoothDevice device) throws Exception {
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        // The fixed leading entries of the advertisement, before the name entry built below.
        ad.write(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xe3, (byte) 0xff});
        byte[] nameBytes = "morfei1.5".getBytes(StandardCharsets.US_ASCII);
        // An entry's length counts the type byte plus the data, so the 9 name bytes give 10.
        ad.write(nameBytes.length + 1);
        ad.write(0x09);
        ad.write(nameBytes);
        ScanRecord record = ScanRecord.parseFromBytes(ad.toByteArray());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, record, -50, 0L));
    }

    /** The speaker's GATT server: write ffe1, read/indicate ffe2 with its CCCD, under service ffe3. */
    private void serve(BluetoothGatt g) {
        // Kept so that send passes the gatt the manager opened back into its own callback.
        gatt = g;
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(WRITE),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        reply = new BluetoothGattCharacteristic(UUID.fromString(NOTIFY), BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ);
        // The descriptor is writable so the manager can write to it when it enables indication.
        reply.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(reply);
        shadowOf(g).addDiscoverableService(service);
        // Lets the shadow accept enabling notification on the reply characteristic.
        shadowOf(g).allowCharacteristicNotification(reply);
        // The manager's own callback; send calls it directly, with no radio in between.
        phoneSide = shadowOf(g).getGattCallback();
        // The connection is reported last, after the service is discoverable, so a discovery
        // started on connect already finds it.
        shadowOf(g).notifyConnection(g.getDevice().getAddress());
    }

    /** The speaker indicates a reply framed as the setup protocol frames it: "len,count", then numbered chunks. */
    private void indicate(String json) throws Exception {
        // For example, {"code":2,"data":{}} is 20 bytes, so it goes out as the header and then
        // chunks of 16 and 4 bytes.
        for (byte[] packet : BleUtil.splitByte(json.getBytes("UTF-8"), 16)) {
            send(packet);
        }
    }

    private void send(byte[] packet) throws Exception {
        phoneSide.onCharacteristicChanged(gatt, reply, packet);
        // Idling after each packet lets the manager handle it on the main looper before the next
        // one arrives, which keeps the packets in order.
        idle();
    }

    private static void idle() throws InterruptedException {
        // Five idle passes with short sleeps between them let work that other threads post in the
        // meantime still reach the main looper.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 5 s and returns silently on timeout; the caller's assertions report any
        // failure.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
