/*
 * Stand-in for the speaker ("morfei1.5") in network-configuration mode, on Robolectric's Bluetooth. It advertises
 * over BLE with its name, service ffe3 and its serial number as the service data; accepts one GATT client; takes the
 * phone's JSON requests written to ffe1 (in packets, until they parse); joins the Wi-Fi it is given if the home has
 * that network with that password; and answers with indications on ffe2, framed by itself in the form the app's
 * BleCenterManager reassembles: a packet "length,count", then packets of a 4-digit sequence number (1000, 1001,
 * ...) and 16 bytes of the JSON {"code":0,"data":{identity}} or {"code":error,"data":{}}. The bind result the phone
 * writes back (code 3, 20014, 20015) is kept in bindResults. Once on a network it reports it to the cloud stand-in.
 */
package phone;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.robolectric.Shadows.shadowOf;

public class Speaker {

    static final UUID SERVICE = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    static final UUID INDICATE = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String did;
    public final String sn;
    public final String mac;
    public final String productKey = "morfeispk15";
    private final String secret;
    private final Map<String, String> networks;
    /** When not 0, the speaker answers every request with this code instead of joining the Wi-Fi. */
    public int failure;
    /** The requests the phone wrote, oldest first. */
    public final List<JSONObject> requests = new ArrayList<>();
    /** The bind results the phone wrote back after its cloud step, oldest first. */
    public final List<Integer> bindResults = new ArrayList<>();
    /** The network the speaker has joined, or null. */
    public String joined;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private boolean indicating;

    /** A speaker that can join the networks given (SSID to password), e.g. the phone's home Wi-Fi. */
    public Speaker(String did, String sn, String mac, Map<String, String> networks) {
        this.did = did;
        this.sn = sn;
        this.mac = mac;
        this.secret = "secret-" + sn;
        this.networks = networks;
    }

    /**
     * Switches the speaker on in network-configuration mode: it advertises and takes connections. It is then the only
     * speaker the phone's adapter sees advertising.
     */
    public void powerOn() throws ReflectiveOperationException {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        Field advertising = ShadowBluetoothLeScanner.class.getDeclaredField("scanResults");
        advertising.setAccessible(true);
        ((Set<?>) advertising.get(shadowOf(adapter.getBluetoothLeScanner()))).clear();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName("morfei1.5");
        shadowOf(device).setGattConnectionInterceptor(this::connected);
        byte[] name = "morfei1.5".getBytes(StandardCharsets.US_ASCII);
        byte[] serial = sn.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xe3, (byte) 0xff}, 0, 7);
        ad.write(name.length + 1);
        ad.write(0x09);
        ad.write(name, 0, name.length);
        ad.write(serial.length + 3);
        ad.write(new byte[]{0x16, (byte) 0xe3, (byte) 0xff}, 0, 3);
        ad.write(serial, 0, serial.length);
        ScanRecord record = ScanRecord.parseFromBytes(ad.toByteArray());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, record, -50, SystemClock.elapsedRealtimeNanos()));
    }

    /** A phone opened a GATT connection: offer the service and pass the link's events through. */
    private void connected(BluetoothGatt gatt) {
        ShadowBluetoothGatt link = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic indicate = new BluetoothGattCharacteristic(INDICATE,
                BluetoothGattCharacteristic.PROPERTY_INDICATE | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        indicate.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(indicate);
        link.addDiscoverableService(service);
        link.allowCharacteristicNotification(indicate);
        BluetoothGattCallback phone = link.getGattCallback();
        link.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                indicating = descriptor.getUuid().equals(CCCD) && descriptor.getValue()[0] != 0;
                phone.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] packet = c.getValue();
                phone.onCharacteristicWrite(g, c, status);
                if (c.getUuid().equals(WRITE)) {
                    received(packet, phone, g, indicate);
                }
            }
        });
        gatt.connect();
    }

    /** A packet on ffe1: once the bytes so far parse, they are one request. */
    private void received(byte[] packet, BluetoothGattCallback phone, BluetoothGatt gatt,
                          BluetoothGattCharacteristic indicate) {
        incoming.write(packet, 0, packet.length);
        JSONObject request;
        try {
            request = new JSONObject(new String(incoming.toByteArray(), StandardCharsets.UTF_8));
        } catch (JSONException notYet) {
            return;
        }
        incoming.reset();
        requests.add(request);
        int code = request.optInt("code");
        if (code != 1 && code != 2) {
            bindResults.add(code);
            return;
        }
        JSONObject reply = answer(code, request.optJSONObject("data"));
        handler.postDelayed(() -> indicate(reply, phone, gatt, indicate), 500);
    }

    /** Joins the Wi-Fi asked for and tells who it is, or says why not. */
    private JSONObject answer(int code, JSONObject data) {
        try {
            String ssid = data.optString("ssid");
            if (failure != 0 || !data.optString("password").equals(networks.get(ssid))) {
                return new JSONObject().put("code", failure != 0 ? failure : 30002).put("data", new JSONObject());
            }
            joined = ssid;
            JsonObject state = new JsonObject();
            state.addProperty("connectivity", 1);
            state.addProperty("wifiName", ssid);
            state.addProperty("bluetoothMac", mac);
            Phone.cloud.report(did, state);
            JSONObject me = new JSONObject();
            if (code == 1) {
                long timestamp = System.currentTimeMillis();
                me.put("ssid", ssid).put("mac", mac).put("ip", "192.168.1.50").put("ro.serialno", sn)
                        .put("ro.iflytek.product_key", productKey).put("ro.iflytek.device_id", did)
                        .put("sign_method", "hmac_sha1").put("type", "SN").put("timestamp", timestamp)
                        .put("sign", sign("device_name" + sn + "device_id" + did + "timestamp" + timestamp
                                + "product_key" + productKey));
            }
            return new JSONObject().put("code", 0).put("data", me);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String sign(String text) {
        try {
            Mac hmac = Mac.getInstance("HmacSHA1");
            hmac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hmac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends the reply as indications on ffe2, framed; nothing goes out unless the phone switched them on. */
    private void indicate(JSONObject reply, BluetoothGattCallback phone, BluetoothGatt gatt,
                          BluetoothGattCharacteristic indicate) {
        if (!indicating) {
            return;
        }
        for (byte[] packet : frames(reply.toString().getBytes(StandardCharsets.UTF_8))) {
            phone.onCharacteristicChanged(gatt, indicate, packet);
        }
    }

    /**
     * The speaker's framing of a reply: a packet "length,count" (bytes of the reply, packets to come), then each
     * 16 bytes of it after their 4-digit sequence number, 1000 first.
     */
    static List<byte[]> frames(byte[] reply) {
        List<byte[]> packets = new ArrayList<>();
        int count = (reply.length + 15) / 16;
        packets.add((reply.length + "," + count).getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < count; i++) {
            byte[] piece = Arrays.copyOfRange(reply, i * 16, Math.min(reply.length, i * 16 + 16));
            byte[] packet = new byte[4 + piece.length];
            System.arraycopy(String.valueOf(1000 + i).getBytes(StandardCharsets.US_ASCII), 0, packet, 0, 4);
            System.arraycopy(piece, 0, packet, 4, piece.length);
            packets.add(packet);
        }
        return packets;
    }
}
