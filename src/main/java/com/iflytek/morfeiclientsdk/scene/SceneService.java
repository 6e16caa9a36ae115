/*
 * Thin layer over MorfeiApi for scenes. Each method passes its arguments straight to one api call
 * and returns that call's Observable or Call, and the class holds no state but the api reference.
 * The constructor rejects a null api with a checked Exception, which SceneManager.init catches.
 */
package com.iflytek.morfeiclientsdk.scene;

import android.support.annotation.NonNull;

import com.iflytek.morfeiclientsdk.network.http.MorfeiApi;
import com.iflytek.morfeicommon.internal.request.common.SceneExternalInfo;
import com.iflytek.morfeicommon.response.scene.SceneInfo;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SceneService {

    private MorfeiApi api;

    public SceneService(@NonNull MorfeiApi api) throws Exception {
        if (api == null) {
            throw new Exception("http api null");
        }
        this.api = api;
    }

    Observable<SceneInfo[]> fetchScenes() {
        return api.getScenes();
    }

    Observable<SceneInfo> createScene(SceneExternalInfo scene) {
        return api.createScene(scene);
    }

    Observable<SceneInfo> fetchScene(String sceneId) {
        return api.getScene(sceneId);
    }

    Observable<SceneInfo> updateScene(String sceneId, SceneExternalInfo scene) {
        return api.updateScene(sceneId, scene);
    }

    /**
     * Deletion returns a Call rather than an Observable, so SceneManager handles it with an
     * HttpCallback and enqueue.
     */
    Call<ResponseBody> deleteScene(String sceneId) {
        return api.deleteScene(sceneId);
    }
}
