package com.iflytek.morfeiclientsdk;

public interface GMorfeiListener {
    /**
     * 正常回调，包括列表及单个请求
     *
     * @param result json格式数据
     */
    void onMessage(Object result);

    /**
     * 出错回调
     *
     * @param code 错误码
     * @param msg  错误信息提示语
     */
    void onError(int code, String msg);
}
