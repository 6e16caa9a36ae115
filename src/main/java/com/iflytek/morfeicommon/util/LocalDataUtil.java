/*
 * Caches one wrapper per file name in a static map, so every call with the same name shares one
 * SharedPreferences handle. Values are written as strings through saveData and read back by type
 * through getData.
 */
package com.iflytek.morfeicommon.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences wrapper; one instance per preference file name.
 */
public class LocalDataUtil {
    private static final Map<String, LocalDataUtil> sInstances = new HashMap<>();

    private final SharedPreferences mSharedPreferences;

    private LocalDataUtil(Context context, String fileName) {
        // Holds the application context so a cached instance does not keep the given context
        // alive, and falls back to that context when it is null.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        mSharedPreferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static synchronized LocalDataUtil getSPInstance(Context context, String fileName) {
        // Keyed by file name only, so a later call with another context returns the first
        // instance.
        LocalDataUtil instance = sInstances.get(fileName);
        if (instance == null) {
            instance = new LocalDataUtil(context, fileName);
            sInstances.put(fileName, instance);
        }
        return instance;
    }

    /**
     * Stored value of key if it is of the given type, otherwise defaultValue.
     */
    public <T> T getData(String key, T defaultValue, Class<T> type) {
        Object value = mSharedPreferences.getAll().get(key);
        // A missing key fails isInstance and yields defaultValue; for example, a stored String
        // read with Integer.class also yields the default.
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        return defaultValue;
    }

    public void saveData(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }
}
