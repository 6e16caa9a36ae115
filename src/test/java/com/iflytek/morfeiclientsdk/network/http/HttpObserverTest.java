/*
 * Feeds HttpObserver instances, built on MorfeiManagerTest.Outcome, with hand-made Rx streams
 * instead of real requests, to pin the status that onFail receives. An HTTP error whose body is
 * not a JSON error object gives its HTTP status. A refused connection gives 20002. A stream that
 * never emits gives 20001 after the timeout, while a second observer is answered normally.
 */
package com.iflytek.morfeiclientsdk.network.http;

import android.os.Looper;

import com.iflytek.morfeiclientsdk.MorfeiManagerTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.time.Duration;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * How a failed request reaches onFail when the answer carries no {code, message} body (the JSON case: AccountJobsTest,
 * a wrong password).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpObserverTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @Before
    public void system() {
        Phone.bindServices();
    }


    @Test
    public void failuresWithoutAnErrorBodyKeepTheirOwnCode() throws Exception {
        // a gateway's HTML page: the HTTP status
        assertEquals(Integer.valueOf(502), fail(new HttpException(Response.error(502,
                ResponseBody.create(MediaType.parse("text/html"), "<html><body>Bad Gateway</body></html>")))));
        // an empty body: the HTTP status
        assertEquals(Integer.valueOf(503), fail(new HttpException(Response.error(503,
                ResponseBody.create(MediaType.parse("application/json"), "")))));
        // no connection: 20002
        assertEquals(Integer.valueOf(20002), fail(new ConnectException("Connection refused")));
    }

    @Test
    public void aHungRequestTimesOutWhileAnotherOneAnswers() throws Exception {
        MorfeiManagerTest.Outcome answered = new MorfeiManagerTest.Outcome();
        MorfeiManagerTest.Outcome hung = new MorfeiManagerTest.Outcome();
        PublishSubject<Object> answer = PublishSubject.create();
        // The subscription comes before onNext because a PublishSubject only passes on items
        // emitted after a subscriber is attached.
        answer.subscribe(new HttpObserver<Object>(answered) {
        });
        // Observable.never() neither emits nor completes, so only the observer's own timeout can
        // end this request.
        Observable.never().subscribe(new HttpObserver<Object>(hung) {
        });
        answer.onNext("ok");
        answer.onComplete();
        assertEquals("ok", answered.success());
        // past the 15 s timeout: the hung request fails with 20001
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(Integer.valueOf(20001), hung.failure());
    }

    private static Integer fail(Throwable error) throws InterruptedException {
        MorfeiManagerTest.Outcome outcome = new MorfeiManagerTest.Outcome();
        // Observable.error signals the error on subscription; failure() then waits, in case onFail
        // is posted to the looper rather than called directly.
        Observable.<Object>error(error).subscribe(new HttpObserver<Object>(outcome) {
        });
        return outcome.failure();
    }
}
