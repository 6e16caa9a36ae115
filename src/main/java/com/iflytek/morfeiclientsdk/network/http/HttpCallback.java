/*
 * Adapts HttpObserver to Retrofit's Callback so enqueued Call<ResponseBody> requests share its
 * timeout, cancel and error mapping. Retrofit's onResponse only ends the request (timer stopped,
 * onFinish); the result itself is delivered by handleResponse, which checks the HTTP status and
 * turns a non-2xx error body into a code and message.
 */
package com.iflytek.morfeiclientsdk.network.http;

import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.network.http.sign.BodyReader;
import com.iflytek.morfeicommon.util.DebugLog;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * http请求观察者模式
 */

public class HttpCallback extends HttpObserver implements Callback<ResponseBody> {

    public HttpCallback(MorfeiListener tlistener) {
        super(tlistener);
    }

    @Override
    public void onSubscribe(Disposable dis) {
        super.onSubscribe(dis);
    }

    @Override
    public void notifySuccess(Object o) {
        super.notifySuccess(o);
    }

    @Override
    public void onCallStart(Call startCall) {
        super.onCallStart(startCall);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        DebugLog.LogD("CallBack", "onResponse");
        onComplete();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        DebugLog.LogD("CallBack", "onFailure");
        // onError runs first so the failure is mapped and reported before onComplete fires
        // onFinish.
        onError(throwable);
        onComplete();
    }

    public void handleResponse(Object s, Response<ResponseBody> response) {
        // Statuses 200 through 299 inclusive count as success.
        if (response.code() >= 200 && response.code() < 300) {
            notifySuccess(s);
        } else {
            String responseBody = BodyReader.readResponseBody(response.errorBody());
            DebugLog.LogD("DeviceManager", "responseBody = "+ responseBody);
            // Example: a 404 with body {"code":1001,"message":"x"} reports 1001 and "x"; a JSON
            // body without those keys gives 0 and an empty message, and a non-JSON body throws
            // JSONException so the HTTP status and reason phrase are used.
            int errorCode = 0;
            String errorMessage = "";
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                errorCode = jsonObject.optInt("code");
                errorMessage = jsonObject.optString("message");
            } catch (JSONException e) {
                errorCode = response.code();
                errorMessage = response.message();
            } finally {
                notifyError(errorCode, errorMessage);
            }
        }
    }
}
