package com.iflytek.morfeiclient.common.activity;

import com.iflytek.morfeiclient.MainScreenActivity;
import com.iflytek.morfeicommon.util.LocalDataUtil;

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
    }

    /** A fresh install: no account stored from an earlier test of this JVM. */
    @Before
    public void loggedOut() {
        LocalDataUtil.getSPInstance(RuntimeEnvironment.getApplication(), "morfeiclient").saveData("uid", "");
    }

    private static void logIn(Phone phone, String number, String password) throws Exception {
        phone.step("type mEt_lgPhoneNumber " + number);
        phone.step("type mEt_passWord " + password);
        phone.step("click mBtn_confirm");
    }

    @Test
    public void startGoesToLoginOrMainByTheStoredSession() throws Exception {
        Phone phone = Phone.signIn("13911000001", "secret01");
        assertEquals(MAIN, phone.current());
        phone.restart();
        assertEquals("a good token opens the main screen", MAIN, phone.current());
        Phone.cloud.expireAccessToken("13911000001");
        Phone.cloud.expireRefreshToken("13911000001");
        phone.restart();
        assertEquals("a token no longer good asks to log in", LOGIN, phone.current());
    }

    @Test
    public void loginChecksLocallyThenAtTheCloud() throws Exception {
        Phone.cloud.addAccount("13911000002", "secret02");
        Phone phone = new Phone();
        phone.launch();
        assertEquals(LOGIN, phone.current());
        logIn(phone, "", "secret02");
        assertEquals("手机号不能为空", phone.lastToast());
        logIn(phone, "1391100000", "secret02");
        assertEquals("请输入正确的手机号", phone.lastToast());
        logIn(phone, "13911000002", "wrong02");
        assertTrue(phone.show().contains("用户名或密码错误"));
        phone.step("click 确定");
        logIn(phone, "13911000002", "secret02");
        assertEquals(MAIN, phone.current());
    }

    @Test
    public void registerThenLogIn() throws Exception {
        Phone.cloud.addAccount("13911000003", "secret03");
        Phone phone = new Phone();
        phone.launch();
        phone.step("click mTv_register");
        phone.step("type mEt_phoneNumber 13911000003");
        phone.step("click mBtn_get_code");
        assertEquals("手机号已注册", phone.lastToast());
        phone.step("type mEt_phoneNumber 13911000004");
        phone.step("click mBtn_get_code");
        assertTrue(phone.show().matches("(?s).*\\n  [1-6]?\\ds\\n.*"));
        phone.step("sms mEt_code");
        phone.step("click bt_registe1_confrim");
        assertEquals(RgSetPasswordActivity.class.getName(), phone.current());
        phone.step("type mEt_rgPassWord secret04");
        phone.step("type mEt_AfreshPassWord secret04");
        phone.step("click mBtn_rgConfirm");
        assertEquals(LOGIN, phone.current());
        assertTrue("the number is filled in", phone.show().contains("13911000004"));
        phone.step("type mEt_passWord secret04");
        phone.step("click mBtn_confirm");
        assertEquals(MAIN, phone.current());
    }

    /** Register's password rules: empty, shorter than 6, confirmation empty, unequal; each stops with its toast. */
    @Test
    public void registerRefusesBadPasswords() throws Exception {
        Phone phone = new Phone();
        phone.launch();
        phone.step("click mTv_register");
        phone.step("type mEt_phoneNumber 13911000005");
        phone.step("click mBtn_get_code");
        phone.step("sms mEt_code");
        phone.step("click bt_registe1_confrim");
        String[][] cases = {{"", "", "密码长度应大于6或不能为空"}, {"12345", "12345", "密码应大于等于6位"},
                {"123456", "", "再次输入的密码不能为空"}, {"123456", "1234567", "两次密码输入不一致，请重新输入"}};
        for (String[] c : cases) {
            phone.step("type mEt_rgPassWord " + c[0]);
            phone.step("type mEt_AfreshPassWord " + c[1]);
            phone.step("click mBtn_rgConfirm");
            assertEquals(c[2], phone.lastToast());
            assertEquals(RgSetPasswordActivity.class.getName(), phone.current());
        }
        assertEquals(null, Phone.cloud.uid("13911000005"));
    }

    @Test
    public void forgottenPasswordSetsANewOne() throws Exception {
        Phone.cloud.addAccount("13911000006", "secret06");
        Phone phone = new Phone();
        phone.launch();
        phone.step("click mTv_forgetPassWord");
        phone.step("type mEt_fgPhoneNumber 13911000007");
        phone.step("click mBtn_fgGet_code");
        assertEquals("手机号未注册", phone.lastToast());
        phone.step("type mEt_fgPhoneNumber 13911000006");
        phone.step("click mBtn_fgGet_code");
        phone.step("sms mEt_fgCode");
        phone.step("click bt_fgConfirm");
        phone.step("type mEt_rsPassWord newpass06");
        phone.step("type mEt_rsAfreshPassWord newpass06");
        phone.step("click mBtn_rsConfirm");
        assertEquals(LOGIN, phone.current());
        logIn(phone, "13911000006", "secret06");
        assertTrue(phone.show().contains("用户名或密码错误"));
        phone.step("click 确定");
        logIn(phone, "13911000006", "newpass06");
        assertEquals(MAIN, phone.current());
    }
}
