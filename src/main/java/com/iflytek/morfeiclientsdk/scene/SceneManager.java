/*
 * Static facade for scenes: list, read, create, update and delete. init must run first to set the
 * shared static SceneService; each method then takes a request from it and reports to a
 * MorfeiListener. Reads and writes return Observables that go through
 * RxTransformers.applySchedulers into an HttpObserver, whose notifySuccess forwards the result.
 * Deletion is a Retrofit Call enqueued with an HttpCallback, which hands the response to
 * handleResponse tagged DELETE_SCENE.
 */
package com.iflytek.morfeiclientsdk.scene;

import android.support.annotation.NonNull;

import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.network.http.HttpCallback;
import com.iflytek.morfeiclientsdk.network.http.HttpObserver;
import com.iflytek.morfeiclientsdk.network.http.MorfeiApi;
import com.iflytek.morfeiclientsdk.network.http.sign.RxTransformers;
import com.iflytek.morfeicommon.MorfeiConstant;
import com.iflytek.morfeicommon.internal.request.common.SceneExternalInfo;
import com.iflytek.morfeicommon.response.scene.SceneInfo;
import com.iflytek.morfeicommon.util.DebugLog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class SceneManager {

    public static final String TAG = SceneManager.class.getSimpleName();

    /**
     * Public and mutable. It is null until init succeeds, and each method uses it without a null
     * check, so any call before init throws NullPointerException.
     */
    public static SceneService service;

    /**
     * A null api is caught and logged here, not thrown to the caller, and service keeps its
     * previous value.
     */
    public static void init(@NonNull MorfeiApi api) {
        try {
            service = new SceneService(api);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.LogE(TAG, "error:" + e.getLocalizedMessage());
        }
    }

    /**
     * 删除情景
     *
     * @param scene_id 情景ID
     */
    public static void deleteScene(String scene_id, MorfeiListener listener) {
        Call<ResponseBody> call = service.deleteScene(scene_id);
        HttpCallback callback = new HttpCallback(listener) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Base handling runs before the scene-specific handleResponse call.
                super.onResponse(call, response);
                DebugLog.LogD(TAG, "deleteScene | deleteHome response = " + response);
                handleResponse(MorfeiConstant.DELETE_SCENE, response);
            }
        };
        // onCallStart precedes enqueue so the callback holds the call before any response can be
        // delivered.
        callback.onCallStart(call);
        call.enqueue(callback);
    }


    /**
     * 获得情景列表
     *
     */
    public static void getScenes(MorfeiListener listener) {
        service.fetchScenes()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new HttpObserver<SceneInfo[]>(listener) {

                    @Override
                    public void notifySuccess(SceneInfo[] sceneInfos) {
                        if (listener != null) {
                            listener.onSuccess(sceneInfos);
                        }
                    }
                });
    }


    /**
     * 读取情景详情
     *
     * @param scene_id　情景id
     */
    public static void getScene(String scene_id, MorfeiListener listener) {
        service.fetchScene(scene_id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new HttpObserver<SceneInfo>(listener) {

                    @Override
                    public void notifySuccess(SceneInfo sceneInfo) {
                        // Only this handler drops a null SceneInfo. In that case the listener gets
                        // no onSuccess call, so callers must not wait on one.
                        if (sceneInfo != null && listener != null) {
                            listener.onSuccess(sceneInfo);
                        }
                    }
                });
    }


    /**
     * 修改情景
     *
     * @param scene_id    情景id
     * @param sceneEntity 修改的情景
     */
    public static void updateScene(String scene_id, SceneExternalInfo sceneEntity, MorfeiListener listener) {
        // The scene named by scene_id is sent sceneEntity. The listener receives the SceneInfo
        // returned by the service, not the entity passed in.
        service.updateScene(scene_id, sceneEntity)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new HttpObserver<SceneInfo>(listener) {

                    @Override
                    public void notifySuccess(SceneInfo sceneInfo) {
                        if (listener != null) {
                            listener.onSuccess(sceneInfo);
                        }
                    }
                });
    }

    /**
     * 创建情景
     *
     * @param sceneEntity 创建的情景
     */
    public static void createScene(SceneExternalInfo sceneEntity, MorfeiListener listener) {
        // As with updateScene, the listener gets the returned SceneInfo rather than the input
        // entity.
        service.createScene(sceneEntity)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new HttpObserver<SceneInfo>(listener) {

                    @Override
                    public void notifySuccess(SceneInfo sceneInfo) {
                        if (listener != null) {
                            listener.onSuccess(sceneInfo);
                        }
                    }
                });
    }
}
