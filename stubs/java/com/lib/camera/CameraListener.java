// Stand-in for the camera library (com.lib.camera, not served by Maven): the listener of CameraView.
package com.lib.camera;

/** Told when CameraView has taken a picture. */
public abstract class CameraListener {
    /** The picture as JPEG bytes and its rotation in degrees. */
    public void onPictureTaken(byte[] jpeg, int rotation) {
    }
}
