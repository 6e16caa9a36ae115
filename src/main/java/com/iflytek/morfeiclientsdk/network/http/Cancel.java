/*
 * Wraps one in-flight request, either an RxJava Disposable or a Retrofit Call, together with its
 * listener and timeout timer, and is handed to the listener through onStart so it can abort the
 * request. cancel() stops the request on the calling thread, then on the main thread stops the
 * timer and reports failure 20008.
 */
package com.iflytek.morfeiclientsdk.network.http;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.TimeTrigger;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;

public class Cancel<T> {
    /**
     * Holds the request handle; only a Disposable or a Call is stopped, and any other value, null
     * included, goes straight to the posted timer and listener step.
     */
    private T disposable;
    private MorfeiListener mMorfeiListener;
    private TimeTrigger mTimeoutTrigger;

    public Cancel(T tDisposable, MorfeiListener morfeiListener, TimeTrigger timeoutTrigger) {
        disposable = tDisposable;
        mMorfeiListener = morfeiListener;
        mTimeoutTrigger = timeoutTrigger;
    }

    public void cancel() {
        DebugLog.LogD("操作取消");
        if (disposable instanceof Disposable) {
            Disposable call = (Disposable) disposable;
            // The state check skips a second dispose, but the posted onFail below still runs on
            // every cancel() call.
            if (!call.isDisposed()) {
                call.dispose();
            }
        } else if (disposable instanceof Call) {
            Call call = (Call) disposable;
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        // This stops the timeout of the request being cancelled. 20008 matches the code onError gives a "Canceled" IOException.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mTimeoutTrigger != null) {
                    mTimeoutTrigger.cancel();
                }
                if (mMorfeiListener != null) {
                    mMorfeiListener.onFail(20008, "操作取消");
                }
            }
        });
    }
}
