/*
 * Tests the voice-control tab of MainScreenActivity. Each test signs in through withSpeaker to an
 * account that owns one catalogue speaker. It then reads the card's views by id and checks what
 * the quick controls wrote to the speaker's _reported state on Phone.cloud. The static helpers
 * withSpeaker, text and shown are also used by MfScreenActivityTest. Failure is produced by
 * turning the network off, and networkOn sets Phone.cloud back online after every test.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.morfeiclient.MainScreenActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.activity.DefiniteSingleFamilySetActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The voice-control tab: the home's speakers as cards, their quick controls, families, refresh and failure. */
@RunWith(RobolectricTestRunner.class)
public class VoiceControlFragmentTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    /** Signs in to a new account that owns one speaker of the catalogue, and closes the update offer. */
    public static Phone withSpeaker(String number, String did) throws Exception {
        // Here the password is "secret" plus the whole number, and the serial is SN plus the
        // device id, the form MfScreenActivityTest expects.
        Phone.cloud.addAccount(number, "secret" + number);
        Phone.cloud.addDevice(number, did, "morfeispk15", "SN" + did);
        Phone phone = new Phone();
        phone.launch();
        // Sign-in goes through the login screen's own fields, typed and confirmed like a user
        // would, rather than through Phone.signIn.
        phone.step("type mEt_lgPhoneNumber " + number);
        phone.step("type mEt_passWord secret" + number);
        phone.step("click mBtn_confirm");
        phone.step("click 取消");
        return phone;
    }

    public static String text(Phone phone, String id) throws InterruptedException {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** Whether the view with this id on the top screen is shown. */
    public static boolean shown(Phone phone, String id) {
        Activity top = phone.top();
        // The id is looked up by name in the app's package, so a missing view gives false rather
        // than an exception.
        View view = top.findViewById(top.getResources().getIdentifier(id, "id", top.getPackageName()));
        return view != null && view.isShown();
    }

    public static JsonObject reported(String did) {
        // _reported holds the speaker's reported state, which the quick controls below change.
        return Phone.cloud.device(did).getAsJsonObject("_reported");
    }

    @Test
    public void cardShowsTheSpeakerAndItsControlsReachIt() throws Exception {
        Phone phone = withSpeaker("13900001001", "MF15T1001");
        assertEquals("魔飞音箱", text(phone, "mTv_morFeiName"));
        assertEquals("客厅", text(phone, "mTv_morFeiRoom"));
        assertEquals("HomeWiFi", text(phone, "mTv_morFeiWifiName"));
        assertEquals("我的家", text(phone, "mTv_HomeList"));
        // Progress and volume are not the same scale: later on, volume 15 shows as progress 9 and
        // volume 3 as progress 0.
        assertEquals(4, ((SeekBar) phone.find("mSeb_Volume")).getProgress());

        phone.step("click mBtn_continuous_interaction");
        // Continuous interaction is stored as "aiui" and single interaction as "oneshot", both
        // under interactive.interactive.
        assertEquals("aiui", reported("MF15T1001").getAsJsonObject("interactive").get("interactive").getAsString());
        phone.step("click mBtn_single_interaction");
        assertEquals("oneshot", reported("MF15T1001").getAsJsonObject("interactive").get("interactive").getAsString());
        phone.step("click iv_voice_loud");
        // After one press of iv_voice_loud the reported volume is 15 and the bar reads 9; after
        // one press of iv_voice_down the reported volume is 0.
        assertEquals(15, reported("MF15T1001").get("volume").getAsInt());
        assertEquals(9, ((SeekBar) phone.find("mSeb_Volume")).getProgress());
        phone.step("click iv_voice_down");
        assertEquals(0, reported("MF15T1001").get("volume").getAsInt());
    }

    @Test
    public void oneFamilyOpensItsSettingsSeveralOpenTheDropDown() throws Exception {
        Phone phone = withSpeaker("13900001002", "MF15T1002");
        phone.step("click mTv_HomeList");
        // With only one family, tapping the family name opens that family's settings instead of a
        // drop-down.
        assertEquals(DefiniteSingleFamilySetActivity.class.getName(), phone.current());
        phone.step("click mLin_fsAddFamily");
        phone.step("type mEt_nfHomeName 新家");
        // Saving the new family switches the tab to it.
        phone.step("click tv_title_right");
        // the new family has no speaker yet: the empty state with its add button
        assertEquals(MainScreenActivity.class.getName(), phone.current());
        assertEquals("新家", text(phone, "mTv_HomeList"));
        assertTrue(shown(phone, "mBtn_addEquipment"));
        assertFalse(shown(phone, "mRec_fvcRecyclerView"));

        phone.step("click mTv_HomeList");
        // With two families the same tap shows the drop-down, which includes 家庭设置; picking 我的家
        // brings back its speaker card.
        assertTrue(phone.show().contains("家庭设置"));
        phone.step("click 我的家");
        assertEquals("我的家", text(phone, "mTv_HomeList"));
        assertEquals("魔飞音箱", text(phone, "mTv_morFeiName"));
    }

    @Test
    public void failureShowsRetryAndPullOrRetryReloads() throws Exception {
        Phone phone = withSpeaker("13900001003", "MF15T1003");
        phone.step("network off");
        phone.step("pull refreshLayout");
        // The failed load shows mBtn_NetWrong in place of the list; retrying with the network back
        // hides it and shows the card again.
        assertTrue(shown(phone, "mBtn_NetWrong"));
        assertFalse(shown(phone, "mRec_fvcRecyclerView"));
        phone.step("network on");
        phone.step("click mBtn_NetWrong");
        assertFalse(shown(phone, "mBtn_NetWrong"));
        assertEquals("魔飞音箱", text(phone, "mTv_morFeiName"));

        // a speaker bound elsewhere shows after a pull
        Phone.cloud.addDevice("13900001003", "MF15T1013", "morfeispk15", "SNMF15T1013");
        // The list still holds one card until the pull reloads it from the cloud.
        assertEquals(1, ((RecyclerView) phone.find("mRec_fvcRecyclerView")).getAdapter().getItemCount());
        phone.step("pull refreshLayout");
        assertEquals(2, ((RecyclerView) phone.find("mRec_fvcRecyclerView")).getAdapter().getItemCount());
    }

    @Test
    public void aRefreshedCardDoesNotSendItsVolumeBack() throws Exception {
        Phone phone = withSpeaker("13900001004", "MF15T1004");
        assertEquals(4, ((SeekBar) phone.find("mSeb_Volume")).getProgress());
        // turned down at the speaker (below 7 is the seek bar's 0): showing it must not send it back
        Phone.cloud.report("MF15T1004", JsonParser.parseString("{\"volume\":3}").getAsJsonObject());
        phone.step("pull refreshLayout");
        // Volume 3 is shown as progress 0; the reported volume staying at 3 proves that setting
        // the bar on refresh sent nothing back.
        assertEquals(0, ((SeekBar) phone.find("mSeb_Volume")).getProgress());
        assertEquals(3, reported("MF15T1004").get("volume").getAsInt());
    }

    /**
     * Runs after each test, so a test that fails while offline does not leave the next test
     * offline.
     */
    @After
    public void networkOn() {
        Phone.cloud.setOffline(false);
    }
}
