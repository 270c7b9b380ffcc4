/*
 * Holds the environment tag and per-key settings as static state guarded by the class lock. The
 * tag starts from the zn.env system property, init replaces it with a saved value, and
 * switchConfigTag changes it and saves it. getConfig answers setConfig overrides first and
 * otherwise derives the hosts from the backend property on every call.
 */
package com.pingan.common.core.env;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The component's environment: a tag ("dev", "stg", "beta" or "prd"; "prd" and "beta" silence
 * logs) and its settings by key (SERVER_HOST, H5_HOST, LOG_CRASH). The hosts come from the system
 * property "backend.url", the same setting HttpCore and the app's ApiUrls read.
 */
public class EnvConfig {

    public static final String BACKEND_PROPERTY = "backend.url";
    public static final String DEFAULT_BACKEND = "https://learning.example";
    private static final String PREF_NAME = "zn_env_config";
    private static final String KEY_TAG = "config_tag";

    /**
     * Defaults to "dev" when zn.env is unset; init has to run before the tag is read so that a
     * saved switch wins.
     */
    private static String sConfigTag = System.getProperty("zn.env", "dev");
    /**
     * Overrides for this process only, never saved; they take precedence over derived values for
     * any key, including the hosts.
     */
    private static final Map<String, String> sConfig = new HashMap<>();

    /**
     * Loads the saved tag, if one was switched to earlier.
     */
    public static synchronized void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String saved = sp.getString(KEY_TAG, null);
        // Only a non-empty saved tag replaces the current one.
        if (!TextUtils.isEmpty(saved)) {
            sConfigTag = saved;
        }
    }

    public static synchronized String getConfigTag() {
        return sConfigTag;
    }

    /**
     * The value of a setting; the hosts end without "/" for SERVER_HOST and with it for H5_HOST.
     */
    public static synchronized String getConfig(String key) {
        if (sConfig.containsKey(key)) {
            return sConfig.get(key);
        }
        String backend = System.getProperty(BACKEND_PROPERTY, DEFAULT_BACKEND);
        if (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        if ("SERVER_HOST".equals(key)) {
            return backend;
        }
        if ("H5_HOST".equals(key)) {
            return backend + "/";
        }
        if ("LOG_CRASH".equals(key)) {
            return "0";
        }
        // Unknown keys with no override give null.
        return null;
    }

    /**
     * Sets one setting for this run.
     */
    public static synchronized void setConfig(String key, String value) {
        sConfig.put(key, value);
    }

    /**
     * Switches to another environment and keeps it for later runs.
     *
     * @return true when the tag changed
     */
    public static synchronized boolean switchConfigTag(Context context, String newTag) {
        // An empty or unchanged tag does nothing and returns false, so nothing is written.
        if (TextUtils.isEmpty(newTag) || newTag.equals(sConfigTag)) {
            return false;
        }
        sConfigTag = newTag;
        // apply writes in the background, but the in-memory tag is already updated, so this run
        // sees the new tag at once.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(KEY_TAG, newTag).apply();
        return true;
    }
}
