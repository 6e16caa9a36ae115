package com.iflytek.morfeiclient.smarthome.device.activity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A device's control page, its details (rename, room, delete) and its phrases. */
@RunWith(RobolectricTestRunner.class)
public class DeviceShowActivityTest {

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
        Phone.forgetAccount();
    }

    /** The page gets the state, its command reaches the cloud, the changed state is pushed back into it. */
    @Test
    public void commandFromThePageComesBackAsPushedState() throws Exception {
        Phone phone = Phone.signIn("13900000911", "secret911");
        tab(phone);
        phone.step("click iv_add_device");
        phone.step("click Coolair");
        phone.step("click Authorize");
        phone.step("back");
        phone.step("back");
        phone.step("click 客厅空调");
        assertEquals(DeviceShowActivity.class.getName(), phone.current());
        assertTrue(phone.show(), phone.show().contains("script run: setState(\"{\\\"state\\\":{\\\"reported\\\":{\\\"power\\\":\\\"off\\\""));

        phone.step("js android.send {\"state\":{\"desired\":{\"power\":\"on\"}}}");
        phone.pass(1000);
        String page = phone.show();
        assertTrue(page, page.contains("script run: setState(") && page.contains("\\\"power\\\":\\\"on\\\""));

        // a device a manufacturer brought cannot be deleted here
        phone.step("click iv_title_command");
        String details = phone.show();
        assertTrue(details, details.contains("客厅空调") && details.contains("空调调到二十五度"));
        assertFalse(details, details.contains("删除设备"));
    }

    /** A directly bound device: phrases, rename and room change are saved on leaving, then it is deleted. */
    @Test
    public void detailsRenameMoveAndDeleteADirectDevice() throws Exception {
        Phone.cloud.addAccount("13900000912", "secret912");
        Phone.cloud.addDevice("13900000912", "LP912", "lamp01", "LPSN912");
        Phone phone = Phone.signIn("13900000912", "secret912");
        tab(phone);
        phone.step("click iv_more");
        String words = phone.show();
        assertTrue(words, words.contains("你可以说") && words.contains("把台灯调暗一点"));
        phone.step("back");
        phone.step("click 全部设备");
        phone.step("click 管理");
        phone.step("click ＋ 添加房间");
        phone.step("type et_name 卧室");
        phone.step("click 保存");
        phone.step("back");
        phone.step("back");

        phone.step("click 台灯");
        phone.step("click ll_rename");
        phone.step("type et_name 床头灯");
        phone.step("click 确定");
        phone.step("click ll_room");
        phone.step("click 卧室");
        phone.step("back");
        phone.step("click iv_title_left");
        String home = phone.show();
        assertTrue(home, home.contains("床头灯") && home.contains("卧室"));

        phone.step("click 床头灯");
        phone.step("click 删除设备");
        phone.step("click 确定");
        assertTrue(phone.show(), phone.show().contains("还没有添加设备"));
    }
}
