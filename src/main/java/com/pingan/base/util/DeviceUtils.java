/*
 * Static helpers that report the platform API level and whether a path exists on disk.
 */
package com.pingan.base.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.File;

/**
 * Device facts.
 */
public class DeviceUtils {

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * File checks.
     */
    public static class FileUtils {

        public static boolean isFileExist(String path) {
            // A null or empty path counts as missing, and no File is created for it.
            return !TextUtils.isEmpty(path) && new File(path).exists();
        }
    }
}
