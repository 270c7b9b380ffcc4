// Stand-in for OpenCV for Android (org.opencv), whose native library is not served.
package org.opencv.core;

/**
 * A point.
 */
public class Point {

    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
