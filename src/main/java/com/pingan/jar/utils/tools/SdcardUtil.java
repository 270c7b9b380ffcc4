/*
 * Gives the external storage root only when its mount state allows the requested access, otherwise
 * null.
 */
package com.pingan.jar.utils.tools;

import android.os.Environment;

/**
 * External storage location.
 */
public class SdcardUtil {

    /**
     * @param needWritable only a mounted, writable card counts
     * @return the card's root path, or null when there is no usable card
     */
    public static String getSDPath(boolean needWritable) {
        String state = Environment.getExternalStorageState();
        // A writable mount always passes, but a read-only mount passes only when needWritable is
        // false. So a caller that must write gets null on a read-only card.
        boolean ok = Environment.MEDIA_MOUNTED.equals(state)
                || (!needWritable && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state));
        if (!ok || Environment.getExternalStorageDirectory() == null) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
