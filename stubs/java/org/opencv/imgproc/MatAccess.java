// Stand-in for OpenCV for Android (org.opencv), whose native library is not served.
package org.opencv.imgproc;

import org.opencv.core.Mat;

/**
 * Copies the size of one Mat into another (stand-in helper).
 */
final class MatAccess {

    static void set(Mat dst, Mat from) {
        org.opencv.android.Utils.copyShape(from, dst);
    }
}
