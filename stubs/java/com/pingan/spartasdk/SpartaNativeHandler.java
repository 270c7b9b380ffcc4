// Stand-in for the native part of the Sparta device-fingerprint SDK (libsparta JNI), which is not served.
package com.pingan.spartasdk;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in: counts files in Java; no native fingerprint is computed, so start() gives "".
 */
public class SpartaNativeHandler {

    /**
     * Files in a directory, with its subdirectories when recursive.
     */
    public static int getFileNums(String dir, boolean recursive) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return 0;
        }
        int count = 0;
        for (File f : files) {
            if (f.isDirectory()) {
                if (recursive) {
                    count += getFileNums(f.getAbsolutePath(), true);
                }
            } else {
                count++;
            }
        }
        return count;
    }

    public static String start(Context context, JSONObject deviceInfo) {
        return "";
    }
}
