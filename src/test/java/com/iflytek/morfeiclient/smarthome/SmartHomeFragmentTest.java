package com.iflytek.morfeiclient.smarthome;

import android.view.View;

import com.iflytek.morfeiclient.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The smart-home tab: the home's devices and phrases, the empty states, the retry state, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeFragmentTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    /** Past the update offer (made once per run), to the smart-home tab. */
    static void tab(Phone phone) throws Exception {
        if (phone.show().contains("是否更新到最新版本")) {
            phone.step("click 取消");
        }
        phone.step("click 智能家居");
    }

    @After
    public void noAccount() {
        Phone.cloud.setOffline(false);
        Phone.forgetAccount();
    }

    @Test
    public void tabShowsTheHomeAndReloadsOnPullAndRetry() throws Exception {
        Phone phone = Phone.signIn("13900000901", "secret901");
        tab(phone);
        String empty = phone.show();
        assertTrue(empty, empty.contains("还没有添加设备") && empty.contains("我的家"));
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.ll_add_scene).getVisibility());

        // a device bound elsewhere shows after a pull, with what can be said to it
        Phone.cloud.addDevice("13900000901", "LP901", "lamp01", "LPSN901");
        phone.step("pull swipe_ly");
        String home = phone.show();
        assertTrue(home, home.contains("台灯") && home.contains("打开台灯") && !home.contains("还没有添加设备"));

        // no network: the retry state; the retry with the network back shows the home again
        phone.step("network off");
        phone.step("pull swipe_ly");
        String offline = phone.show();
        assertTrue(offline, offline.contains("网络异常，请检查网络后重试"));
        assertFalse(offline, offline.contains("打开台灯"));
        phone.step("network on");
        phone.step("click 刷新");
        String back = phone.show();
        assertTrue(back, back.contains("打开台灯") && !back.contains("网络异常"));
    }
}
