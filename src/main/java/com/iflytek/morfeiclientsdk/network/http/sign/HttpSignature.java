/*
 * Adds HMAC-SHA256 signing headers to outgoing OkHttp requests. signRequest branches on the HTTP
 * method. GET gets a signature over the date, method, full URL and a protocol line. POST also gets
 * a Digest header, an HMAC of the body text from BodyReader, and that digest is appended to the
 * signed string. Every HMAC is Base64-encoded and passed through escapeUnicode before it is used.
 * When isUseProxy is false, the connection string is added as Authorization.
 */
package com.iflytek.morfeiclientsdk.network.http.sign;

import android.util.Base64;

import com.iflytek.morfeicommon.util.DebugLog;

import java.io.UnsupportedEncodingException;

import okhttp3.Request;

public class HttpSignature {
    private static final String TAG = HttpSignature.class.getSimpleName();

    /**
     * Returns a new request built from the original, which is left unchanged. addHeader appends,
     * so any headers of the same name already present are sent alongside. Methods other than GET
     * and POST receive no signature.
     */
    public static Request signRequest(Request request, boolean isUseProxy, String connection) {
        String method = request.method();
        String signature = "";
        Request signedRequest = null;

        if ("GET".equals(method)) {
            DebugLog.LogD(TAG, "HttpSignature | GET sign");
            signature = getSignature(request);
            if (isUseProxy) {
                signedRequest = request.newBuilder()
                        .addHeader("Proxy-Authorization", "hmac username=" + "demo_user"
                                +
                                ", algorithm=hmac-sha256, " +
                                "headers=date request-line, signature=" +
                                signature
                        )
                        .build();
            } else {
                signedRequest = request.newBuilder()
                        .addHeader("Authorization", connection)
                        .addHeader("Proxy-Authorization", "hmac username=" + "demo_user"
                                +
                                ", algorithm=hmac-sha256, " +
                                "headers=date request-line, signature=" +
                                signature
                        )
                        .build();
            }
        } else if ("POST".equals(method)) {
            DebugLog.LogD(TAG, "HttpSignature | POST sign");
            // postSignature computes this digest again itself, so each POST body is serialized
            // twice.
            String digest = digestSignature(request);
            signature = postSignature(request);
            if (isUseProxy) {
                signedRequest = request.newBuilder()
                        .addHeader("Digest", digest)
                        .addHeader("Proxy-Authorization", "hmac username=" + "demo_user"
                                +
                                ", algorithm=hmac-sha256, " +
                                "headers=date request-line, signature=" +
                                signature)
                        .build();
            } else {
                signedRequest = request.newBuilder()
                        .addHeader("Authorization", connection)
                        .addHeader("Digest", digest)
                        .addHeader("Proxy-Authorization", "hmac username=" + "demo_user"
                                +
                                ", algorithm=hmac-sha256, " +
                                "headers=date request-line, signature=" +
                                signature)
                        .build();
            }
        } else {
            DebugLog.LogD(TAG, "HttpSignature | no sign");
            if (isUseProxy) {
                signedRequest = request.newBuilder().build();
            } else {
                signedRequest = request.newBuilder().addHeader("Authorization", connection).build();
            }
        }

        return signedRequest;
    }

    public static String postSignature(Request request) {
        String requestPath = request.url().toString();
        String digest = digestSignature(request);
        // Lines are joined with \n: date:<date>, the method, the full URL with its query, the text
        // HTTP 1.1, then digest:<value>. Changing any part or its order changes the signature.
        String signing = "date" + ":" + DateUtil.getDate() + "\n" + "POST" + "\n" + requestPath + "\n" + "HTTP 1.1" + "\n" + "digest" + ":" + digest;
        signing = signing.trim();
        DebugLog.LogD(TAG, "HttpSignature | signing is " + signing);
        byte[] signBy = Base64.encode(HmacSigner.hmacSha256(signing, "YOUR_SECRET_KEY"), Base64.DEFAULT);

        String signature = null;
        try {
            signature = new String(signBy, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return escapeUnicode(signature);
    }

    public static String getSignature(Request request) {
        String requestPath = request.url().toString();

        // The same layout as postSignature without the digest line. The date is fetched again on
        // every call, so two calls can produce different signatures.
        String signing = "date" + ":" + DateUtil.getDate() + "\n" + "GET" + "\n" + requestPath + "\n" + "HTTP 1.1";
        signing = signing.trim();
        DebugLog.LogD(TAG, "HttpSignature | signing is " + signing);
        byte[] signBy = Base64.encode(HmacSigner.hmacSha256(signing, "YOUR_SECRET_KEY"), Base64.DEFAULT);

        String signature = null;
        try {
            signature = new String(signBy, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return escapeUnicode(signature);
    }

    public static String digestSignature(Request request) {
        String requestBody = null;
        String digest = null;
        // readRequestBody returns trimmed text, so leading or trailing whitespace in the body does
        // not change the digest.
        requestBody = BodyReader.readRequestBody(request.body());
        if (request != null) {
            DebugLog.LogD(TAG, "HttpSignature | requestBody is " + requestBody);
            byte[] bytes = Base64.encode(HmacSigner.hmacSha256(requestBody, "YOUR_SECRET_KEY"), Base64.DEFAULT);

            try {
                digest = new String(bytes, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return escapeUnicode(digest);
        }
        return digest;
    }

    // Keeps printable ASCII and writes every other char as a \\uXXXX escape
    private static String escapeUnicode(String input) {
        StringBuffer b = new StringBuffer();

        int len = input.length();
        for (int i = 0; i < len; i++) {
            char c = input.charAt(i);

            if (c > 31 && c < 127) {
                b.append(c);
            } else {
                b.append(String.format("\\u%04x", (int) c & 0xffff));
            }
        }
        return b.toString();
    }
}
