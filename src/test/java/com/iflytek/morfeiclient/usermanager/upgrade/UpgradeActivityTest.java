package com.iflytek.morfeiclient.usermanager.upgrade;

import android.content.Intent;
import android.view.View;

import com.iflytek.morfeiclient.R;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.tencent.bugly.beta.Beta;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;

import phone.Phone;

import static com.iflytek.morfeiclient.common.activity.AccountJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The in-app upgrade as Bugly's upgrade listener opens it: forced, it downloads, checks and installs. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
        // steps settle sooner than the default; the start screen is waited out (signIn)
        System.setProperty("phone.quiet", "1000");
    }

    @AfterClass
    public static void defaultQuiet() {
        System.clearProperty("phone.quiet");
    }

    /** No account from an earlier test, and no account left for a later one. */
    @Before
    @After
    public void fresh() {
        Phone.forgetAccount();
    }

    /** Hands Bugly's upgrade listener this offer, as when Bugly's server offers an upgrade. */
    private static void offer(Phone phone, com.tencent.bugly.beta.UpgradeInfo offer) throws Exception {
        // the downloader's service runs here in the app's process (on a phone in its own), and each test's phone
        // starts it anew, taking the download messages meant for the app's downloader: they go back to the app
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        Beta.upgradeListener.onUpgrade(0, offer, false, false);
        phone.settle();
    }

    @Test
    public void forcedUpgradeDownloadsChecksAndInstalls() throws Exception {
        String url = Phone.cloud.latestApp().get("url").getAsString();
        byte[] apk;
        try (InputStream in = new URL(url).openStream()) {
            apk = in.readAllBytes();
        }
        Phone phone = signIn("13911013001", "secret13");
        // what Bugly hands its upgrade listener when its server offers a forced upgrade
        com.tencent.bugly.beta.UpgradeInfo offer = new com.tencent.bugly.beta.UpgradeInfo(null);
        offer.upgradeType = 2;
        offer.apkUrl = url;
        offer.title = "魔飞 2.0.0";
        offer.newFeature = "新的技能";
        offer.apkMd5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        offer.fileSize = apk.length;
        offer(phone, offer);
        assertEquals(UpgradeActivity.class.getName(), phone.current());
        String screen = phone.show();
        assertTrue(screen, screen.contains("魔飞 2.0.0") && screen.contains("新的技能"));
        assertEquals("no cancel when forced", View.GONE, phone.top().findViewById(
                R.id.upgrade_cancel).getVisibility());
        phone.step("back");
        assertEquals("Back does not leave a forced upgrade", UpgradeActivity.class.getName(), phone.current());
        phone.step("click upgrade_upgrade");
        phone.pass(3000);
        Intent install = phone.otherApps.get(phone.otherApps.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void md5MismatchLetsTheUserTryAgain() throws Exception {
        Phone phone = signIn("13911013002", "secret13");
        com.tencent.bugly.beta.UpgradeInfo offer = new com.tencent.bugly.beta.UpgradeInfo(null);
        offer.upgradeType = 2;
        offer.apkUrl = Phone.cloud.latestApp().get("url").getAsString();
        offer.title = "魔飞 2.0.0";
        // the MD5 of another build than the one served
        offer.apkMd5 = "d41d8cd98f00b204e9800998ecf8427e";
        offer(phone, offer);
        int apps = phone.otherApps.size();
        phone.step("click upgrade_upgrade");
        phone.pass(3000);
        assertEquals(UpgradeActivity.class.getName(), phone.current());
        assertEquals("nothing installed", apps, phone.otherApps.size());
        assertTrue("upgrade can be tapped again", phone.top().findViewById(R.id.upgrade_upgrade).isClickable());
    }
}
