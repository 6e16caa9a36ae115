/*
 * Drives the app's Bluetooth screen for one speaker from start to finish on a simulated phone. It
 * scans, connects to a listed device, renames the speaker, ignores a push about another device and
 * then disconnects. Each action is a scripted phone step. Each result is checked twice: in the
 * state the speaker reported to the cloud, and in the text the screen shows. The settle property
 * holds for this one test and is cleared in a finally block, so later tests wait as usual.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.bluetoothconnection;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.morfeiclient.speechcontrol.morfei.MfScreenActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragmentTest.reported;
import static com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragmentTest.text;
import static com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragmentTest.withSpeaker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The speaker's own Bluetooth: commands go to the cloud, the speaker's answers come back as pushes. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectionActivityTest {

    @BeforeClass
    public static void services() throws Exception {
        // This runs once for the class, and every test then builds its phone and speaker on these
        // shared services.
        Phone.startServices();
    }

    @Test
    public void scanConnectRenameAndDisconnect() throws Exception {
        // the refresh icon spins until a scan finishes: the phone's looper is never quiet then, so each step waits
        // only this long
        System.setProperty("phone.settle", "4000");
        try {
            // The finally below runs even when an assertion fails, so a failed run does not leave
            // the shorter wait set for other test classes in the same JVM.
            run();
        } finally {
            System.clearProperty("phone.settle");
        }
    }

    private void run() throws Exception {
        Phone phone = withSpeaker("13900003001", "MF15T3001");
        phone.step("click mTv_morFeiCard");
        phone.step("click mLin_BluetoothConnect");
        phone.step("wait 1000");
        String list = phone.show();
        // The chained indexOf checks fix an order: the paired heading, then Phone-A, then the
        // available heading, then Tablet-B. This puts the paired device in the paired section and
        // the scanned one in the available section.
        assertTrue(list, list.indexOf("已配对设备") < list.indexOf("Phone-A")
                && list.indexOf("Phone-A") < list.indexOf("可用设备") && list.indexOf("可用设备") < list.indexOf("Tablet-B"));

        phone.step("click Tablet-B");
        phone.step("wait 500");
        // The connection is confirmed by the address the speaker reported under
        // bluetoothConnection, not only by the "已连接" line shown under the device name.
        assertEquals("88:28:B3:40:50:60", reported("MF15T3001").getAsJsonObject("bluetoothConnection").get("id").getAsString());
        assertTrue(phone.show().contains("Tablet-B\n  已连接"));

        phone.step("click mLin_reviseName");
        phone.step("type et_name 客厅音箱");
        phone.step("click btn_yes");
        phone.step("wait 500");
        assertEquals("客厅音箱", reported("MF15T3001").get("bluetoothName").getAsString());
        assertEquals("客厅音箱", text(phone, "mTv_btName"));

        // a push about another speaker changes nothing here
        JsonObject other = JsonParser.parseString("{\"did\":\"MF15OTHER\",\"service\":{\"name\":\"bluetoothScan\","
                + "\"progress\":{\"bluetoothScan\":{\"id\":\"00:11\",\"name\":\"Stranger\",\"bond\":0,\"connect\":0}}}}")
                .getAsJsonObject();
        // The entry goes into a devices array pushed to this account's number, but its did is not
        // this speaker's. The one-second wait lets the push arrive before the screen is searched
        // for the stranger's name.
        JsonArray devices = new JsonArray();
        devices.add(other);
        JsonObject push = new JsonObject();
        push.add("devices", devices);
        Phone.cloud.push("13900003001", push);
        phone.step("wait 1000");
        assertFalse(phone.show().contains("Stranger"));

        phone.step("click iv_title_left");
        // Going back from the Bluetooth screen lands on the speaker's detail screen, whose
        // Bluetooth line now names the connected device.
        assertEquals(MfScreenActivity.class.getName(), phone.current());
        assertEquals("Tablet-B", text(phone, "mTv_amsBlueToothName"));

        phone.step("click mLin_BluetoothConnect");
        phone.step("wait 1000");
        phone.step("click Tablet-B");
        // Clicking a device that is already connected asks to cancel the connection instead of
        // connecting again. Confirming removes bluetoothConnection from the reported state.
        assertTrue(phone.show().contains("取消蓝牙连接"));
        phone.step("click btn_yes");
        phone.step("wait 500");
        assertFalse(reported("MF15T3001").has("bluetoothConnection"));
        assertFalse(phone.show().contains("Tablet-B\n  已连接"));
    }
}
