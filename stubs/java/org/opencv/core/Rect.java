// Stand-in for OpenCV for Android (org.opencv), whose native library is not served.
package org.opencv.core;

/**
 * A rectangle.
 */
public class Rect {

    public int x;
    public int y;
    public int width;
    public int height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Point tl() {
        return new Point(x, y);
    }
}
