package com.iflytek.morfeiclient.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * <p>类描述:获取本应用版本信息</p>
 */

public class GetVersionDataUtil {

    /**
     * The app's version name (e.g. "1.0.0"); "" if the package manager does not know it.
     */
    public static String getLocalVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
