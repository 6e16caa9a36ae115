/*
 * Drives the app through Phone, which launches it, clicks by view id or by visible text, types
 * into fields, and reads toasts and the screen, against a cloud account service the tests seed and
 * switch offline. Each test starts from the launcher, waits out the start screen with leaveStart,
 * and then follows the login, register or password-reset screens. It asserts toasts, dialog text
 * and which activity is current. started, leaveStart, type and signIn are public static so other
 * test classes reuse them. The stored uid is blanked before and after every test so that no
 * session carries over in the shared JVM.
 */
package com.iflytek.morfeiclient.common.activity;

import android.widget.EditText;

import com.iflytek.morfeiclient.MainScreenActivity;
import com.iflytek.morfeiclient.app.MorfeiApp;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start, log in, register and forgotten password, driven from the launcher as a user does. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String LOGIN = LoginActivity.class.getName();
    private static final String MAIN = MainScreenActivity.class.getName();

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
        // steps settle sooner than the default; the start screen is waited out (started())
        System.setProperty("phone.quiet", "1000");
    }

    @AfterClass
    public static void defaultQuiet() {
        // Cleared so that later classes run with Phone's default settle time.
        System.clearProperty("phone.quiet");
    }

    /** Launches the app and waits out the start screen, which hands over after a second or the token check. */
    public static Phone started() throws Exception {
        Phone phone = new Phone();
        phone.launch();
        return leaveStart(phone);
    }

    public static Phone leaveStart(Phone phone) throws Exception {
        // At most 40 passes of 500 ms, 20 s of phone time, while the splash screen is current. If
        // it never hands over, the loop simply ends and the caller's next assertion fails.
        for (int i = 0; i < 40 && phone.current().equals(SplashActivity.class.getName()); i++) {
            phone.pass(500);
        }
        phone.settle();
        return phone;
    }

    /** Typing: the text goes into the field at once, nothing else happens meanwhile. */
    public static void type(Phone phone, String field, String text) throws InterruptedException {
        ((EditText) phone.find(field)).setText(text);
    }

    public static Phone signIn(String number, String password) throws Exception {
        // The account exists at the cloud before the app starts, so the confirm click can succeed;
        // callers assert where it landed.
        Phone.cloud.addAccount(number, password);
        Phone phone = started();
        type(phone, "mEt_lgPhoneNumber", number);
        type(phone, "mEt_passWord", password);
        phone.step("click mBtn_confirm");
        return phone;
    }

    /** A fresh install: no account stored from an earlier test of this JVM, and none left for a later one. */
    @Before
    @After
    public void loggedOut() {
        // These tests treat an empty uid in the "morfeiclient" preferences as logged out.
        LocalDataUtil.getSPInstance(RuntimeEnvironment.getApplication(), "morfeiclient").saveData("uid", "");
    }

    /**
     * Unlike signIn, this reuses the running screen and seeds no account.
     */
    private static void logIn(Phone phone, String number, String password) throws Exception {
        type(phone, "mEt_lgPhoneNumber", number);
        type(phone, "mEt_passWord", password);
        phone.step("click mBtn_confirm");
    }

    @Test
    public void startGoesToMainWhileTheStoredSessionIsGood() throws Exception {
        Phone phone = signIn("13911000001", "secret01");
        assertEquals(MAIN, phone.current());
        MorfeiApp.isListenerBack = false; // a new process has no answer yet
        // The uid stored by the sign-in survives the restart, and the start screen decides where
        // to go.
        phone.restart();
        leaveStart(phone);
        assertEquals("a good token opens the main screen", MAIN, phone.current());
    }

    @Test
    public void loginChecksLocallyThenAtTheCloud() throws Exception {
        Phone.cloud.addAccount("13911000002", "secret02");
        Phone phone = started();
        assertEquals(LOGIN, phone.current());
        // An empty number and a 10-digit number are both refused with toasts.
        logIn(phone, "", "secret02");
        assertEquals("手机号不能为空", phone.lastToast());
        logIn(phone, "1391100000", "secret02");
        assertEquals("请输入正确的手机号", phone.lastToast());
        // A wrong password comes back as a dialog, which must be dismissed with 确定 before the next
        // try.
        logIn(phone, "13911000002", "wrong02");
        assertTrue(phone.show().contains("用户名或密码错误"));
        phone.step("click 确定");
        logIn(phone, "13911000002", "secret02");
        assertEquals(MAIN, phone.current());
        String screen = phone.show();
        // The four tab labels the main screen must show.
        for (String tab : new String[]{"语音控台", "技能中心", "智能家居", "我的"}) {
            assertTrue(tab + " in " + screen, screen.contains(tab));
        }
    }

    @Test
    public void registerThenLogIn() throws Exception {
        Phone.cloud.addAccount("13911000003", "secret03");
        Phone phone = started();
        phone.step("click mTv_register");
        type(phone, "mEt_phoneNumber", "13911000003");
        // A number the cloud already has is refused when a code is requested.
        phone.step("click mBtn_get_code");
        assertEquals("手机号已注册", phone.lastToast());
        type(phone, "mEt_phoneNumber", "13911000004");
        phone.step("click mBtn_get_code");
        // The pattern wants a line of two spaces followed by a seconds count from 0s to 69s, which
        // appears once a code is sent.
        assertTrue(phone.show().matches("(?s).*\\n  [1-6]?\\ds\\n.*"));
        phone.step("sms mEt_code");
        phone.step("click bt_registe1_confrim");
        assertEquals(RgSetPasswordActivity.class.getName(), phone.current());
        type(phone, "mEt_rgPassWord", "secret04");
        type(phone, "mEt_AfreshPassWord", "secret04");
        phone.step("click mBtn_rgConfirm");
        // Registration ends on login with the new number already filled in, so only the password
        // is typed.
        assertEquals(LOGIN, phone.current());
        assertTrue("the number is filled in", phone.show().contains("13911000004"));
        type(phone, "mEt_passWord", "secret04");
        phone.step("click mBtn_confirm");
        assertEquals(MAIN, phone.current());
    }

    @Test
    public void getCodeWorksAgainAfterTheCloudFailedTheNumberCheck() throws Exception {
        Phone phone = started();
        phone.step("click mTv_register");
        type(phone, "mEt_phoneNumber", "13911000008");
        Phone.cloud.setOffline(true); // the phone keeps its network, the service does not answer
        // The finally block puts the service back even if a step throws, so later tests are not
        // left offline.
        try {
            phone.step("click mBtn_get_code");
            // The failed number check is shown as a dialog that 确定 dismisses.
            phone.step("click 确定");
        } finally {
            Phone.cloud.setOffline(false);
        }
        // The same button must work again: a seconds count shows and the cloud holds a code for
        // the number.
        phone.step("click mBtn_get_code");
        assertTrue(phone.show().matches("(?s).*\\n  [1-6]?\\ds\\n.*"));
        assertTrue(Phone.cloud.lastSmsCode("13911000008") != null);
    }

    /** Register's password rules: empty, shorter than 6, confirmation empty, unequal; each stops with its toast. */
    @Test
    public void registerRefusesBadPasswords() throws Exception {
        Phone phone = started();
        phone.step("click mTv_register");
        type(phone, "mEt_phoneNumber", "13911000005");
        phone.step("click mBtn_get_code");
        phone.step("sms mEt_code");
        phone.step("click bt_registe1_confrim");
        // Each row is the password, the confirmation and the expected toast, running from both
        // empty to a mismatch.
        String[][] cases = {{"", "", "密码长度应大于6或不能为空"}, {"12345", "12345", "密码应大于等于6位"},
                {"123456", "", "再次输入的密码不能为空"}, {"123456", "1234567", "两次密码输入不一致，请重新输入"}};
        for (String[] c : cases) {
            type(phone, "mEt_rgPassWord", c[0]);
            type(phone, "mEt_AfreshPassWord", c[1]);
            phone.step("click mBtn_rgConfirm");
            assertEquals(c[2], phone.lastToast());
            // The screen stays on the password step after each refusal.
            assertEquals(RgSetPasswordActivity.class.getName(), phone.current());
        }
        // None of the four attempts created the account at the cloud.
        assertEquals(null, Phone.cloud.uid("13911000005"));
    }

    @Test
    public void forgottenPasswordSetsANewOne() throws Exception {
        Phone.cloud.addAccount("13911000006", "secret06");
        Phone phone = started();
        phone.step("click mTv_forgetPassWord");
        type(phone, "mEt_fgPhoneNumber", "13911000007");
        phone.step("click mBtn_fgGet_code");
        // An unregistered number is refused before any code is sent.
        assertEquals("手机号未注册", phone.lastToast());
        type(phone, "mEt_fgPhoneNumber", "13911000006");
        phone.step("click mBtn_fgGet_code");
        phone.step("sms mEt_fgCode");
        phone.step("click bt_fgConfirm");
        type(phone, "mEt_rsPassWord", "newpass06");
        type(phone, "mEt_rsAfreshPassWord", "newpass06");
        phone.step("click mBtn_rsConfirm");
        assertEquals(LOGIN, phone.current());
        // After the reset, the old password gets the same dialog as any wrong one.
        logIn(phone, "13911000006", "secret06");
        assertTrue(phone.show().contains("用户名或密码错误"));
        phone.step("click 确定");
        logIn(phone, "13911000006", "newpass06");
        assertEquals(MAIN, phone.current());
    }
}
