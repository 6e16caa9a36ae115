/*
 * Checks a file against an expected MD5 string. The file is streamed through the digest in 1 KB
 * blocks, turned into uppercase hex, and compared with the expected value uppercased. Any failure
 * is logged and counts as a mismatch.
 */
package com.iflytek.morfeiclient.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class MD5CheckUtil {

    private static final String TAG = "MD5CheckUtil";

    public static boolean checkMD5(String file_path, String original_md5) {
        boolean is_matched = false;
        FileInputStream fs = null;
        String generate_md5 = null;
        try {
            MessageDigest MD5 = MessageDigest.getInstance("MD5");
            fs = new FileInputStream(new File(file_path));
            byte[] buffer = new byte[1024];
            int length = 0;
            // Reads until read returns -1. Only the bytes actually read are fed to the digest, so
            // a short last block adds no stale buffer bytes.
            while (length != -1) {
                length = fs.read(buffer);
                if (length != -1) {
                    MD5.update(buffer, 0, length);
                }
            }
            generate_md5 = convertHashToString(MD5.digest());
            Log.i(TAG, String.format("The generate md5 by file is %s, the original md5 is %s", generate_md5, original_md5));
            // Case is ignored only because both sides are uppercased. A null expected value throws
            // here, and the catch turns that into false.
            if (generate_md5 != null && generate_md5.equals(original_md5.toUpperCase())) {
                is_matched = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Check MD5 exception: " + e.toString());
        } finally {
            try {
                if (fs != null) {
                    fs.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Check MD5 function exception: " + e.toString());
            }
        }

        return is_matched;
    }

    private static String convertHashToString(byte[] md5Bytes) {
        String returnVal = null;
        StringBuilder tmpHash = new StringBuilder();
        if (md5Bytes != null && md5Bytes.length > 0) {
            for (int i = 0; i < md5Bytes.length; i++) {
                // Adding 0x100 forces exactly three hex digits, so dropping the first one leaves a
                // zero-padded pair. For example, byte 0x0A gives 0x10A, "10a", then "0a".
                String number = Integer.toString((md5Bytes[i] & 0xff) + 0x100, 16);
                if (number.length() > 2) {
                    tmpHash.append(Integer.toString((md5Bytes[i] & 0xff) + 0x100, 16).substring(1));
                } else {
                    tmpHash.append(Integer.toString((md5Bytes[i] & 0xff) + 0x100, 16));
                }
            }
            returnVal = tmpHash.toString().toUpperCase();
        }
        return returnVal;
    }
}
