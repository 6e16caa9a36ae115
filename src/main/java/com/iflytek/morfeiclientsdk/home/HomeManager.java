/*
 * Exposes the home operations as static calls that hand results to a MorfeiListener instead of
 * returning them. init must run first to store a HomeRequest in the shared static field, and every
 * other method reads that field without a null check. Observable-based calls go through
 * RxTransformers.applySchedulers and end in an HttpObserver that forwards the result to onSuccess.
 * Call-based calls are started with onCallStart and enqueued, and their responses go to
 * handleResponse with an operation constant.
 */
package com.iflytek.morfeiclientsdk.home;

import android.support.annotation.NonNull;

import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.network.http.HttpCallback;
import com.iflytek.morfeiclientsdk.network.http.HttpObserver;
import com.iflytek.morfeiclientsdk.network.http.MorfeiApi;
import com.iflytek.morfeiclientsdk.network.http.sign.RxTransformers;
import com.iflytek.morfeicommon.MorfeiConstant;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.DebugLog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class HomeManager {

    private final static String TAG = HomeManager.class.getSimpleName();

    /**
     * Shared by all the static methods and replaced on each successful init; it stays null if the
     * first init fails.
     */
    public static HomeRequest homeRequest;

    public static void init(@NonNull MorfeiApi httpApi) {
        try {
            homeRequest = new HomeRequest(httpApi);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.LogE(TAG, "init | error:" + e.getLocalizedMessage());
        }
    }

    /**
     * 获取家庭列表信息
     *
     * @param listener 接收反馈的回调函数
     */
    public static void getHomes(final MorfeiListener listener) {
        homeRequest.getHomes()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new HttpObserver<HomeAndRoomAndDeviceInfo[]>(listener) {
                    @Override
                    public void notifySuccess(HomeAndRoomAndDeviceInfo[] result) {
                        // A null listener is allowed, and the success result is then dropped here.
                        if (listener != null)
                            listener.onSuccess(result);
                    }
                });
    }

    /**
     * 切换家庭
     *
     * @param orgId    家庭id
     * @param listener 接收反馈的回调函数
     */
    public static void switchHome(String orgId, MorfeiListener listener) {
        Call<ResponseBody> call = homeRequest.switchHome(orgId);
        HttpCallback httpCallback = new HttpCallback(listener) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The base callback runs first, then the SWITCH_HOME constant tells handleResponse
                // which operation this response belongs to.
                super.onResponse(call, response);
                DebugLog.LogD(TAG, "switchHome response = " + response);
                handleResponse(MorfeiConstant.SWITCH_HOME, response);
            }
        };
        // onCallStart is called before enqueue, so for this call it always runs ahead of any
        // onResponse.
        httpCallback.onCallStart(call);
        call.enqueue(httpCallback);
    }

    /**
     * 创建家庭
     *
     * @param homeInfo 家庭名
     * @param listener 接收反馈的回调函数
     */
    public static void getHomeDetail(String image, String homeInfo, MorfeiListener listener) {
        homeRequest.getHomeDetail(image, homeInfo)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new HttpObserver<HomeAndRoomAndDeviceInfo>(listener) {
                    @Override
                    public void notifySuccess(HomeAndRoomAndDeviceInfo result) {
                        if (listener != null)
                            listener.onSuccess(result);
                    }
                });
    }

    /**
     * 修改家庭
     *
     * @param orgId    家庭id
     * @param name     家庭名
     * @param image    icon的id
     * @param icon     icon地址
     * @param roomIds  房间id
     * @param listener 接收反馈的回调函数
     */
    public static void getHomeRoomDevices(String orgId, String name, String image, String icon, MorfeiListener listener,
                                          String... roomIds) {
        // The varargs roomIds are passed through to HomeRequest.updateHome, which turns them into
        // room entries of the update body.
        homeRequest.updateHome(orgId, name, image, icon, roomIds)
                .compose(new RxTransformers().applySchedulers())
                .subscribe(new HttpObserver<HomeAndRoomAndDeviceInfo>(listener) {
                    @Override
                    public void notifySuccess(HomeAndRoomAndDeviceInfo result) {
                        if (listener != null)
                            listener.onSuccess(result);
                    }
                });
    }

    /**
     * 删除家庭
     *
     * @param orgId    家庭id
     * @param listener 接收反馈的回调函数
     */
    public static void deleteHome(String orgId, MorfeiListener listener) {
        Call<ResponseBody> call = homeRequest.deleteHome(orgId);
        HttpCallback httpCallback = new HttpCallback(listener) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // As in switchHome, the base callback runs before the DELETE_HOME constant is
                // handed to handleResponse.
                super.onResponse(call, response);
                DebugLog.LogD(TAG, "deleteHome | response = " + response);
                handleResponse(MorfeiConstant.DELETE_HOME, response);
            }
        };
        httpCallback.onCallStart(call);
        call.enqueue(httpCallback);
    }

}
