/*
 * Reads and writes boolean and string values under caller-chosen keys in one private
 * SharedPreferences file, fetched anew through CommonUtil.getContext() on every call.
 */
package com.pingan.jar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pingan.jar.utils.common.CommonUtil;

/**
 * Key/value settings of the component, kept in one shared preferences file.
 */
public class PreferenceUtils {

    public static final String PREF_NAME = "pingan_preference";

    /**
     * Requires CommonUtil.getContext() to be non-null; otherwise this call throws.
     */
    private static SharedPreferences getPreferences() {
        return CommonUtil.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveBooleanVal(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanVal(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void saveStringVal(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getStringVal(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }
}
