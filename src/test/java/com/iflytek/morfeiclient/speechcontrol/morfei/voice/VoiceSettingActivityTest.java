/*
 * Checks the speaker's volume screen. The seek bar starts from the volume the speaker reported.
 * The loud button, a drag and the down button each send a new volume, which is read back from the
 * reported state. The checked values pair progress 4, 9 and 1 with volumes 10, 15 and 7, and the
 * down button from progress 1 sends 0.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.voice;

import android.widget.SeekBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragmentTest.reported;
import static com.iflytek.morfeiclient.speechcontrol.morfei.VoiceControlFragmentTest.withSpeaker;
import static org.junit.Assert.assertEquals;

/** Volume: the bar shows the speaker's volume and each change is sent to it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSettingActivityTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @Test
    public void barShowsTheVolumeAndSendsChanges() throws Exception {
        Phone phone = withSpeaker("13900004001", "MF15T4001");
        phone.step("click mTv_morFeiCard");
        phone.step("click mLin_VoiceControl");
        SeekBar bar = (SeekBar) phone.find("seekBar");
        // reported 10 → 10 - 7 + 1
        assertEquals(4, bar.getProgress());
        phone.step("click iv_voice_loud");
        // The loud button moves the bar to step 9 and sends 9 + 7 − 1 = 15.
        assertEquals(9, bar.getProgress());
        assertEquals(15, reported("MF15T4001").get("volume").getAsInt());
        // the finger goes from the bar's middle to its first step
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // The drag offset is measured from the bar's centre. The first step lies track / 9 past
        // the left padding, so subtracting half the width gives the leftward move; with width 900
        // and no padding that is 100 − 450 = −350.
        phone.step("drag seekBar " + (bar.getPaddingLeft() + track / 9f - bar.getWidth() / 2f) + " 0");
        assertEquals(1, bar.getProgress());
        assertEquals(7, reported("MF15T4001").get("volume").getAsInt());
        phone.step("click iv_voice_down");
        // From progress 1 the down button sends 0, not 6.
        assertEquals(0, reported("MF15T4001").get("volume").getAsInt());
    }
}
