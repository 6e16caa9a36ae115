package com.iflytek.morfeiclient.smarthome.tv.activity;

import com.iflytek.morfeiclient.MainScreenActivity;
import com.iflytek.morfeiclient.smarthome.Home;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A Baofeng TV added through a speaker: the TVs the speaker finds, and binding one. */
@RunWith(RobolectricTestRunner.class)
public class BaofengTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @Test
    public void foundTvIsBoundIntoTheHome() throws Exception {
        Phone phone = Home.open("13900000821", "morfeispk15:S821");
        Home.tab(phone);
        phone.step("click iv_add_device");
        phone.step("click iv_manual");
        phone.step("click rl_baofeng");
        phone.step("click 魔飞音箱");
        phone.step("click tv_next_step");
        assertEquals(BaofengSearchingActivity.class.getName(), phone.current());
        // the speaker may answer that it found nothing; the push client hands that on as it arrives
        String account = Phone.cloud.pushTopic("13900000821").split("/")[3];
        ((BaofengSearchingActivity) phone.top()).pushListener.onMessage("aiot/things/mobile/" + account
                + "/app/subset/discovery/response", new JSONObject("{\"params\":{\"devices\":[]}}"));
        phone.step("wait 3000");
        String found = phone.show();
        assertTrue(found, found.contains("TV-55X-0001") && found.contains("TV-43E-0002"));
        phone.step("click TV-43E-0002");
        assertEquals(MainScreenActivity.class.getName(), phone.current());
        assertTrue(phone.show().contains("卧室电视"));
        // the speaker now has a TV and cannot be picked again
        phone.step("click iv_add");
        phone.step("click 添加设备");
        phone.step("click iv_manual");
        phone.step("click rl_baofeng");
        phone.step("click 魔飞音箱");
        phone.step("click tv_next_step");
        assertEquals(MorfeiListActivity.class.getName(), phone.current());
    }
}
