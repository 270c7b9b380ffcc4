/*
 * Builds paths to files kept under a fixed subdirectory of the app's internal files directory.
 */
package com.pingan.module.microexpression;

import android.content.Context;

import java.io.File;

/**
 * Where the downloaded expression model files are kept: the app's private "microexpression"
 * directory.
 */
public class MicroExpressionFileUtil {

    public static final String DIR = "microexpression";

    public static String getFilePath(Context context, String fileName) {
        File dir = new File(context.getFilesDir(), DIR);
        // Every path lookup, including the one inside deleteFile, creates the directory if it is
        // missing. The mkdirs result is not checked, and the path is returned whether or not the
        // file exists.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    public static void deleteFile(Context context, String fileName) {
        File file = new File(getFilePath(context, fileName));
        if (file.exists()) {
            file.delete();
        }
    }
}
