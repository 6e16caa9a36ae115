/*
 * Runs the Mine tab and its screens against simulated cloud services. It covers the main screen's
 * permissions and update prompt, the version check from Mine, and the personal centre with
 * nickname, avatar and logout. It also covers password change and reset, feedback checks, the
 * common-problems page, and the nickname dialog on its own. Most tests sign in through helpers
 * shared with AccountJobsTest, then steer the phone by view id or visible text. Cloud effects are
 * checked through the request log, which count tallies by prefix, and through the cloud's stored
 * records.
 */
package com.iflytek.morfeiclient.usermanager;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.morfeiclient.MainScreenActivity;
import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseDialogCallBack;
import com.iflytek.morfeiclient.common.activity.LoginActivity;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.usermanager.center.ResetNicknameDialog;
import com.iflytek.morfeiclient.usermanager.center.activity.SetNewPsdActivity;
import com.iflytek.morfeiclient.usermanager.feedback.ProblemFeedbackActivity;
import com.iflytek.morfeiclient.usermanager.problem.CommonProblemsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import phone.Phone;

import static com.iflytek.morfeiclient.common.activity.AccountJobsTest.leaveStart;
import static com.iflytek.morfeiclient.common.activity.AccountJobsTest.signIn;
import static com.iflytek.morfeiclient.common.activity.AccountJobsTest.started;
import static com.iflytek.morfeiclient.common.activity.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main screen, Mine tab, update check, personal centre, passwords, feedback and common problems. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * These class names are compared with phone.current() to tell which screen is on top.
     */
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
        System.clearProperty("phone.quiet");
    }

    /** A fresh install: no account stored from an earlier test of this JVM, and none left for a later one. */
    @Before
    @After
    public void loggedOut() {
        Phone.forgetAccount();
    }

    /** Signs in and opens the Mine tab. */
    private static Phone mine(String number, String password) throws Exception {
        Phone phone = signIn(number, password);
        phone.step("click 我的");
        return phone;
    }

    @Test
    public void mainScreenAsksPermissionsAndChecksForUpdate() throws Exception {
        // The flag is cleared before signing in. The main screen is then expected to request
        // latest_app and show the new-version prompt.
        MorfeiChangeableConstant.isGetUpdate = false;
        Phone phone = signIn("13911000101", "secret101");
        assertEquals(MAIN, phone.current());
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            // Each permission must be granted by the time the main screen shows. The permission
            // name is the assertion message, so a failure names the one missing.
            assertEquals(permission, PackageManager.PERMISSION_GRANTED,
                    RuntimeEnvironment.getApplication().checkSelfPermission(permission));
        }
        assertTrue(Phone.cloud.requests().contains("GET /aiot/v1/apps/latest_app"));
        assertTrue(phone.show().contains("发现新版本"));
    }

    @Test
    public void mineShowsNicknameAvatarAndVersion() throws Exception {
        Phone phone = mine("13800000000", "morfei123");
        String screen = phone.show();
        // Demo is the nickname and 1.0.0 the app version that the Mine tab shows for this preset
        // account.
        assertTrue(screen, screen.contains("Demo") && screen.contains("版本 1.0.0"));
        // A non-null drawable shows that the avatar view was filled.
        assertNotNull(((ImageView) phone.find("mImg_fmcPortrait")).getDrawable());
    }

    @Test
    public void updateCheckFromMine() throws Exception {
        // The test edits the cloud's latest-app record in place. The finally block puts version
        // 2.0.0 and type 0 back, so other tests that read it see the same record.
        JsonObject app = Phone.cloud.latestApp();
        MorfeiChangeableConstant.isGetUpdate = true;
        Phone phone = mine("13911000102", "secret102");
        try {
            // This equals the 1.0.0 shown on Mine, so the check reports that the app is up to
            // date.
            app.addProperty("version", "1.0.0");
            phone.step("click mLin_vuGetIn");
            assertTrue(phone.show().contains("已是最新版本"));
            phone.step("click 确定");
            app.addProperty("version", "2.0.0");
            phone.step("click mLin_vuGetIn");
            phone.step("click 更新");
            // pass(2000) lets two seconds go by for the download before the installer intent is
            // read.
            phone.pass(2000);
            // The last intent handed to another app is the install request, told apart by the APK
            // MIME type, and exactly one notification has been posted by then.
            Intent install = phone.otherApps.get(phone.otherApps.size() - 1);
            assertEquals("application/vnd.android.package-archive", install.getType());
            NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(1, shadowOf(notifications).size());
            // With type 1 the prompt has no cancel button, and back leaves the app with no screen
            // on top.
            app.addProperty("type", 1);
            phone.step("click mLin_vuGetIn");
            String screen = phone.show();
            assertTrue(screen, screen.contains("发现新版本") && !screen.contains("取消"));
            phone.step("back");
            assertEquals("refusing a forced update exits", "(no screen)", phone.current());
        } finally {
            app.addProperty("version", "2.0.0");
            app.addProperty("type", 0);
        }
    }

    @Test
    public void personalCentreNicknameAvatarAndLogout() throws Exception {
        Phone phone = mine("13911000103", "secret103");
        phone.step("click mLin_pcGetIn");
        phone.step("click mLin_cnkGetIn");
        type(phone, "et_name", "小飞");
        phone.step("click 确定");
        // A 64×64 PNG written to the cache directory is the picture handed to the pick step.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        phone.step("click mLin_chpGetIn");
        phone.step("pick " + picture);
        phone.step("click pop_local_picture");
        // Picking the local picture uploads it to the image store.
        assertTrue(Phone.cloud.requests().contains("POST /v1/iflyoss/aiot-images/objects"));
        String uid = Phone.cloud.uid("13911000103");
        // The count is taken before the empty nickname is confirmed, so an unchanged count shows
        // that nothing was sent.
        int updates = count("PUT /aiot/v1/users/" + uid);
        phone.step("click mLin_cnkGetIn");
        type(phone, "et_name", "");
        phone.step("click 确定");
        assertEquals("an empty nickname is not sent", updates, count("PUT /aiot/v1/users/" + uid));
        int reloads = count("GET /aiot/v1/users/" + uid);
        phone.step("click iv_title_left");
        assertEquals("小飞", ((TextView) phone.find("mTv_fmcNickName")).getText().toString());
        // Going back to Mine fetches the profile again: the GET count rises by exactly one and the
        // new nickname shows.
        assertEquals("Mine reloads the profile", reloads + 1, count("GET /aiot/v1/users/" + uid));
        assertTrue("the uploaded picture is shown", count("GET /v1/iflyoss/aiot-images/objects/") >= 1);
        phone.step("click mLin_pcGetIn");
        phone.step("click mTv_quit");
        phone.step("click 确定");
        assertEquals(LOGIN, phone.current());
        // pass(500) gives the session DELETE time to appear in the log after the login screen
        // shows.
        phone.pass(500);
        assertTrue(Phone.cloud.requests().contains("DELETE /aiot/v1/sessions/" + uid));
        // restart and leaveStart relaunch the app past its start screen. Landing on login shows
        // that no stored session survived.
        phone.restart();
        leaveStart(phone);
        assertEquals("the session is gone", LOGIN, phone.current());
    }

    /**
     * Counts logged requests that start with prefix, so "GET /aiot/v1/users/" + uid also counts
     * any longer path under it. Tests compare the count before and after a single step.
     */
    private static int count(String prefix) {
        int n = 0;
        for (String request : Phone.cloud.requests()) {
            n += request.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    /**
     * Fills the login screen's number and password fields and confirms; the caller checks where
     * that leads.
     */
    private static void logIn(Phone phone, String number, String password) throws Exception {
        type(phone, "mEt_lgPhoneNumber", number);
        type(phone, "mEt_passWord", password);
        phone.step("click mBtn_confirm");
    }

    @Test
    public void changePasswordThenForgetTheOldOne() throws Exception {
        Phone phone = mine("13911000104", "secret104");
        phone.step("click mLin_pcGetIn");
        phone.step("click mLin_cpwPassword");
        type(phone, "mEt_oldName", "wrong104");
        type(phone, "mEt_newName", "newpass104");
        type(phone, "mEt_confirmName", "newpass104");
        phone.step("click tv_title_right");
        // The wrong old password brings a toast and the screen stays. Only the old field is
        // retyped, since the new fields keep their text.
        assertEquals("旧密码错误", phone.lastToast());
        type(phone, "mEt_oldName", "secret104");
        phone.step("click tv_title_right");
        // A successful change sends the user back to the login screen.
        assertEquals(LOGIN, phone.current());
        logIn(phone, "13911000104", "secret104");
        // The old password now fails with an error dialog, which 确定 closes before the next try.
        assertTrue(phone.show().contains("用户名或密码错误"));
        phone.step("click 确定");
        logIn(phone, "13911000104", "newpass104");
        phone.step("click 我的");
        phone.step("click mLin_pcGetIn");
        phone.step("click mLin_cpwPassword");
        phone.step("click mTv_PcForgetPw");
        phone.step("click mBtn_fgGet_code");
        phone.step("sms mEt_fgCode");
        phone.step("click bt_fgConfirm");
        // The sms step fills mEt_fgCode, after which confirming opens the set-new-password screen.
        assertEquals(SetNewPsdActivity.class.getName(), phone.current());
        // A three-character password is refused on the phone: no PUT is logged and the screen
        // stays.
        int sent = count("PUT /aiot/v1/passwords");
        type(phone, "mEt_rsPassWord", "abc");
        type(phone, "mEt_rsAfreshPassWord", "abc");
        phone.step("click mBtn_rsConfirm");
        assertEquals("a short password is not sent", sent, count("PUT /aiot/v1/passwords"));
        assertEquals(SetNewPsdActivity.class.getName(), phone.current());
        type(phone, "mEt_rsPassWord", "other104");
        type(phone, "mEt_rsAfreshPassWord", "other104");
        phone.step("click mBtn_rsConfirm");
        assertEquals(LOGIN, phone.current());
        logIn(phone, "13911000104", "other104");
        assertEquals(MAIN, phone.current());
    }

    @Test
    public void feedbackChecksThenIsStored() throws Exception {
        Phone phone = mine("13911000105", "secret105");
        phone.step("click mLin_pfGetIn");
        phone.step("click mLin_problemType");
        assertTrue(phone.show().contains("设备问题"));
        phone.step("click 使用问题");
        // Each row holds a description, a contact and the toast expected on submitting them. The
        // rows cover an empty description, an empty contact and a five-digit contact.
        String[][] cases = {{"", "13911000105", "问题描述不能为空"}, {"唤醒不灵", "", "联系方式不能为空"},
                {"唤醒不灵", "12345", "请输入正确的联系方式"}};
        for (String[] c : cases) {
            type(phone, "mEt_writeProblem", c[0]);
            type(phone, "mEt_writePhone", c[1]);
            phone.step("click mBtn_commitProblem");
            assertEquals(c[2], phone.lastToast());
        }
        // The last row left the description typed, so only the contact changes, and a contact that
        // is not a phone number is accepted.
        type(phone, "mEt_writePhone", "me@example.com");
        phone.step("click mBtn_commitProblem");
        assertTrue(phone.show().contains("已提交成功，我们会尽快查看，感谢您的支持"));
        // The newest stored feedback carries both the chosen type and the description.
        JsonObject stored = Phone.cloud.feedback().get(Phone.cloud.feedback().size() - 1);
        assertTrue(stored.toString(), stored.toString().contains("使用问题") && stored.toString().contains("唤醒不灵"));
        phone.step("click 确定");
        // Confirming the success dialog leaves the feedback screen.
        assertFalse(phone.current().equals(ProblemFeedbackActivity.class.getName()));
    }

    @Test
    public void commonProblemsOpensWithText() throws Exception {
        Phone phone = mine("13911000106", "secret106");
        phone.step("click mLin_cpGetIn");
        assertEquals(CommonProblemsActivity.class.getName(), phone.current());
        String screen = phone.show();
        // The title, two questions and one answer must all appear in the rendered text at once.
        for (String text : new String[]{"常见问题", "如何给音箱配网？", "忘记密码怎么办？",
                "在登录页点击“忘记密码”，通过手机验证码验证后即可设置新密码。"}) {
            assertTrue(text + " in " + screen, screen.contains(text));
        }
    }

    /** The nickname dialog's confirm hands on the typed name, its cancel only cancels. */
    @Test
    public void nicknameDialogConfirmsAndCancelsByItsOwnButtons() {
        List<String> said = new ArrayList<>();
        // A LoginActivity built and set up by Robolectric serves as the dialog's host.
        ResetNicknameDialog dialog = new ResetNicknameDialog(Robolectric.buildActivity(LoginActivity.class).setup().get());
        dialog.setCallBack(new BaseDialogCallBack() {
            @Override
            public void onConfirm(String string) {
                said.add("confirm " + string);
            }

            @Override
            public void onCancle() {
                said.add("cancel");
            }
        }, "");
        dialog.show();
        ((EditText) dialog.findViewById(R.id.dialog_reset_nickname_ed)).setText("小明");
        dialog.findViewById(R.id.dialog_reset_nickname_confirm).performClick();
        dialog.findViewById(R.id.dialog_reset_nickname_cancle).performClick();
        // The list order shows that confirm passed on the typed name and that cancel added only
        // its own entry.
        assertEquals(Arrays.asList("confirm 小明", "cancel"), said);
    }
}
