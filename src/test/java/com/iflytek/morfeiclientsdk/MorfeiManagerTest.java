/*
 * Signs an account in through MorfeiManager, then checks that a message published on that
 * account's push topic reaches a listener registered with PushManager, with its messageId removed.
 * The static await helper and the Outcome listener are also used by other tests. Outcome records
 * whichever of onSuccess or onFail arrives. Its success() and failure() block by running the main
 * looper through await until one of them has.
 */
package com.iflytek.morfeiclientsdk;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeiclientsdk.push.PushManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push after a log-in through MorfeiManager, initialised by the app's MorfeiApp against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MorfeiManagerTest {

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
    public void pushAfterLoginReachesTheListener() throws Exception {
        String phone = "13900000201";
        Phone.cloud.addAccount(phone, "secret201");
        Outcome login = new Outcome();
        MorfeiManager.login(phone, "secret201", login);
        // Blocks until the login reports back, and fails the test with the status and message if
        // onFail came first.
        login.success();

        List<Object[]> received = new ArrayList<>();
        PushManager.registerListener((topic, message) -> received.add(new Object[]{topic, message}));
        // Waits up to 20 s of wall time for the push connection, running the main looper meanwhile
        // so that callbacks posted to it are delivered.
        await(PushManager::isConnect, 20000);
        JsonObject state = new JsonObject();
        state.addProperty("messageId", "m1");
        state.addProperty("did", "d201");
        // the subscription follows the connection; publish until it is in place
        for (int i = 0; i < 20 && received.isEmpty(); i++) {
            // Publishes again each round: up to 20 rounds of about 500 ms each, so roughly 10 s
            // pass before the assertion below fails. A push sent before the subscription exists
            // would be missed, hence the repeats.
            Phone.cloud.push(phone, state);
            long until = System.currentTimeMillis() + 500;
            // The 2000 ms bound is only a backstop; the until deadline normally ends each wait
            // after about 500 ms.
            await(() -> !received.isEmpty() || System.currentTimeMillis() > until, 2000);
        }
        assertTrue("a push reached the listener", !received.isEmpty());
        // The listener is handed the topic and the parsed JSONObject; the topic must be the one
        // the cloud server derives for this account.
        assertEquals(Phone.cloud.pushTopic(phone), received.get(0)[0]);
        JSONObject message = (JSONObject) received.get(0)[1];
        assertEquals("d201", message.getString("did"));
        assertTrue("the envelope is stripped", !message.has("messageId"));
    }

    /** Runs the main looper until done, as the phone does while the app waits. */
    public static void await(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // The condition is checked before each round, so one that already holds returns at once
        // without running the looper. Otherwise it idles the main looper and sleeps 20 ms until
        // done, and throws an AssertionError rather than returning once the deadline passes.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** What a MorfeiListener was told. */
    public static class Outcome implements MorfeiListener {
        /**
         * Volatile because the callbacks can be made on a thread other than the one polling in
         * success() and failure().
         */
        volatile Object success;
        volatile Integer code;
        volatile String message;

        @Override
        public void onStart(Cancel cancel) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(Object obj) {
            success = obj;
        }

        @Override
        public void onFail(int status, String errorMessage) {
            code = status;
            message = errorMessage;
        }

        /**
         * Returns the onSuccess value. An onSuccess(null) leaves both fields null, so such an
         * answer would time out here instead of returning.
         */
        public Object success() throws InterruptedException {
            await(() -> success != null || code != null, 20000);
            assertNull("failed: " + code + " " + message, code);
            return success;
        }

        /**
         * Returns the onFail status, or null if a success arrived first; unlike success(), it does
         * not fail the test on a success.
         */
        public Integer failure() throws InterruptedException {
            await(() -> success != null || code != null, 20000);
            return code;
        }
    }
}
