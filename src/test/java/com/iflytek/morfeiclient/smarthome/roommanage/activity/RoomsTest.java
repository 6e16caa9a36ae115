package com.iflytek.morfeiclient.smarthome.roommanage.activity;

import com.iflytek.morfeiclient.smarthome.Home;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rooms: all devices by room, room management, add, edit, reorder and delete. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    /** A room added with a device holds it, can be renamed, and deleting it sends the device back. */
    @Test
    public void roomIsAddedWithADeviceRenamedAndDeleted() throws Exception {
        Phone phone = Home.open("13900000801", "lamp01:L801");
        Home.tab(phone);
        phone.step("click 全部设备");
        assertTrue(phone.show().contains("台灯"));
        phone.step("click 管理");
        phone.step("click ＋ 添加房间");
        phone.step("type et_name 卧室");
        phone.step("click 台灯");
        phone.step("click 保存");
        assertEquals(RoomManageActivity.class.getName(), phone.current());
        assertTrue(phone.show().replaceAll("\\s+", " ").contains("客厅 0 卧室 1"));
        phone.step("click 卧室");
        assertEquals(RoomDetailsActivity.class.getName(), phone.current());
        phone.step("type et_name 主卧");
        phone.step("click 保存");
        assertTrue(phone.show().replaceAll("\\s+", " ").contains("主卧 1"));
        phone.step("click 编辑");
        phone.step("click 主卧");
        phone.step("click 删除");
        String rooms = phone.show().replaceAll("\\s+", " ");
        assertFalse(rooms, rooms.contains("主卧"));
        assertTrue(rooms, rooms.contains("客厅 1"));
    }

    /**
     * A room needs a name that no other room of the home has; 删除 needs a marked room; 取消 and Back save
     * the order (a room dragged to the top stays first) but delete nothing, even with rooms marked.
     */
    @Test
    public void roomRules() throws Exception {
        Phone phone = Home.open("13900000802", "lamp01:L802");
        Home.tab(phone);
        phone.step("click 全部设备");
        phone.step("click 管理");
        phone.step("click ＋ 添加房间");
        int requests = Phone.cloud.requests().size();
        phone.step("click 保存");
        assertTrue(phone.show().contains("输入房间名称"));
        assertEquals(requests, Phone.cloud.requests().size());
        phone.step("click 确定");
        phone.step("type et_name 客厅");
        phone.step("click 保存");
        assertEquals(AddRoomActivity.class.getName(), phone.current());
        assertTrue(phone.show().contains("房间名已存在"));
        phone.step("click 确定");
        phone.step("type et_name 书房");
        phone.step("click 保存");
        phone.step("click 编辑");
        phone.step("click 删除");
        assertTrue(phone.show().contains("请选择删除的房间"));
        phone.step("click 确定");
        // the row held past the top of the list lands first when the finger lifts
        phone.step("drag 书房 0 -120");
        phone.step("click 书房");
        phone.step("click 取消");
        assertEquals(RoomManageActivity.class.getName(), phone.current());
        assertTrue(phone.show().replaceAll("\\s+", " ").contains("书房 0 客厅 1"));
        phone.step("click 编辑");
        phone.step("click 书房");
        phone.step("back");
        assertEquals(RoomManageActivity.class.getName(), phone.current());
        assertTrue(phone.show().contains("书房"));
    }
}
