/*
 * Exposes the app's environment settings by forwarding every lookup, tag query and tag switch to
 * EnvConfig. The package id and H5 path are fixed values. init must run first because it prepares
 * EnvConfig and then reads a flag from it.
 */
package com.pingan.jar.utils.xml;

import android.annotation.SuppressLint;
import android.content.Context;

import com.pingan.common.core.env.EnvConfig;
import com.pingan.jar.utils.CrashHandler;

public class PAConfig_ZhiNiao {
    public static final String TAG = "PAConfig_ZhiNiao";
    public static String H5_PATH = "/H5/";

    public static String getPacketId() {
        return "com.pingan.zhiniao";
    }

    public static String getConfig(String keyCode) {
        return EnvConfig.getConfig(keyCode);
    }

    public static String getConfigTAG() {
        return EnvConfig.getConfigTag();
    }

    @SuppressLint("NewApi")
    public static void init(Context context) {
        EnvConfig.init(context);
        // The crash handler is installed only when the LOG_CRASH setting is exactly "1". A null or
        // any other value skips it, so this check must come after EnvConfig.init.
        if ("1".equals(getConfig("LOG_CRASH"))){
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(context);
        }
    }

    public static boolean switchConfigTag(Context context, String newTag) {
        return EnvConfig.switchConfigTag(context, newTag);
    }
}
