/*
 * Drives MorfeiManager.getUserInfo after expiring the signed-in account's tokens on the cloud
 * server. With only the access token expired, the call must get a session refresh and then be sent
 * again; this is checked against the server's request log, narrowed to requests naming the uid.
 * With the refresh token expired as well, the call must fail with 10005, and the app must start
 * LoginActivity on a cleared task. signIn and since are helpers that both tests use.
 */
package com.iflytek.morfeiclientsdk.network.http;

import android.app.Application;
import android.content.Intent;

import com.iflytek.morfeiclient.common.activity.LoginActivity;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.MorfeiManagerTest;
import com.iflytek.morfeicommon.response.user.RegisterLoginInfo;
import com.iflytek.morfeicommon.response.user.UserInfo;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The token refresh that every signed-in call rests on, through MorfeiManager as MorfeiApp sets it up. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientFactoryTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @Before
    public void system() {
        Phone.bindServices();
    }

    /** The app keeps its preferences for the process; the next test starts with no account on the phone. */
    @After
    public void noAccount() {
        Phone.forgetAccount();
    }

    @Test
    public void expiredAccessTokenIsRefreshedOnceAndTheCallRetried() throws Exception {
        String uid = signIn("13900000204");
        // The stored access token is read here and again at the end, so the test can see that the
        // refresh replaced it.
        LocalDataUtil sp = LocalDataUtil.getSPInstance(RuntimeEnvironment.getApplication(), "morfeiclient");
        String before = sp.getData("KEY_ACCESS_TOKEN", null, String.class);
        Phone.cloud.expireAccessToken("13900000204");
        // The length of the request log at this point; since() looks only at requests after it,
        // which leaves out the login's requests.
        int seen = Phone.cloud.requests().size();

        MorfeiManagerTest.Outcome user = new MorfeiManagerTest.Outcome();
        MorfeiManager.getUserInfo(uid, user);
        assertEquals("13900000204", ((UserInfo) user.success()).getPhone());
        // Exactly one refresh (the PUT on sessions) between the two GETs. A second refresh or a
        // missing retry changes this list and fails the test.
        assertEquals(Arrays.asList("GET /aiot/v1/users/" + uid, "PUT /aiot/v1/sessions/" + uid, "GET /aiot/v1/users/" + uid),
                since(seen, uid));
        assertNotEquals(before, sp.getData("KEY_ACCESS_TOKEN", null, String.class));
    }

    @Test
    public void failedRefreshSendsTheAppBackToLogin() throws Exception {
        String uid = signIn("13900000205");
        Phone.cloud.expireAccessToken("13900000205");
        Phone.cloud.expireRefreshToken("13900000205");
        Application app = RuntimeEnvironment.getApplication();
        // Drains every activity started so far, so that the next getNextStartedActivity returns
        // only what the call below starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // only what this call starts counts
        }

        MorfeiManagerTest.Outcome user = new MorfeiManagerTest.Outcome();
        MorfeiManager.getUserInfo(uid, user);
        // 10005 is the cloud server's answer to an expired access token; the caller's listener
        // gets this status, not the refresh failure's.
        assertEquals(Integer.valueOf(10005), user.failure());
        // MorfeiApp's global listener gets 10106 and starts the login screen on a cleared task
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private static String signIn(String phone) throws Exception {
        // addAccount keeps an existing account unchanged, so each test uses its own phone number
        // for the password "secret" to hold.
        Phone.cloud.addAccount(phone, "secret");
        MorfeiManagerTest.Outcome login = new MorfeiManagerTest.Outcome();
        MorfeiManager.login(phone, "secret", login);
        // The uid from the login's RegisterLoginInfo is the one that appears in the cloud paths
        // that since() filters on.
        return ((RegisterLoginInfo) login.success()).getUid();
    }

    private static List<String> since(int seen, String uid) {
        List<String> all = Phone.cloud.requests();
        List<String> mine = new ArrayList<>();
        // requests() returns a copy, so this subList stays fixed. Example: with seen = 5 and the
        // log then holding the GET on users/u1003, the PUT on sessions/u1003 and the GET again,
        // those three are returned in that order.
        for (String request : all.subList(seen, all.size())) {
            if (request.contains(uid)) {
                mine.add(request);
            }
        }
        return mine;
    }
}
