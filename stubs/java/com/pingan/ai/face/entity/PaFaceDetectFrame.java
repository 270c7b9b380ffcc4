// Stand-in for the PA AI face detection SDK (com.pingan.ai.face), which is not served.
package com.pingan.ai.face.entity;

/**
 * A camera frame in which a face was detected: NV21 data with its size and rotation.
 */
public class PaFaceDetectFrame {

    public byte[] data;
    public int width;
    public int height;
    /** Rotation of the camera image in degrees. */
    public int orientation;

    public PaFaceDetectFrame(byte[] data, int width, int height, int orientation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }
}
