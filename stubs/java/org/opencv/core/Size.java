// Stand-in for OpenCV for Android (org.opencv), whose native library is not served.
package org.opencv.core;

/**
 * A width and height.
 */
public class Size {

    public double width;
    public double height;

    public Size() {
    }

    public Size(double width, double height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return (int) width + "x" + (int) height;
    }
}
