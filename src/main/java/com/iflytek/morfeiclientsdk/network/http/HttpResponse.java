package com.iflytek.morfeiclientsdk.network.http;

/**
 * Error body sent by the server with every non-2xx status: {"code":int,"message":"..."}.
 */
public class HttpResponse {

    private int code;
    private String message;

    public HttpResponse() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
