/*
 * Checks ErrorCommonDisposer's mapping from error code to the reminder dialog's message on a login
 * screen, reading the text from the latest dialog's tv_message view. Every code in the table must
 * show its message. After closeDialog, three other codes must leave the latest dialog not showing.
 */
package com.iflytek.morfeiclient.common.util;

import android.app.Activity;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.common.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Error codes become the reminder dialog's message; silent codes show none. */
@RunWith(RobolectricTestRunner.class)
public class ErrorCommonDisposerTest {

    /** The app starts pointed at the stand-ins, as in every test of this JVM. */
    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @Test
    public void eachCodeShowsItsMessage() {
        // setup takes the activity through resume, so a dialog can be shown on it.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row is a code and then its expected message; 10012 and 10106 share the same text.
        Object[][] cases = {{10012, "服务异常，请重新尝试"}, {10106, "服务异常，请重新尝试"}, {20003, "请查看网络是否连接正常"},
                {10101, "验证码过期"}, {10102, "验证码错误"}, {10103, "验证码请求频率过高"}, {10104, "验证码次数超过限制"},
                {10105, "用户名或密码错误"}, {10301, "家庭已存在"}, {10107, "用户名存在"}, {10401, "场景名存在"},
                {10302, "房间名已存在"}, {30000, "打开Wifi失败"}, {30001, "连接失败"}, {30002, "ssid或psd不正确"},
                {30004, "密码验证失败"}, {30005, "WIFI连接超时"}};
        for (Object[] c : cases) {
            ErrorCommonDisposer.showErrorMesage(activity, (Integer) c[0], "");
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
            assertEquals("code " + c[0], c[1], message.getText().toString());
        }
        // The dialog is closed first, so a silent code that shows nothing leaves the latest dialog
        // hidden, while showing it again would fail the check.
        ErrorCommonDisposer.closeDialog();
        for (int silent : new int[]{10005, 20008, 99999}) {
            ErrorCommonDisposer.showErrorMesage(activity, silent, "");
            assertFalse("code " + silent, ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
