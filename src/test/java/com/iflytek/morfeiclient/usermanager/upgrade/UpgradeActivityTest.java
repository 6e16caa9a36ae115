package com.iflytek.morfeiclient.usermanager.upgrade;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.common.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The in-app upgrade screen as Bugly's upgrade listener opens it: forced, it downloads, checks and installs. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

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

    /** Launches the app and waits out the start screen, which hands over after a second. */
    static Phone started() throws Exception {
        Phone phone = new Phone();
        phone.launch();
        for (int i = 0; i < 40 && phone.current().equals(SplashActivity.class.getName()); i++) {
            phone.pass(500);
        }
        return phone;
    }

    /** No file roots cached from an earlier test's storage. */
    @Before
    public void freshFileRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void forcedUpgradeDownloadsChecksAndInstalls() throws Exception {
        String url = Phone.cloud.latestApp().get("url").getAsString();
        byte[] apk;
        try (InputStream in = new URL(url).openStream()) {
            apk = in.readAllBytes();
        }
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        UpgradeInfo info = new UpgradeInfo(2, url).setUpgradeTitle("魔飞 2.0.0").setUpgradeFeature("新的技能")
                .setApkMD5(md5).setApkSize(apk.length);
        Phone phone = started();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class)
                .putExtra(UpgradeActivity.UPGRADE_DATA_KEY, info));
        String screen = phone.show();
        assertTrue(screen, screen.contains("魔飞 2.0.0") && screen.contains("新的技能"));
        assertEquals("no cancel when forced", View.GONE, phone.top().findViewById(
                R.id.upgrade_cancel).getVisibility());
        assertTrue(phone.top().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        phone.step("click upgrade_upgrade");
        phone.pass(3000);
        Intent install = phone.otherApps.get(phone.otherApps.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
