// Stand-in for OpenCV for Android's loader (org.opencv.android), which the served org.openpnp:opencv jar lacks.
package org.opencv.android;

/**
 * Loads the native library the served org.openpnp:opencv jar carries for this machine.
 */
public class OpenCVLoader {

    private static boolean sLoaded;

    public static synchronized boolean initDebug() {
        if (!sLoaded) {
            try {
                nu.pattern.OpenCV.loadLocally();
                sLoaded = true;
            } catch (Throwable e) {
                return false;
            }
        }
        return true;
    }
}
