// Stand-in for OpenCV for Android (org.opencv), whose native library is not served.
package org.opencv.objdetect;

import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Size;

/**
 * Stand-in: no detector runs, so no object is ever found.
 */
public class CascadeClassifier {

    private final String mPath;

    public CascadeClassifier(String path) {
        mPath = path;
    }

    public void detectMultiScale(Mat image, MatOfRect objects, double scaleFactor, int minNeighbors,
                                 int flags, Size minSize, Size maxSize) {
    }
}
