/*
 * Recycles a bitmap that is non-null and not yet recycled, then optionally requests a garbage
 * collection.
 */
package com.pingan.jar.utils;

import android.graphics.Bitmap;

/**
 * Frees bitmaps that are no longer shown.
 */
public class BitmapRecycleUtil {

    /**
     * @param callGc also asks the VM to collect right away
     */
    public static void recycleBitmap(Bitmap bitmap, boolean callGc) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // Runs even when the bitmap was null.
        if (callGc) {
            System.gc();
        }
    }
}
