package com.iflytek.morfeiclient.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.app.MorfeiApp;
import com.iflytek.morfeiclient.constant.MorfeiClientConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>类描述:图片工具类(相册图片、家庭背景图)</p>
 * The family backgrounds are the app's own pictures. Each has a name (the server-side choice
 * list, {@link #getVoiceControlBg}) and a path, the android.resource address of its drawable,
 * which is what a home stores as its image and what Picasso loads. Both lists are in the same
 * order.
 */

public class BitmapUtil {

    private static final String[] FAMILY_BG_NAMES = {
            MorfeiClientConstant.FAMILY_BG1,
            MorfeiClientConstant.FAMILY_BG2,
            MorfeiClientConstant.FAMILY_BG3
    };

    private static final int[] FAMILY_BG_DRAWABLES = {
            R.drawable.family_bg1,
            R.drawable.family_bg2,
            R.drawable.family_bg3
    };

    /**
     * The Uri of a picture picked from the gallery, in a form the crop screen can read: a file
     * Uri of a picture the media store knows is turned into its content Uri.
     */
    public static Uri geturi(Intent data, Activity activity) {
        Uri uri = data.getData();
        if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=?",
                    new String[]{uri.getPath()},
                    null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return uri;
    }

    /**
     * Whether the image names one of the app's family backgrounds, by name or by path.
     */
    public static boolean isNewName(String image) {
        return indexOfFamilyBg(MorfeiApp.getInstance(), image) >= 0;
    }

    /**
     * The path of the family background named by nameOrPath (a name or a path); "" when it is
     * none of them.
     */
    public static String getRightBgPath(Context context, String nameOrPath) {
        int index = indexOfFamilyBg(context, nameOrPath);
        return index >= 0 ? familyBgPath(context, index) : "";
    }

    /**
     * Paths of all family backgrounds, to show them.
     */
    public static List<String> getFamilyBg(Context context) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < FAMILY_BG_DRAWABLES.length; i++) {
            paths.add(familyBgPath(context, i));
        }
        return paths;
    }

    /**
     * Names of all family backgrounds, in the order of {@link #getFamilyBg}.
     */
    public static List<String> getVoiceControlBg(Context context) {
        return new ArrayList<>(Arrays.asList(FAMILY_BG_NAMES));
    }

    private static String familyBgPath(Context context, int index) {
        Resources resources = context.getResources();
        int id = FAMILY_BG_DRAWABLES[index];
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id)
                + "/" + resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
    }

    private static int indexOfFamilyBg(Context context, String nameOrPath) {
        if (nameOrPath == null) {
            return -1;
        }
        for (int i = 0; i < FAMILY_BG_NAMES.length; i++) {
            if (FAMILY_BG_NAMES[i].equals(nameOrPath) || familyBgPath(context, i).equals(nameOrPath)) {
                return i;
            }
        }
        return -1;
    }
}
