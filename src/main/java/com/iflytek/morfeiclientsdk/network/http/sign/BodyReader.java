/*
 * Turns OkHttp request and response bodies into text for logging and signing. readRequestBody
 * writes the body into a new buffer. readResponseBody buffers the whole response and reads a copy
 * of it. Both take the charset from the content type, with UTF-8 as the fallback. Both decode only
 * when isPrintable finds no control characters at the start, and return null otherwise.
 */
package com.iflytek.morfeiclientsdk.network.http.sign;

import com.iflytek.morfeicommon.util.DebugLog;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class BodyReader {

    private final static Charset charset = Charset.forName("UTF-8");

    public static String readRequestBody(RequestBody requestBody) {
        String retBody = null;
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            try {
                // writeTo serializes the body into the new buffer, so the body is read again on
                // each call. A write failure returns null.
                requestBody.writeTo(buffer);
            } catch (IOException e) {
                e.printStackTrace();
                return retBody;
            }
            MediaType contentType = requestBody.contentType();
            Charset utf8 = charset;
            if (null != contentType) {
                utf8 = contentType.charset(charset);
            }
            // Binary content leaves retBody null. Text is trimmed below, so a body of "  {}\n"
            // comes back as "{}".
            if (isPrintable(buffer)) {
                retBody = buffer.readString(utf8);
            }
            DebugLog.LogD("TAG", "retBody = " + retBody);
            if (retBody != null) {
                retBody = retBody.trim();
            }
        }
        return retBody;
    }

    public static String readResponseBody(ResponseBody body) {
        String string = null;

        BufferedSource source = body.source();
        try {
            // Pulls the entire stream into the source's buffer so the full body is available. A
            // read failure returns null.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
            return string;
        }
        Buffer buffer = source.buffer();
        long contentLength = body.contentLength();
        Charset utf8 = charset;
        MediaType contentType = body.contentType();
        if (null != contentType) {
            utf8 = contentType.charset(charset);
        }

        if (isPrintable(buffer)) {
            if (contentLength != 0) {
                // Reading a clone leaves the bytes in the source buffer, so the caller can still
                // consume the body. A length of 0 gives null, while -1 (unknown length) is still
                // read.
                string = buffer.clone().readString(utf8);
            }
        }
        return string;
    }


    // Checks the first code points of the buffer for non-whitespace control characters
    private static boolean isPrintable(Buffer buffer) {
        boolean printable = false;
        try {
            Buffer prefix = new Buffer();
            // At most 64 bytes and 16 code points are inspected, so large bodies cost little. An
            // empty buffer skips the loop and counts as printable.
            buffer.copyTo(prefix, 0, buffer.size() < 64 ? buffer.size() : 64);
            for (int i = 0;
                 i < 16 && !prefix.exhausted();
                 i++) {
                int codePoint = prefix.readUtf8CodePoint();
                // Tab, CR and LF are whitespace and pass. A 0x00 or 0x1B byte fails.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
        }
        // Reached only when the 64-byte cut splits a multi-byte UTF-8 character and
        // readUtf8CodePoint throws EOFException, so the answer is false.
        return printable;
    }

}
