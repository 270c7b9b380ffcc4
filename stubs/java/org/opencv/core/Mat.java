// Stand-in for OpenCV for Android (org.opencv), whose native library is not served.
package org.opencv.core;

/**
 * Stand-in: an image matrix that keeps only its size and channel count (no pixel data).
 */
public class Mat {

    int rows;
    int cols;
    int channels;

    public Mat() {
    }

    public Mat(int rows, int cols, int channels) {
        this.rows = rows;
        this.cols = cols;
        this.channels = channels;
    }

    public boolean empty() {
        return rows <= 0 || cols <= 0;
    }

    public int channels() {
        return channels;
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int width() {
        return cols;
    }

    public int height() {
        return rows;
    }

    public Size size() {
        return new Size(cols, rows);
    }
}
