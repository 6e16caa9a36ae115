/*
 * Base RxJava Observer for HTTP requests that turns results and failures into MorfeiListener
 * callbacks and guards each request with its own timer. The timer is created in the constructor
 * but only started once onSubscribe or onCallStart supplies the request handle, at which point the
 * listener also receives a Cancel wrapping it. onNext, onError and onComplete all mark the result
 * received and stop the timer; if the timer fires first, the listener gets 20001 and the request
 * is aborted. Errors are mapped to SDK codes and posted to the main thread.
 */
package com.iflytek.morfeiclientsdk.network.http;

import android.os.Handler;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import com.google.gson.Gson;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.TimeTrigger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import retrofit2.Call;
import retrofit2.HttpException;

/**
 * http请求观察者模式
 */
public abstract class HttpObserver<T> implements Observer<T> {
    private static final String TAG = HttpObserver.class.getSimpleName();

    protected Disposable disposable;
    protected Call call;
    /**
     * errorCode and errorMessage persist across onError calls; a throwable matching no branch is
     * reported with the previous values, which for a fresh observer are -1 and 未知错误.
     */
    private int errorCode = -1;
    private Gson gson = new Gson();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private String errorMessage = "未知错误";
    /**
     * Set by markResultReceived; the timeout listener reads it so a timer that fires after a
     * result does nothing.
     */
    private boolean resultReceived = false;

    /**
     * Shared by all observers. Every constructor replaces it.
     */
    public static TimeTrigger timeoutTrigger;

    // 当前观察者自己的超时计时器
    private TimeTrigger requestTimeoutTrigger;

    // 超时后若仍未收到结果，则通知失败并取消请求
    private TimeTrigger.TriggerListener timeoutListener = new TimeTrigger.TriggerListener() {
        @Override
        public void onTrigger() {
            DebugLog.LogD(TAG, "onTrigger  mIsResult =" + resultReceived);
            if (resultReceived == false) {
                // 20001 is also the code onError uses for SocketTimeoutException, so the listener
                // sees the same code for this timer and for a socket timeout.
                notifyError(20001, "请求超时");
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                if (null != call && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }
    };

    public MorfeiListener listener;

    public HttpObserver(MorfeiListener tlistener) {
        listener = tlistener;
        resultReceived = false;
        // Not started here; onSubscribe or onCallStart starts it once there is a request to abort.
        requestTimeoutTrigger = new TimeTrigger(15000L);
        requestTimeoutTrigger.setListener(timeoutListener);
        timeoutTrigger = requestTimeoutTrigger;
    }

    public void notifySuccess(T s) {
        if (null != listener) {
            listener.onSuccess(s);
        }
    }

    protected void notifyError(final int code, final String msg) {
        if (null != listener) {
            // Failures are posted to the main thread, while notifySuccess and onFinish run on the
            // caller's thread, so onFail can arrive after onFinish; listener is checked again
            // inside because it is a public field that may change before the post runs.
            mainHandler.post(new Runnable() {
                 @Override
                 public void run() {
                     if (null != listener) {
                         listener.onFail(code, msg);
                     }
                 }
             });
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (null != listener) {
            listener.onStart(new Cancel<Disposable>(disposable, listener, requestTimeoutTrigger));
        }
        if (null != requestTimeoutTrigger) {
            requestTimeoutTrigger.start();
        }
    }

    public void onCallStart(Call startCall){
        call = startCall;
        if (null != listener) {
            listener.onStart(new Cancel<Call>(call, listener, requestTimeoutTrigger));
        }
        if (null != requestTimeoutTrigger) {
            requestTimeoutTrigger.start();
        }
    }

    @Override
    public void onNext(T httpResponse) {
        markResultReceived();
        DebugLog.LogD(TAG, "onSuccess tHttpResponse = " + httpResponse.toString());
        notifySuccess(httpResponse);
    }

    @Override
    public void onError(Throwable throwable) {
        markResultReceived();
        DebugLog.LogE(TAG, "onError, " + throwable.getMessage());
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            errorCode = httpException.code();
            errorMessage = httpException.message();
            // parseHttpError posts its own notifyError, which is why this branch does not reach
            // the notifyError call below.
            parseHttpError(httpException);
            DebugLog.LogD("HttpException");
        } else {
            // Order matters: SocketTimeoutException, ConnectException, UnknownHostException and
            // UnknownServiceException are all IOException subclasses, so they must be tested
            // before the generic IOException branch, and NetworkOnMainThreadException is a
            // RuntimeException, so it must precede that branch.
            if (throwable instanceof SocketTimeoutException) {
                errorCode = 20001;
                errorMessage = "服务器响应超时";
            } else if (throwable instanceof ConnectException) {
                errorCode = 20002;
                errorMessage = "网络连接异常，请检查网络";
            } else if (throwable instanceof UnknownHostException) {
                errorCode = 20003;
                errorMessage = "无法解析主机，请检查网络连接";
            } else if (throwable instanceof UnknownServiceException) {
                errorCode = 20004;
                errorMessage = "未知的服务器错误";
            } else if (throwable instanceof IOException) {
                errorCode = 20005;
                errorMessage = "没有网络，请检查网络连接";
                // An IOException whose message is exactly Canceled becomes 20008; any other plain
                // IOException stays 20005.
                if ("Canceled".equals(throwable.getMessage())) {
                    errorCode = 20008;
                    errorMessage = "操作取消";
                }
            } else if(throwable instanceof NetworkOnMainThreadException){
                errorCode = 20006;
                errorMessage = "主线程不能网络请求";
            } else if (throwable instanceof RuntimeException) {
                errorCode = 20007;
                errorMessage = "运行时错误" + throwable.toString();
            }
            DebugLog.LogE(TAG, "errorCode = " + errorCode + "; errorMsg = " + errorMessage);
            DebugLog.LogD("onError: " + errorCode + "  " + errorMessage);
            notifyError(errorCode, errorMessage);
        }
    }

    @Override
    public void onComplete() {
        DebugLog.LogD(TAG, "onComplete");
        markResultReceived();
        if (null != listener) {
            listener.onFinish();
        }
    }

    private void markResultReceived() {
        resultReceived = true;
        if (null != requestTimeoutTrigger) {
            requestTimeoutTrigger.cancel();
        }
    }

    public final void parseHttpError(HttpException throwable) {
        DebugLog.LogE(TAG, "getErrorMsg");
        String errorBodyStr = "";
        // If the body cannot be read, errorBodyStr stays empty; Gson returns null for empty input,
        // so the HTTP status and message already set by onError are reported.
        try {
            errorBodyStr = throwable.response().errorBody().string();
            DebugLog.LogE(TAG, "errorBodyStr = " + errorBodyStr.toString());
        } catch (IOException ioe) {
            DebugLog.LogE(TAG, "errorBodyStr ioe:"+ioe.toString());
        }
        try {
            // 只是判断当前response是不是和约定的格式一致
            HttpResponse responseBody = gson.fromJson(errorBodyStr, HttpResponse.class);
            if (null != responseBody) {
                errorCode = responseBody.getCode();
                errorMessage = responseBody.getMessage();
                DebugLog.LogE(TAG, "errorCode = " + errorCode + "; errorMsg = " + errorMessage);
            }
        } catch (Exception e) {
            errorCode = throwable.response().code();
            errorMessage = throwable.response().message();
        } finally {
            notifyError(errorCode, errorMessage);
        }
    }
}
