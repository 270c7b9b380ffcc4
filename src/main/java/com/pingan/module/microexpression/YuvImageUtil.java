/*
 * Rotates NV21 frame bytes: the luma plane first, then the interleaved chroma pairs.
 */
package com.pingan.module.microexpression;

/**
 * Rotation of NV21 (YUV420 semi-planar) camera frames.
 */
public class YuvImageUtil {

    /**
     * Rotates an NV21 frame of width x height by 270 degrees (90 counter-clockwise); the result is
     * height x width.
     */
    public static byte[] rotateYUV420Degree270(byte[] data, int width, int height) {
        byte[] yuv = new byte[width * height * 3 / 2];
        int i = 0;
        // Each input column, read from right to left, becomes an output row. For width 4 and
        // height 2, the first output row is data[3], data[7].
        for (int x = width - 1; x >= 0; x--) {
            for (int y = 0; y < height; y++) {
                yuv[i++] = data[y * width + x];
            }
        }
        int uvStart = width * height;
        // Chroma bytes stay in their pairs, so x steps by two, and each of the height / 2 chroma
        // rows gives one pair. Width and height must be even.
        for (int x = width - 2; x >= 0; x -= 2) {
            for (int y = 0; y < height / 2; y++) {
                yuv[i++] = data[uvStart + y * width + x];
                yuv[i++] = data[uvStart + y * width + x + 1];
            }
        }
        return yuv;
    }
}
