package com.iflytek.morfeiclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.iflytek.morfeiclient.app.MorfeiApp;
import com.iflytek.morfeiclient.constant.MorfeiClientConstant;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * <p>类描述:输入校验、账号数据与设备推送的工具类</p>
 */

public class ValueUtil {

    /** Mainland mobile number: 11 digits, starting with 13..19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** A name keeps Chinese characters, letters and digits only. */
    private static final Pattern NAME_LIMIT = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]");
    /** Voiceprint nickname: Chinese characters only, 1 to 6 of them (the app's nickname length). */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4E00-\\u9FA5]{1,6}$");

    public static boolean isMobileRight(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Whether the user lets this app show notifications.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings (its app details on systems before Android 8).
     */
    public static void gotoSet(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    /**
     * The store of the signed-in account: "morfeiclient" followed by the KEY_LAST_ACCOUNT of the
     * app-wide store "morfeiclient".
     */
    public static LocalDataUtil getAccountSp() {
        LocalDataUtil publicLocalDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
        String account = publicLocalDataUtil.getData("KEY_LAST_ACCOUNT", "", String.class);
        return LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient" + account);
    }

    /**
     * Saves the current family (id, name, background image) into the account store.
     */
    public static void saveFamilyData(LocalDataUtil localDataUtil, String id, String name, String image) {
        localDataUtil.saveData(MorfeiClientConstant.VC_FAMILY_ID, id);
        localDataUtil.saveData(MorfeiClientConstant.VC_TITLE, name);
        localDataUtil.saveData(MorfeiClientConstant.VC_BACKGROUND, image);
    }

    /**
     * Picks the entry about device did from a device push {"devices":[{"did":…, …}]}. Returns an
     * empty object, never null, when the push is not about did.
     */
    public static JSONObject getStateWithDid(String did, JSONObject push) {
        JSONArray devices = push.optJSONArray("devices");
        if (devices != null) {
            for (int i = 0; i < devices.length(); i++) {
                JSONObject device = devices.optJSONObject(i);
                if (device != null && device.optString("did").equals(did)) {
                    return device;
                }
            }
        }
        return new JSONObject();
    }

    /**
     * Parses a bind time from the server, "yyyy-MM-dd HH:mm:ss". Never null: a time that cannot
     * be read gives the start of 1970, so it sorts first.
     */
    public static Date convdate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /**
     * Removes every character that is not a Chinese character, letter or digit.
     */
    public static String clearLimitStr(String str) {
        if (str == null) {
            return "";
        }
        return NAME_LIMIT.matcher(str).replaceAll("");
    }

    /**
     * Whether the text is 1 to 6 Chinese characters and nothing else.
     */
    public static boolean isChineseAndLenth(String str) {
        return str != null && CHINESE_NAME.matcher(str).matches();
    }
}
