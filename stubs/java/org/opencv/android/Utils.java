// Stand-in for OpenCV for Android (org.opencv), whose native library is not served.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

/**
 * Stand-in: bitmap and Mat conversion keeps sizes only.
 */
public class Utils {

    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        copyShape(new Mat(bitmap.getHeight(), bitmap.getWidth(), 4), mat);
    }

    public static void matToBitmap(Mat mat, Bitmap bitmap) {
    }

    /** Copies rows, columns and channels (stand-in helper). */
    public static void copyShape(Mat from, Mat to) {
        try {
            for (String name : new String[]{"rows", "cols", "channels"}) {
                java.lang.reflect.Field f = Mat.class.getDeclaredField(name);
                f.setAccessible(true);
                f.setInt(to, f.getInt(from));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
