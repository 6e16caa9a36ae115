/*
 * Walks the family screens on one account as a single ordered test, where each step starts on the
 * screen the previous one left. With one family, the home list opens straight into that family's
 * editor. Adding a family makes it the one the main screen shows. The family settings list opens
 * an editor with a delete button, and deleting the last family is refused with a toast.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.activity;

import com.iflytek.morfeiclient.MainScreenActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragmentTest.text;
import static com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragmentTest.withSpeaker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Families: edit the only one, add one, list, delete, and the last one stays. */
@RunWith(RobolectricTestRunner.class)
public class FamilySettingActivityTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @Test
    public void editAddDeleteAndTheLastFamilyStays() throws Exception {
        Phone phone = withSpeaker("13900006001", "MF15T6001");
        phone.step("click mTv_HomeList");
        // With only one family, the home list opens its editor directly instead of a list of
        // families.
        assertEquals(DefiniteSingleFamilySetActivity.class.getName(), phone.current());
        phone.step("type mEt_sdHomeName 海边的家");
        phone.step("click tv_title_right");
        assertEquals(MainScreenActivity.class.getName(), phone.current());
        assertEquals("海边的家", text(phone, "mTv_HomeList"));

        phone.step("click mTv_HomeList");
        phone.step("click mLin_fsAddFamily");
        assertEquals(NewFamilyActivity.class.getName(), phone.current());
        phone.step("type mEt_nfHomeName 山里的家");
        phone.step("click tv_title_right");
        // The newly added family becomes the one the main screen's home list shows.
        assertEquals("山里的家", text(phone, "mTv_HomeList"));

        phone.step("click mTv_HomeList");
        phone.step("click 家庭设置");
        assertEquals(FamilySettingActivity.class.getName(), phone.current());
        phone.step("click 山里的家");
        assertEquals(SingleFamilySetWithDeleteActivity.class.getName(), phone.current());
        phone.step("click mLin_deleteFamily");
        assertEquals(FamilySettingActivity.class.getName(), phone.current());
        // After the deletion, the deleted name no longer sits directly above the add-family entry.
        // The check matches on that position, not only on the name.
        assertFalse(phone.show().contains("山里的家\n  添加新家庭"));

        phone.step("click 海边的家");
        phone.step("click mLin_deleteFamily");
        assertEquals(SingleFamilySetWithDeleteActivity.class.getName(), phone.current());
        // Only one family is left now, so delete keeps the editor open and shows the refusal
        // toast, and the family is still shown afterwards.
        assertEquals("最后一个家庭无法删除", phone.lastToast());
        assertTrue(phone.show().contains("海边的家"));
    }
}
