package com.iflytek.morfeiclientsdk;

import com.iflytek.morfeiclientsdk.network.http.Cancel;

/**
 * <p>类描述:自定义网络请求回调</p>
 */

public interface MorfeiListener {

    /**
     * 网络请求开始
     */
    void onStart(Cancel cancel);

    /**
     * 网络请求结束
     */
    void onFinish();

    /**
     * 请求成功回调
     */
    void onSuccess(Object obj);

    /**
     * 请求失败回调
     */
    void onFail(int status, String errorMessage);
}
