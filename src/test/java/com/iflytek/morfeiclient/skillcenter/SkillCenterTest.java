/*
 * Signs in, opens the skill centre tab, and checks its banner and rows through Phone steps. For
 * the banner, it taps the pager up to eight times, a second apart, predicting from the current
 * page's parity which skill screen a tap opens. It records each screen reached until both have
 * been seen, then checks that the page has moved from where it started. For the rows, it clicks
 * each label and checks that the matching activity opens, shows the label, and returns to the main
 * screen on back.
 */
package com.iflytek.morfeiclient.skillcenter;

import android.support.v4.view.ViewPager;

import com.iflytek.morfeiclient.MainScreenActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillBookActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillCommandActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillJokeActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillMusicActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillNewsActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillPoetryActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillStarActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillStoryActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillTimeActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillWeatherActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import phone.Phone;

import static com.iflytek.morfeiclient.common.activity.AccountJobsTest.signIn;
import static com.iflytek.morfeiclient.common.activity.AccountJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The skill centre: the banner turns by itself and its pages open weather and music; each row opens its skill. */
@RunWith(RobolectricTestRunner.class)
public class SkillCenterTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
        // steps settle sooner than the default; the start screen is waited out (started())
        System.setProperty("phone.quiet", "1000");
    }

    @AfterClass
    public static void defaultQuiet() {
        System.clearProperty("phone.quiet");
    }

    /** A fresh install: no account stored from an earlier test of this JVM, and none left for a later one. */
    @Before
    @After
    public void loggedOut() {
        Phone.forgetAccount();
    }

    @Test
    public void bannerAndRowsOpenTheirSkills() throws Exception {
        Phone phone = signIn("13911000301", "secret301");
        phone.step("click 技能中心");
        ViewPager banner = (ViewPager) phone.find("live_view_pager");
        // The starting page, compared at the end to show that the banner turned by itself.
        int first = banner.getCurrentItem();
        List<String> opened = new ArrayList<>();
        // At most eight taps, stopping early once both pages have been opened.
        for (int tries = 0; tries < 8 && opened.size() < 2; tries++) {
            // a tap while the banner still slides only stops it, as on the phone
            String page = banner.getCurrentItem() % 2 == 0 ? SkillWeatherActivity.class.getName()
                    : SkillMusicActivity.class.getName();
            // The page is read before the tap: even pages open weather and odd pages open music,
            // so page 3 expects music.
            phone.step("click live_view_pager");
            // Still being on the main screen means the tap only stopped a slide, so there is no
            // screen to check.
            if (!phone.current().equals(MainScreenActivity.class.getName())) {
                assertEquals(page, phone.current());
                if (!opened.contains(page)) {
                    opened.add(page);
                }
                // Back returns to the tab before the next try.
                phone.step("back");
            }
            // A second of phone time lets the banner turn to the other page.
            phone.pass(1000);
        }
        assertEquals("both banner pages open their skill", 2, opened.size());
        assertNotEquals("the banner turns", first, banner.getCurrentItem());
        // The row labels in order, matched by index to the screen classes below.
        String[] rows = {"新闻", "星座", "故事", "笑话", "时间", "诗歌对答", "百科", "命令控制"};
        Class<?>[] screens = {SkillNewsActivity.class, SkillStarActivity.class, SkillStoryActivity.class,
                SkillJokeActivity.class, SkillTimeActivity.class, SkillPoetryActivity.class, SkillBookActivity.class,
                SkillCommandActivity.class};
        for (int i = 0; i < rows.length; i++) {
            phone.step("click " + rows[i]);
            assertEquals(screens[i].getName(), phone.current());
            // Each skill screen shows its own label.
            assertTrue(phone.show().contains(rows[i]));
            phone.step("back");
            // Back must return to the main screen, where the next row is clicked.
            assertEquals(MainScreenActivity.class.getName(), phone.current());
        }
    }
}
