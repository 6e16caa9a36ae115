package com.iflytek.morfeiclient;

import com.iflytek.morfeiclient.common.activity.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: from the launcher through login to the main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @After
    public void noAccount() {
        Phone.forgetAccount();
    }

    @Test
    public void launcherLeadsThroughLoginToTheMainScreen() throws Exception {
        Phone.cloud.addAccount("13900000071", "secret71");
        Phone phone = new Phone();
        phone.launch();
        assertEquals(LoginActivity.class.getName(), phone.current());
        phone.step("type mEt_lgPhoneNumber 13900000071");
        phone.step("type mEt_passWord secret71");
        phone.step("click mBtn_confirm");
        assertEquals(MainScreenActivity.class.getName(), phone.current());
        String screen = phone.show();
        for (String tab : new String[]{"语音控台", "技能中心", "智能家居", "我的"}) {
            assertTrue(tab + " in " + screen, screen.contains(tab));
        }
    }
}
