/*
 * Binds a new speaker through the add-equipment flow on a simulated phone. The flow signs in,
 * picks the speaker model, enters the Wi-Fi password, passes the second setup step, then picks a
 * room and a name. The tests check both ends of the Bluetooth exchange: the requests the simulated
 * speaker received, the bind results it was told, and the screen the phone ends on. Four cases are
 * covered: success, a wrong password, a speaker bound to another account, and a speaker with no
 * device id. toSetup signs in, creates the speaker and stops on the first setup screen, and each
 * test takes over from there.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import com.iflytek.morfeiclient.MainScreenActivity;
import com.iflytek.morfeiclient.smarthome.Home;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import phone.Phone;
import phone.Speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Binding a new speaker: from the voice-control tab over Bluetooth to the cloud and back to the card. */
@RunWith(RobolectricTestRunner.class)
public class NetworkConfigurationTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    /** No account is left on the phone from another test, nor for the next one. */
    @Before
    @After
    public void signOut() {
        LocalDataUtil.getSPInstance(RuntimeEnvironment.getApplication(), "morfeiclient").saveData("uid", "");
    }

    /**
     * Returns the phone and hands back the created speaker through the one-element array, since a
     * method has only one return value. The serial comes from the device id, so MF15A0000301
     * becomes MF15SN0000301.
     */
    private static Phone toSetup(String number, Speaker[] speaker, String did) throws Exception {
        Phone phone = Phone.signIn(number, "secret");
        speaker[0] = phone.speaker(did, did.replace("MF15A", "MF15SN"), 0);
        phone.step("click mBtn_addEquipment");
        phone.step("click 魔飞音箱 1.5");
        assertEquals(NetworkConfiguration1Activity.class.getName(), phone.current());
        return phone;
    }

    @Test
    public void bindsTheSpeakerThenRoomAndNameLeadToItsCard() throws Exception {
        Speaker[] speaker = new Speaker[1];
        Phone phone = toSetup("13900000301", speaker, "MF15A0000301");
        phone.step("type mEt_ncWifiPassWord home1234");
        phone.step("click mBtn_ncNextStep");
        phone.step("click mBtn_nc2NextStep");
        // The second setup step's next button leads to the room step once the bind goes through.
        assertEquals(RoomSetActivity.class.getName(), phone.current());
        phone.step("click mBtn_rsStep");
        phone.step("type mEt_enWhichName 书房音箱");
        // The name typed here is the one the main screen then shows on the new speaker's card.
        phone.step("click mBtn_rsExperience");
        assertEquals(MainScreenActivity.class.getName(), phone.current());
        String screen = phone.show();
        assertTrue(screen, screen.contains("书房音箱"));
        // The first request the speaker got carries the uid the cloud holds for the signed-in
        // number, so the bind is made for this account. bindResults lists each result code the
        // speaker was told, here a single one.
        assertEquals(Phone.cloud.uid("13900000301"), speaker[0].requests.get(0).getJSONObject("data").getString("uid"));
        assertEquals(Collections.singletonList(3), speaker[0].bindResults);
    }

    /** A password with spaces and quotes reaches the speaker as typed. */
    @Test
    public void passwordGoesToTheSpeakerAsTyped() throws Exception {
        Phone phone = Phone.signIn("13900000305", "secret");
        // Spaces and quotes are characters a JSON request has to escape. The assertion below reads
        // the value back out of the parsed request data.
        phone.wifi("Home 5G", "my \"home\" 1234");
        Speaker speaker = phone.speaker("MF15A0000305", "MF15SN0000305", 0);
        phone.step("click mBtn_addEquipment");
        phone.step("click 魔飞音箱 1.5");
        phone.step("type mEt_ncWifiPassWord my \"home\" 1234");
        phone.step("click mBtn_ncNextStep");
        phone.step("click mBtn_nc2NextStep");
        assertEquals(RoomSetActivity.class.getName(), phone.current());
        assertEquals("my \"home\" 1234", speaker.requests.get(0).getJSONObject("data").getString("password"));
    }

    /** A home whose rooms were all deleted still gets the room step, with no room to pick. */
    @Test
    public void roomStepShowsForAHomeWithoutRooms() throws Exception {
        Phone phone = toSetup("13900000304", new Speaker[1], "MF15A0000304");
        // Home.call takes a MorfeiManager call together with its listener and returns the result;
        // here that is the first home's id.
        String home = ((HomeAndRoomAndDeviceInfo[]) Home.call(phone, MorfeiManager::getHomeList))[0].getId();
        // Every room of that home is deleted through the same API before the flow starts, so the
        // room step finds none.
        for (RoomAndDeviceInfo room : (RoomAndDeviceInfo[]) Home.call(phone, l -> MorfeiManager.getRoomList(home, l))) {
            Home.call(phone, l -> MorfeiManager.deleteRooms(home, l, room.getId()));
        }
        phone.step("type mEt_ncWifiPassWord home1234");
        phone.step("click mBtn_ncNextStep");
        phone.step("click mBtn_nc2NextStep");
        assertEquals(RoomSetActivity.class.getName(), phone.current());
        // The room step's button still shows, so the flow can be finished with no room picked.
        assertTrue(phone.find("mBtn_rsStep").isShown());
    }

    @Test
    public void emptyPasswordStopsHelpOpensAndAWrongOneShowsItsReasonThenRetryReturns() throws Exception {
        Phone phone = toSetup("13900000302", new Speaker[1], "MF15A0000302");
        // No password has been typed yet, so the toast appears and the first screen stays.
        phone.step("click mBtn_ncNextStep");
        assertEquals("密码不能为空", phone.lastToast());
        assertEquals(NetworkConfiguration1Activity.class.getName(), phone.current());
        phone.step("type mEt_ncWifiPassWord wrong-pw");
        phone.step("click mBtn_ncNextStep");
        // The help link on the second screen opens help, and its back arrow returns to the second
        // screen, not the first.
        phone.step("click mTv_nc2Help");
        assertEquals(HelpActivity.class.getName(), phone.current());
        phone.step("click mImg_helpBack");
        assertEquals(NetworkConfiguration2Activity.class.getName(), phone.current());
        phone.step("click mBtn_nc2NextStep");
        // With wrong-pw the flow reaches the failure screen with the reason instead of the room
        // step.
        assertEquals(WifiConnectFailActivity.class.getName(), phone.current());
        String screen = phone.show();
        assertTrue(screen, screen.contains("Wifi名字或密码不正确"));
        // Retrying from the failure screen returns to the password screen.
        phone.step("click mBtn_failNextStep");
        assertEquals(NetworkConfiguration1Activity.class.getName(), phone.current());
    }

    @Test
    public void speakerOfAnotherAccountShowsItsOwnerAndAFailedBindItsReason() throws Exception {
        // The account and device are created in the cloud first, so the device id already belongs
        // to 13900000313 when 13900000303 tries to bind it.
        Phone.cloud.addAccount("13900000313", "secret");
        Phone.cloud.addDevice("13900000313", "MF15A0000313", "morfeispk15", "MF15SN0000313");
        Speaker[] speaker = new Speaker[1];
        Phone phone = toSetup("13900000303", speaker, "MF15A0000313");
        phone.step("type mEt_ncWifiPassWord home1234");
        phone.step("click mBtn_ncNextStep");
        phone.step("click mBtn_nc2NextStep");
        // The already-bound screen names the owner's number, and the speaker was told the single
        // result 20015.
        assertEquals(AlreadyBindActivity.class.getName(), phone.current());
        String screen = phone.show();
        assertTrue(screen, screen.contains("13900000313"));
        assertEquals(Collections.singletonList(20015), speaker[0].bindResults);

        // A speaker that gives no device id cannot be bound: the cloud refuses, the speaker is told.
        phone.step("click mBtn_alreadyEnsure");
        // The speaker has an empty device id and a new serial. The ensure button has returned to
        // the password screen, where the flow starts again.
        Speaker anonymous = phone.speaker("", "MF15SN0000323", 0);
        phone.step("type mEt_ncWifiPassWord home1234");
        phone.step("click mBtn_ncNextStep");
        phone.step("click mBtn_nc2NextStep");
        assertEquals(WifiConnectFailActivity.class.getName(), phone.current());
        assertEquals(Arrays.asList(20014), anonymous.bindResults);
    }
}
