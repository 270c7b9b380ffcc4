// Stand-in for OpenCV for Android (org.opencv), whose native library is not served.
package org.opencv.imgproc;

import org.opencv.core.Mat;
import org.opencv.core.Size;

/**
 * Stand-in: colour conversion and resizing of the size-only Mat.
 */
public class Imgproc {

    public static final int COLOR_RGB2GRAY = 7;
    public static final int INTER_AREA = 3;

    public static void cvtColor(Mat src, Mat dst, int code) {
        copy(src, dst, (int) src.size().height, (int) src.size().width, code == COLOR_RGB2GRAY ? 1 : src.channels());
    }

    public static void resize(Mat src, Mat dst, Size size, double fx, double fy, int interpolation) {
        copy(src, dst, (int) size.height, (int) size.width, src.channels());
    }

    private static void copy(Mat src, Mat dst, int rows, int cols, int channels) {
        Mat m = new Mat(rows, cols, channels);
        MatAccess.set(dst, m);
    }
}
