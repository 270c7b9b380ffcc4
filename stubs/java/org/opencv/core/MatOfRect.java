// Stand-in for OpenCV for Android (org.opencv), whose native library is not served.
package org.opencv.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rectangles.
 */
public class MatOfRect extends Mat {

    final List<Rect> rects = new ArrayList<>();

    public Rect[] toArray() {
        return rects.toArray(new Rect[0]);
    }
}
