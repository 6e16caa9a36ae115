/*
 * Tests the interactive-mode screen against the speaker's reported state. The detail screen shows
 * the mode read from the speaker, and the mode screen changes it only locally. Leaving the screen
 * is what sends the change, after which the cloud's reported interactive object and the detail
 * screen both show the new mode. With the cloud offline the send fails, so the screen stays and
 * shows a network message until a later leave succeeds. A second test shows that a reported state
 * without a mode field is saved as oneshot.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.morfeiclient.speechcontrol.morfei.MfScreenActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragmentTest.reported;
import static com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragmentTest.text;
import static com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragmentTest.withSpeaker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Interactive mode: read from the speaker, changed here, sent on leaving, shown on the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeModeActivityTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @Test
    public void continuousModeWithItsDurationIsSentAndShown() throws Exception {
        Phone phone = withSpeaker("13900005001", "MF15T5001");
        phone.step("click mTv_morFeiCard");
        assertEquals("一次对话模式", text(phone, "mTv_InteractiveModel"));
        phone.step("click mLin_InteractiveModel");
        // The reported duration starts at one minute, shown as 1min.
        assertEquals("1min", text(phone, "tv_time"));
        phone.step("click mTv_exchangeModeHelp");
        assertEquals(ExchangeModeHelpActivity.class.getName(), phone.current());
        phone.step("click mImg_modeHelpBack");

        phone.step("click ll_au_mode");
        phone.step("click ll_time");
        assertEquals(ContinueTimeActivity.class.getName(), phone.current());
        // Choosing 3min on the duration screen and going back shows it on the mode screen before
        // anything is sent.
        phone.step("click 3min");
        phone.step("click iv_title_left");
        assertEquals("3min", text(phone, "tv_time"));
        phone.step("back");
        assertEquals(MfScreenActivity.class.getName(), phone.current());
        assertEquals("连续对话模式", text(phone, "mTv_InteractiveModel"));
        JsonObject interactive = reported("MF15T5001").getAsJsonObject("interactive");
        assertEquals("aiui", interactive.get("interactive").getAsString());
        // 3min is sent as 3 × 60 × 1000 = 180000 milliseconds in the reported aiuiDuration.
        assertEquals(180000, interactive.get("aiuiDuration").getAsInt());

        // leaving is the save: while the cloud cannot be reached the screen stays, with the failure told
        phone.step("click mLin_InteractiveModel");
        assertEquals("3min", text(phone, "tv_time"));
        phone.step("click ll_os_mode");
        // Offline is reset in finally, so a failing back step does not leave the shared cloud
        // unreachable for the rest of this test or for other tests.
        Phone.cloud.setOffline(true);
        try {
            phone.step("back");
        } finally {
            Phone.cloud.setOffline(false);
        }
        assertEquals(ExchangeModeActivity.class.getName(), phone.current());
        assertTrue(phone.show().contains("请查看网络是否连接正常"));
        phone.step("click 确定");
        // Back again once the cloud is reachable: this time the oneshot choice is sent, and the
        // detail screen shows the one-shot mode name.
        phone.step("back");
        assertEquals(MfScreenActivity.class.getName(), phone.current());
        assertEquals("一次对话模式", text(phone, "mTv_InteractiveModel"));
        assertEquals("oneshot", reported("MF15T5001").getAsJsonObject("interactive").get("interactive").getAsString());
    }

    @Test
    public void aStateWithoutTheModeIsSavedAsOneshot() throws Exception {
        Phone phone = withSpeaker("13900005002", "MF15T5002");
        // a speaker that reports no mode is in oneshot mode, and leaving the screen saves that
        Phone.cloud.report("MF15T5002", JsonParser.parseString("{\"interactive\":{\"aiuiDuration\":60000}}").getAsJsonObject());
        phone.step("click mTv_morFeiCard");
        phone.step("click mLin_InteractiveModel");
        phone.step("back");
        assertEquals(MfScreenActivity.class.getName(), phone.current());
        assertEquals("oneshot", reported("MF15T5002").getAsJsonObject("interactive").get("interactive").getAsString());
    }
}
