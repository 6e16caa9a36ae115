package com.iflytek.morfeiclientsdk.network.http;

/**
 * Error body sent by the server with every non-2xx status: {"code":int,"message":"..."}.
 */
public class HttpResponse {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
