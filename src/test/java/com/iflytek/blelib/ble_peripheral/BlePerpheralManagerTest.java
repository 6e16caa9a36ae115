/*
 * Checks that BlePerpheralManager sends a long notification as a header value followed by chunks,
 * each on the notify characteristic. The test reads the GATT server from the manager's private
 * field and plays the Bluetooth stack itself by calling the server callback's onNotificationSent.
 * sent polls the characteristic's value while advancing the shadow clock.
 */
package com.iflytek.blelib.ble_peripheral;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGattServer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The peripheral side's notifications: a long text goes out one chunk at a time, each after the last was sent. */
@RunWith(RobolectricTestRunner.class)
public class BlePerpheralManagerTest {

    private static final String SERVICE = "0000ffe3-0000-1000-8000-00805f9b34fb";
    private static final String WRITE = "0000ffe1-0000-1000-8000-00805f9b34fb";
    private static final String NOTIFY = "0000ffe2-0000-1000-8000-00805f9b34fb";

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @Test
    public void aLongNotificationWaitsForEachChunkToBeSent() throws Exception {
        BlePerpheralManager manager = BlePerpheralManager.getInstance();
        manager.addBluetoothGattService(RuntimeEnvironment.getApplication(), "MF15", null, SERVICE, WRITE, NOTIFY, "");
        // The server is read from the manager's private field, since it is not exposed otherwise.
        BluetoothGattServer server = ReflectionHelpers.getField(manager, "mBluetoothGattServer");
        ShadowBluetoothGattServer shadow = shadowOf(server);
        // The server holds one service, read at index 0, and the notify characteristic is taken
        // from it.
        BluetoothGattCharacteristic notify = server.getServices().get(0).getCharacteristic(UUID.fromString(NOTIFY));
        BluetoothDevice phone = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");

        // The 40-byte text splits into chunks of 16, 16 and 8 bytes, so the header reads "40,3".
        manager.notifyCharacteristic(phone, "{\"code\":3,\"data\":\"bound to the account\"}");
        assertEquals("40,3", sent(notify, null));
        // Reporting the header as sent is followed by the first chunk: a four-character prefix and
        // then the text's first 16 bytes.
        shadow.getGattServerCallback().onNotificationSent(phone, BluetoothGatt.GATT_SUCCESS);
        assertEquals("1000{\"code\":3,\"data\"", sent(notify, "40,3"));
        manager.destroy();
    }

    /** Waits until the characteristic holds a value other than the one before, and gives it. */
    private static String sent(BluetoothGattCharacteristic notify, String before) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        String value = before;
        while (System.currentTimeMillis() < end && (value == null || value.equals(before))) {
            // Advancing the shadow clock by 60 ms each round lets delayed posts run, since the
            // value may be set after a delay.
            ShadowSystemClock.advanceBy(Duration.ofMillis(60));
            Thread.sleep(20);
            value = notify.getValue() == null ? null : new String(notify.getValue(), StandardCharsets.UTF_8);
        }
        Thread.sleep(100);
        // After the change, another 100 ms pass and the value is read again rather than returning
        // the one seen. A chunk sent without waiting for the callback would therefore replace
        // "40,3" and fail the first assertion.
        return new String(notify.getValue(), StandardCharsets.UTF_8);
    }
}
