/*
 * Path-based file helpers that return false or "" for empty or unusable input instead of throwing.
 * createFile builds on createPreDir, which builds on getPreDirPath, so a file can be created in a
 * directory that does not exist yet.
 */
package com.pingan.jar.utils.tools;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * File checks and creation by path.
 */
public class FileUtil {

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * The parent directory of a path ("" when it has none).
     */
    public static String getPreDirPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // File.getParent is null for a bare name such as "a.txt", so that case also yields "".
        String parent = new File(path).getParent();
        return parent == null ? "" : parent;
    }

    /**
     * Creates the parent directories of a path.
     */
    public static boolean createPreDir(String path) {
        String dir = getPreDirPath(path);
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        File file = new File(dir);
        // True when the directory was already there or mkdirs made it; false when the parent path
        // names an existing file.
        return file.isDirectory() || file.mkdirs();
    }

    /**
     * Creates an empty file and its parent directories unless it exists already.
     */
    public static boolean createFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        // Its result is not checked: if the directory cannot be made, createNewFile fails and the
        // method returns false.
        createPreDir(path);
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
