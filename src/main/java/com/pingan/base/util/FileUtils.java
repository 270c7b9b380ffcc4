/*
 * Static path-based file helpers that treat a null or empty path as failure instead of throwing.
 * Deletion and directory creation report success as a boolean. The storage helpers give either the
 * external storage root or the app's private files directory.
 */
package com.pingan.base.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * File and directory helpers by path.
 */
public class FileUtils {

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isDir(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isDirectory();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // A path that does not exist counts as deleted, while a directory is never removed here
        // and gives false; deleteDir handles directories.
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * Deletes a directory with everything in it.
     */
    public static boolean deleteDir(String path) {
        return !TextUtils.isEmpty(path) && deleteDir(new File(path));
    }

    private static boolean deleteDir(File dir) {
        if (!dir.exists()) {
            return true;
        }
        // listFiles gives null for a plain file or on an I/O error, and then the entry itself is
        // deleted directly, so a file path also works.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Depth-first: subdirectories are emptied before their own deletion. The first
                // child that cannot be removed stops the walk, and children already deleted stay
                // gone.
                if (child.isDirectory() ? !deleteDir(child) : !child.delete()) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static boolean createOrExistsDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        // A plain file already at the path makes this false rather than replacing it; mkdirs also
        // creates any missing parents.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The external storage root, or "" without a card.
     */
    public static String getSDCardPath() {
        // The empty string, not null, signals that no mounted external storage is available.
        if (!isSDCardEnable() || Environment.getExternalStorageDirectory() == null) {
            return "";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getAppFilesPath() {
        // Resolves through the context CommonUtil holds, so that context must already be set.
        return getAppFilesPath(com.pingan.jar.utils.common.CommonUtil.getContext());
    }

    public static String getAppFilesPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
