/*
 * Checks two voiceprint screens. The first test opens the voiceprint manager from the speaker's
 * detail screen and sees its empty state. It then shows that tapping add neither leaves the screen
 * nor sends a cloud request, by comparing the request count before and after. The second test
 * opens the training screens directly through ActivitySwitch with a prepared device id and
 * voiceprint name. It checks that the name appears in the screen text and that the later screen's
 * back arrow returns to the first.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.speechcontrol.morfei.MfScreenActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.VcEpRecyclerviewInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import phone.Phone;

import static com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragmentTest.withSpeaker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The voiceprint screen the detail screen opens shows as written (nothing behind its controls). */
@RunWith(RobolectricTestRunner.class)
public class VoicalManageActivityTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @Test
    public void voiceprintScreenShows() throws Exception {
        Phone phone = withSpeaker("13900007001", "MF15T7001");
        phone.step("click mTv_morFeiCard");
        phone.step("click ll_voical_manage");
        assertEquals(VoicalManageActivity.class.getName(), phone.current());
        String screen = phone.show();
        assertTrue(screen, screen.contains("还没有声纹") && screen.contains("添加声纹"));
        // The count is taken before the click, so an equal count after it shows the add button
        // made no cloud call.
        int requests = Phone.cloud.requests().size();
        phone.step("click rl_vp_add");
        assertEquals(VoicalManageActivity.class.getName(), phone.current());
        assertEquals(requests, Phone.cloud.requests().size());
        phone.step("click iv_title_left");
        assertEquals(MfScreenActivity.class.getName(), phone.current());
    }

    /** The voiceprint list shows the speaker's voiceprints; the training screen's back arrow leaves it. */
    @Test
    public void voiceprintListShowsAndTrainingScreenGoesBack() throws Exception {
        Phone phone = withSpeaker("13900007002", "MF15T7002");
        // The info object carries the device id and a one-name list. After the notice button, the
        // first training screen shows that name's voiceprint.
        VcEpRecyclerviewInfo info = new VcEpRecyclerviewInfo();
        info.setDid("MF15T7002");
        info.setVoicePrintNames(Collections.singletonList("小明"));
        ActivitySwitch.gotoVoicalPrint1Activity(phone.top(), info);
        // These screens are started by a direct call rather than a step, so settle() runs before
        // current() is read.
        phone.settle();
        assertEquals(VoicalPrint1Activity.class.getName(), phone.current());
        phone.step("click mBtn_vp1Notice");
        assertTrue(phone.show().contains("小明的声纹"));
        ActivitySwitch.gotoVoicalPrint3Activity(phone.top(), "MF15T7002", "小明");
        phone.settle();
        assertEquals(VoicalPrint3Activity.class.getName(), phone.current());
        phone.step("click mImg_vp3Back");
        assertEquals(VoicalPrint1Activity.class.getName(), phone.current());
    }
}
