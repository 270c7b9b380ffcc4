/*
 * Implemented by whoever consumes the byte arrays that CameraSurfaceView passes on, one call per
 * frame.
 */
package com.pingan.course.module.ai.face.views.cameraview.impl;

/**
 * Receives the camera's preview frames (NV21).
 */
public interface PreviewCallback {

    void onPreviewFrame(byte[] data);
}
