/*
 * Runs BlueToothManager against Robolectric's shadow Bluetooth, with the test playing the speaker
 * through the shadow socket's streams: it reads what the phone writes and feeds it replies. The
 * listener records each callback as a string in events, and once the connection reports success it
 * sends the request, as a setup screen would. The test waits on events through await, which runs
 * the main looper. The expected order is the connection, the send success, then one message per
 * reply line.
 */
package com.iflytek.morfeicommon.device.bluetooth;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Wi-Fi setup over classic Bluetooth, the fallback when BLE finds no speaker: one JSON line out, JSON lines back. */
@RunWith(RobolectricTestRunner.class)
public class BlueToothManagerTest {

    /**
     * Synchronized because listener callbacks can arrive on other threads while await polls the
     * list from the test thread.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @Test
    public void requestGoesOutAsOneLineAndEachReplyLineComesBack() throws Exception {
        Phone.bindServices();
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // The shadow adapter is enabled here so the manager finds Bluetooth switched on.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice speaker = adapter.getRemoteDevice("AA:BB:CC:00:00:09");
        // the RFCOMM socket the phone will open to the speaker
        BluetoothSocket socket = speaker.createRfcommSocketToServiceRecord(UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66"));
        // Bytes written to speakerSays are what the phone reads from the socket; speakerHears
        // yields what the phone writes to it.
        OutputStream speakerSays = shadowOf(socket).getInputStreamFeeder();
        InputStream speakerHears = shadowOf(socket).getOutputStreamSink();

        BlueToothManager manager = BlueToothManager.getInstance(app);
        String request = "{\"code\":1,\"data\":{\"uid\":\"u1001\",\"ssid\":\"家里的网络\",\"password\":\"pw\"}}";
        manager.setBlueToothListener(new BlueToothListener() {
            @Override
            public void onState(int state) {
            }

            @Override
            public void onScanFound(String name, String address, int bond) {
            }

            @Override
            public void onScanFinish() {
            }

            @Override
            public void onConnection(int state, String name, String address) {
                events.add("connection " + state);
                // as the setup screen does once connected
                if (state == BlueToothConstant.STATE_DEVICE_CONNECT_SUCCESS) {
                    manager.sendMessage(request, true);
                }
            }

            @Override
            public void onSend(int state) {
                events.add("send " + state);
            }

            @Override
            public void onMessage(String data) {
                events.add("message " + data);
            }
        });
        manager.setIsReConnectAndSend(true, true);
        manager.startService();
        manager.connect(speaker.getAddress());
        // Waits up to 10 s. This await returns quietly on timeout, so a send that never happens
        // shows up as a failed assertion further down instead.
        await(() -> events.contains("send " + BlueToothConstant.STATE_SEND_SUCCESS));

        ByteArrayOutputStream heard = new ByteArrayOutputStream();
        // Reads one byte at a time until a newline arrives, since read() blocks until the phone
        // has written more; the whole request must come before that line end.
        while (!heard.toString("UTF-8").endsWith("\n")) {
            heard.write(speakerHears.read());
        }
        // The phone is expected to end the request with CRLF.
        assertEquals(request + "\r\n", heard.toString("UTF-8"));

        // Two replies go in one write, the first ended by CRLF and the second by a bare LF. The
        // assertion below checks that both endings split lines and that no CR is left in a
        // message.
        speakerSays.write("{\"code\":2,\"data\":{}}\r\n{\"code\":0,\"data\":{\"ip\":\"192.0.2.9\"}}\n".getBytes(StandardCharsets.UTF_8));
        speakerSays.flush();
        // Four events: the connection, the send and the two messages.
        await(() -> events.size() >= 4);
        // The whole list is compared, so any extra callback, such as a second connection state,
        // fails the test.
        assertEquals(Arrays.asList("connection 8", "send 16", "message {\"code\":2,\"data\":{}}",
                "message {\"code\":0,\"data\":{\"ip\":\"192.0.2.9\"}}"), events);
        manager.destory();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Returns when done or after 10 s; unlike MorfeiManagerTest.await, it does not throw on
        // timeout and leaves the failure to the assertions.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
