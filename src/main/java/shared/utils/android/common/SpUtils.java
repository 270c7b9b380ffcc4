/*
 * Caches one SpUtils per preferences file name and opens that file in private mode through
 * CommonUtil.getContext() on every read or write.
 */
package shared.utils.android.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.pingan.jar.utils.common.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared preferences file by name.
 */
public class SpUtils {

    /**
     * Guarded by the synchronized getInstance. Entries are never removed, so a name keeps its
     * object for the life of the process.
     */
    private static final Map<String, SpUtils> INSTANCES = new HashMap<>();
    private final String name;

    private SpUtils(String name) {
        this.name = name;
    }

    public static synchronized SpUtils getInstance(String name) {
        SpUtils utils = INSTANCES.get(name);
        if (utils == null) {
            utils = new SpUtils(name);
            INSTANCES.put(name, utils);
        }
        return utils;
    }

    private SharedPreferences sp() {
        return CommonUtil.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void put(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        sp().edit().putString(key, value).apply();
    }
}
