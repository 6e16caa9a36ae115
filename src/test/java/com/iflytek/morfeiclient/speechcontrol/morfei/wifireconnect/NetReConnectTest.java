/*
 * Moves a bound speaker to another Wi-Fi network from its card on the main screen. toReconnect
 * creates the account and device in the cloud and signs in. It attaches a simulated speaker given
 * a failure code, puts the phone on Office5G, and runs the reconnect screens with that network's
 * password. One test checks success through the card's text and through the request and network
 * the speaker received. The other checks that a failure code shows its reason and that retry
 * returns to the reconnect screen.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.wifireconnect;

import com.iflytek.morfeiclient.MainScreenActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.activity.WifiConnectFailActivity;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;
import phone.Speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Putting a bound speaker on another Wi-Fi network from its card. */
@RunWith(RobolectricTestRunner.class)
public class NetReConnectTest {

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
     * The speaker array is an out parameter, as in NetworkConfigurationTest. The serial is the
     * device id with MF15A replaced by MF15SN, so the cloud record and the speaker agree on it.
     */
    private static Phone toReconnect(String number, String did, Speaker[] speaker, int failure) throws Exception {
        Phone.cloud.addAccount(number, "secret");
        Phone.cloud.addDevice(number, did, "morfeispk15", did.replace("MF15A", "MF15SN"));
        Phone phone = Phone.signIn(number, "secret");
        speaker[0] = phone.speaker(did, did.replace("MF15A", "MF15SN"), failure);
        // The phone joins Office5G before the card is opened, so the reconnect screen starts on
        // that network.
        phone.step("wifi Office5G office888");
        phone.step("click mImg_morFeiWifi");
        assertEquals(NetReConnect1Activity.class.getName(), phone.current());
        phone.step("type mEt_ncWifiPassWord office888");
        phone.step("click mBtn_ncNextStep");
        phone.step("click mBtn_nc2NextStep");
        return phone;
    }

    @Test
    public void speakerJoinsTheNewNetworkAndItsCardShowsIt() throws Exception {
        Speaker[] speaker = new Speaker[1];
        Phone phone = toReconnect("13900000311", "MF15A0000311", speaker, 0);
        assertEquals(MainScreenActivity.class.getName(), phone.current());
        String screen = phone.show();
        assertTrue(screen, screen.contains("Office5G"));
        // The speaker's first request carries code 2 and the device id under ro.iflytek.device_id.
        // joined is the network name the speaker ended on.
        JSONObject request = speaker[0].requests.get(0);
        assertEquals(2, request.getInt("code"));
        assertEquals("MF15A0000311", request.getJSONObject("data").getString("ro.iflytek.device_id"));
        assertEquals("Office5G", speaker[0].joined);
    }

    @Test
    public void speakerFailureShowsItsReasonAndRetryReturnsToTheReconnectScreen() throws Exception {
        // 30007 makes the speaker fail, and the failure screen shows the reason text for it.
        Phone phone = toReconnect("13900000312", "MF15A0000312", new Speaker[1], 30007);
        assertEquals(WifiConnectFailActivity.class.getName(), phone.current());
        String screen = phone.show();
        assertTrue(screen, screen.contains("wifi信号弱，请切换网络"));
        phone.step("click mBtn_failNextStep");
        assertEquals(NetReConnect1Activity.class.getName(), phone.current());
    }
}
