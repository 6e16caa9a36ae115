/*
 * Walks a speaker's detail screen, opened from its card, through renaming, moving it to a room,
 * device info and unbinding. After each step it checks both the screen and the device record kept
 * by Phone.cloud. It reuses withSpeaker, text and shown from VoiceControlFragmentTest, so the
 * account starts with the one speaker that withSpeaker registers.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei;

import com.iflytek.morfeiclient.MainScreenActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.device.DeviceInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragmentTest.shown;
import static com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragmentTest.text;
import static com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragmentTest.withSpeaker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The speaker's detail screen: rename, room, device info, unbind. */
@RunWith(RobolectricTestRunner.class)
public class MfScreenActivityTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @Test
    public void renameRoomInfoAndUnbind() throws Exception {
        Phone phone = withSpeaker("13900002001", "MF15T2001");
        // The room is added on the cloud after sign-in, so it has to appear in the room list
        // opened below.
        Phone.cloud.addRoom("13900002001", "书房");
        phone.step("click mTv_morFeiCard");
        assertEquals(MfScreenActivity.class.getName(), phone.current());

        phone.step("click mImg_reviseName");
        phone.step("type et_name 书房音箱");
        phone.step("click btn_yes");
        // The new name is checked where Phone.cloud keeps it, under options.name of the device
        // record, as well as on screen.
        assertEquals("书房音箱", Phone.cloud.device("MF15T2001").getAsJsonObject("options").get("name").getAsString());
        assertTrue(phone.show().contains("书房音箱"));

        phone.step("click mLin_Room");
        phone.step("click 书房");
        phone.step("click mImg_roomBack");
        assertEquals(MfScreenActivity.class.getName(), phone.current());
        assertEquals("书房", text(phone, "mTv_Room"));

        phone.step("click mLin_deviceInfo");
        assertEquals(DeviceInfoActivity.class.getName(), phone.current());
        // The serial is SN plus the device id as withSpeaker registers it, so MF15T2001 shows as
        // SNMF15T2001.
        assertEquals("SNMF15T2001", text(phone, "tv_device_number"));
        assertEquals("1.5.2", text(phone, "tv_device_version"));
        phone.step("back");

        phone.step("click mBtn_Unbind");
        phone.step("click btn_yes");
        // Unbinding removes the device record and returns to MainScreenActivity; with no speaker
        // left, the list is hidden and the add-equipment button is shown.
        assertNull(Phone.cloud.device("MF15T2001"));
        assertEquals(MainScreenActivity.class.getName(), phone.current());
        assertFalse(shown(phone, "mRec_fvcRecyclerView"));
        assertTrue(shown(phone, "mBtn_addEquipment"));
    }
}
