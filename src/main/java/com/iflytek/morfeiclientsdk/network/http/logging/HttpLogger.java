package com.iflytek.morfeiclientsdk.network.http.logging;

import com.iflytek.morfeiclientsdk.network.http.sign.BodyReader;
import com.iflytek.morfeicommon.util.DebugLog;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * OkHttp interceptor that writes requests and responses to DebugLog. The level decides how much:
 * NONE nothing, BASIC the request and status lines, HEADERS also the headers, BODY also the
 * bodies. The default is BODY; output still depends on DebugLog being switched on.
 */
public class HttpLogger implements Interceptor {

    private static final String TAG = HttpLogger.class.getSimpleName();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum LogLevel {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    private volatile LogLevel level = LogLevel.BODY;

    public HttpLogger() {
    }

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogLevel logLevel = level;
        if (logLevel == LogLevel.NONE) {
            return chain.proceed(request);
        }

        logRequest(request);

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            DebugLog.LogD(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        logResponse(response, tookMs);
        return response;
    }

    /**
     * Logs the request line, and by level its headers and body.
     */
    public void logRequest(Request request) {
        LogLevel logLevel = level;
        if (logLevel == LogLevel.NONE || request == null) {
            return;
        }
        boolean logHeaders = logLevel == LogLevel.HEADERS || logLevel == LogLevel.BODY;
        boolean logBody = logLevel == LogLevel.BODY;

        RequestBody requestBody = request.body();
        long contentLength = -1;
        if (requestBody != null) {
            try {
                contentLength = requestBody.contentLength();
            } catch (IOException e) {
                contentLength = -1;
            }
        }

        String requestLine = "--> " + request.method() + ' ' + request.url();
        if (!logHeaders && requestBody != null) {
            requestLine += " (" + contentLength + "-byte body)";
        }
        DebugLog.LogD(TAG, requestLine);

        if (!logHeaders) {
            return;
        }

        if (requestBody != null) {
            // Content-Type and Content-Length come from the body until the bridge adds them.
            if (requestBody.contentType() != null && request.header("Content-Type") == null) {
                DebugLog.LogD(TAG, "Content-Type: " + requestBody.contentType());
            }
            if (contentLength != -1 && request.header("Content-Length") == null) {
                DebugLog.LogD(TAG, "Content-Length: " + contentLength);
            }
        }
        logHeaders(request.headers());

        if (!logBody || requestBody == null) {
            DebugLog.LogD(TAG, "--> END " + request.method());
        } else if (isEncoded(request.headers())) {
            DebugLog.LogD(TAG, "--> END " + request.method() + " (encoded body omitted)");
        } else {
            Buffer buffer = new Buffer();
            try {
                requestBody.writeTo(buffer);
            } catch (IOException e) {
                DebugLog.LogD(TAG, "--> END " + request.method() + " (body unreadable: " + e + ")");
                return;
            }
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            if (isPlaintext(buffer)) {
                DebugLog.LogD(TAG, buffer.readString(charset));
                DebugLog.LogD(TAG, "--> END " + request.method() + " (" + contentLength + "-byte body)");
            } else {
                DebugLog.LogD(TAG, "--> END " + request.method() + " (binary " + contentLength
                        + "-byte body omitted)");
            }
        }
    }

    private void logResponse(Response response, long tookMs) {
        LogLevel logLevel = level;
        boolean logHeaders = logLevel == LogLevel.HEADERS || logLevel == LogLevel.BODY;
        boolean logBody = logLevel == LogLevel.BODY;

        ResponseBody responseBody = response.body();
        long contentLength = responseBody != null ? responseBody.contentLength() : -1;
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        DebugLog.LogD(TAG, "<-- " + response.code()
                + (response.message().isEmpty() ? "" : " " + response.message())
                + ' ' + response.request().url()
                + " (" + tookMs + "ms" + (!logHeaders ? ", " + bodySize + " body" : "") + ')');

        if (!logHeaders) {
            return;
        }
        logHeaders(response.headers());

        if (!logBody || responseBody == null) {
            DebugLog.LogD(TAG, "<-- END HTTP");
        } else if (isEncoded(response.headers())) {
            DebugLog.LogD(TAG, "<-- END HTTP (encoded body omitted)");
        } else {
            // BodyReader reads a copy of the buffered body, so the caller still gets every byte.
            String body = BodyReader.readResponseBody(responseBody);
            if (body != null) {
                DebugLog.LogD(TAG, body);
                DebugLog.LogD(TAG, "<-- END HTTP (" + bodySize + " body)");
            } else if (contentLength == 0) {
                DebugLog.LogD(TAG, "<-- END HTTP (0-byte body)");
            } else {
                DebugLog.LogD(TAG, "<-- END HTTP (binary or unreadable body omitted)");
            }
        }
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            String name = headers.name(i);
            // The access token is kept out of the log, as elsewhere in the client.
            String value = "Authorization".equalsIgnoreCase(name) ? "***" : headers.value(i);
            DebugLog.LogD(TAG, name + ": " + value);
        }
    }

    private static boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    // Looks at the first code points for control characters other than whitespace.
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
