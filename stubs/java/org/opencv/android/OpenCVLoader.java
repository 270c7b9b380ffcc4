// Stand-in for OpenCV for Android (org.opencv), whose native library is not served.
package org.opencv.android;

/**
 * Stand-in: the native library is not present, so initialisation fails.
 */
public class OpenCVLoader {

    public static boolean initDebug() {
        return false;
    }
}
