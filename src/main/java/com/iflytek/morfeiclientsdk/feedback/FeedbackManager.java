/*
 * Static entry point for feedback features. After init builds a FeedbackService around the given
 * MorfeiApi, each method asks the service for a request and delivers the result to a
 * MorfeiListener. Category, APK-info and picture requests are Observables passed through
 * RxTransformers.applySchedulers into an HttpObserver, whose notifySuccess forwards the payload.
 * Problem submission is a Retrofit Call handled by an HttpCallback. The only state shared between
 * the methods is the static service field.
 */
package com.iflytek.morfeiclientsdk.feedback;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.network.http.HttpCallback;
import com.iflytek.morfeiclientsdk.network.http.HttpObserver;
import com.iflytek.morfeiclientsdk.network.http.MorfeiApi;
import com.iflytek.morfeiclientsdk.network.http.sign.RxTransformers;
import com.iflytek.morfeiclientsdk.user.api.UserManager;
import com.iflytek.morfeicommon.MorfeiConstant;
import com.iflytek.morfeicommon.response.common.APKInfo;
import com.iflytek.morfeicommon.response.common.PictureInfo;
import com.iflytek.morfeicommon.response.common.ProblemCategoryInfo;
import com.iflytek.morfeicommon.util.DebugLog;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description : 反馈管理类
 */
public class FeedbackManager {

    private static final String TAG = UserManager.class.getSimpleName();

    /**
     * Set only by init and null until init succeeds. Every other method here dereferences it
     * without a check, so calling one before init throws NullPointerException.
     */
    public static FeedbackService service;

    /**
     * A null api makes the FeedbackService constructor throw. The exception is logged and
     * swallowed, so service keeps its previous value and the caller sees the failure only later.
     */
    public static void init(@NonNull MorfeiApi api) {
        try {
            service = new FeedbackService(api);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.LogE(TAG, "init | error:" + e.getLocalizedMessage());
        }
    }

    /**
     * 获得反馈类别
     *
     */
    public static void getProblemCategories(MorfeiListener listener) {
        service.getProblemCategories().compose(RxTransformers.applySchedulers())
                .subscribe(new HttpObserver<ProblemCategoryInfo[]>(listener) {
                    @Override
                    public void notifySuccess(ProblemCategoryInfo[] problemCategoryInfos) {
                        // The listener may be null; a successful result is then dropped.
                        // HttpObserver also receives the listener.
                        if (listener != null) {
                            listener.onSuccess(problemCategoryInfos);
                        }
                    }
                });
    }


    /**
     * 提交问题反馈
     */
    public static void feedbackProblem(String category, String content, String contact, MorfeiListener listener) {
        Call<ResponseBody> call = service.feedbackProblem(category, content, contact);
        HttpCallback callback = new HttpCallback(listener) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // super.onResponse runs before the feedback-specific handling. handleResponse is
                // given FEEDBACK_PROBLEM to identify the operation.
                super.onResponse(call, response);
                DebugLog.LogD(TAG, "feedbackProblem | response = " + response);
                handleResponse(MorfeiConstant.FEEDBACK_PROBLEM, response);
            }
        };
        // The call is registered with the callback before enqueue, so the callback has it before
        // any response can arrive. enqueue then runs the request asynchronously and reports to
        // callback.
        callback.onCallStart(call);
        call.enqueue(callback);
    }


    /**
     * 获取服务器apk信息
     *
     * @param appId   应用ID
     * @param version 版本
     * @param channel 渠道
     */
    public static void getApkInfo(String appId, String version, String channel, MorfeiListener listener) {
        Observable<APKInfo> getLatestApp = service.getApkInfo(appId, version, channel);
        new RxTransformers();
        getLatestApp.compose(RxTransformers.applySchedulers())
                .subscribe(new HttpObserver<APKInfo>(listener) {
                    @Override
                    public void notifySuccess(APKInfo response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * 上传bitmap
     */
    public static void uploadPicture( String key, Bitmap bitmap, MorfeiListener listener) {
        // The argument order differs between the two layers: this method takes key then bitmap,
        // while the service takes bitmap then key, where key becomes the uploaded part's file
        // name.
        service.uploadPicture( bitmap, key)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new HttpObserver<PictureInfo>(listener) {
                    @Override
                    public void notifySuccess(PictureInfo pictureInfo) {
                        if (listener != null) {
                            listener.onSuccess(pictureInfo);
                        }
                    }
                });

    }
}
