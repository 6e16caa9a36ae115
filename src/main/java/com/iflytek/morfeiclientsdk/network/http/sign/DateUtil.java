package com.iflytek.morfeiclientsdk.network.http.sign;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date text for the signing string, in RFC 1123 form, e.g. "Thu, 17 Dec 2026 08:05:09 GMT".
 */
public class DateUtil {

    private static final String RFC_1123_PATTERN = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";

    public static String getDate() {
        // SimpleDateFormat is not thread-safe, so each call gets its own instance.
        SimpleDateFormat format = new SimpleDateFormat(RFC_1123_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }
}
