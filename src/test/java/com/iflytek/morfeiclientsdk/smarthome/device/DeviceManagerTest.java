package com.iflytek.morfeiclientsdk.smarthome.device;

import com.iflytek.morfeiclient.util.GeneralUtil;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.MorfeiManagerTest.Outcome;
import com.iflytek.morfeicommon.MorfeiConstant;
import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A speaker bound after Wi-Fi setup, commanded, and shown with its state on the home query of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @Before
    public void system() {
        Phone.bindServices();
    }

    /** The app keeps its preferences for the process; the next test starts with no account on the phone. */
    @After
    public void noAccount() {
        Phone.forgetAccount();
    }

    @Test
    public void boundSpeakerIsCommandedAndItsStateReachesTheHomeQuery() throws Exception {
        Phone.cloud.addAccount("13900000206", "secret206");
        Outcome login = new Outcome();
        MorfeiManager.login("13900000206", "secret206", login);
        login.success();

        // the identity the speaker reports over BLE at the end of Wi-Fi setup
        JSONObject speaker = new JSONObject().put("type", "SN").put("ro.iflytek.product_key", "morfeispk15")
                .put("ro.serialno", "SN000206").put("ro.iflytek.device_id", "d000206").put("sign", "00")
                .put("timestamp", 1700000000000L).put("sign_method", "hmac_sha1");
        Outcome owner = new Outcome();
        MorfeiManager.checkDeviceBind(speaker, owner);
        assertEquals(Integer.valueOf(10012), owner.failure());
        Outcome bound = new Outcome();
        MorfeiManager.bindDevice(speaker, bound);
        assertEquals("d000206", ((DeviceDetailAndStateInfo) bound.success()).getDid());

        Outcome command = new Outcome();
        MorfeiManager.deviceControlCommand("d000206",
                GeneralUtil.commandToStateJSON("d000206", Collections.<String, Object>singletonMap("volume", 7)), command);
        assertEquals(MorfeiConstant.DEVICE_COMMAND, command.success());

        Outcome homes = new Outcome();
        MorfeiManager.getHomeList(homes);
        String homeId = ((HomeAndRoomAndDeviceInfo[]) homes.success())[0].getId();
        Outcome home = new Outcome();
        MorfeiManager.getRoomAndDeviceStateList(homeId, "master", home);
        DeviceDetailAndStateInfo shown = null;
        for (RoomAndDeviceInfo room : ((HomeAndRoomAndDeviceInfo) home.success()).getRooms()) {
            for (DeviceDetailAndStateInfo device : room.getDevices() == null ? new DeviceDetailAndStateInfo[0] : room.getDevices()) {
                shown = "d000206".equals(device.getDid()) ? device : shown;
            }
        }
        assertNotNull(shown);
        JSONObject reported = shown.getStatus().getJSONObject("state").getJSONObject("reported");
        assertEquals(7, reported.getInt("volume"));
        assertEquals("oneshot", reported.getJSONObject("interactive").getString("interactive"));
    }
}
