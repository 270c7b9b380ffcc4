/*
 * Owns one Camera and ties its preview to this view's surface. openCamera picks and opens a
 * camera; startPreview records the wish and starts once the surface exists, and surfaceCreated
 * starts a preview wished for earlier. stopPreview and relase undo this, and relase also frees the
 * camera. openCamera must come before startPreview, and frames then flow through onPreviewFrame to
 * the PreviewCallback.
 */
package com.pingan.course.module.ai.face.views.cameraview.surfaceview;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.ai.face.views.cameraview.impl.PreviewCallback;

import java.io.IOException;

/**
 * Front camera preview that hands every preview frame to a PreviewCallback.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String TAG = "CameraSurfaceView";
    /** Camera mode passed to the detector: 1 front, 0 back. */
    public static final int MODE_FRONT = 1;
    public static final int MODE_BACK = 0;

    private final PreviewCallback mCallback;
    private Camera mCamera;
    /**
     * -1 until a camera is chosen; getCameraMode reports front in that case.
     */
    private int mCameraId = -1;
    private int mCameraOri;
    private int mWidth;
    private int mHeight;
    private boolean mSurfaceReady;
    /**
     * Remembers a startPreview call made before the surface existed, so surfaceCreated can start
     * the preview later.
     */
    private boolean mPreviewWanted;

    public CameraSurfaceView(Context context, PreviewCallback callback) {
        super(context);
        mCallback = callback;
        getHolder().addCallback(this);
    }

    /**
     * Opens the front camera (or the first one).
     *
     * @return false when no camera can be opened
     */
    public boolean openCamera() {
        // A second call while the camera is open reuses it.
        if (mCamera != null) {
            return true;
        }
        try {
            int count = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mCameraId = i;
                    break;
                }
            }
            // With no front camera, camera 0 is taken, and its info is read so the orientation
            // stored below matches it.
            if (mCameraId < 0 && count > 0) {
                mCameraId = 0;
                Camera.getCameraInfo(0, info);
            }
            if (mCameraId < 0) {
                return false;
            }
            mCamera = Camera.open(mCameraId);
            if (mCamera == null) {
                return false;
            }
            // The clockwise rotation CameraInfo reports for the image: 0, 90, 180 or 270.
            mCameraOri = info.orientation;
            // The current preview size, e.g. 640x480, which callers read as the frame size.
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            if (size != null) {
                mWidth = size.width;
                mHeight = size.height;
            }
            return true;
        } catch (RuntimeException e) {
            ZNLog.e(TAG, "open camera failed: " + e.getMessage());
            mCamera = null;
            return false;
        }
    }

    public void startPreview() {
        mPreviewWanted = true;
        // Without a camera, or before the surface exists, this call only records the wish.
        if (mCamera == null || !mSurfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            ZNLog.e(TAG, "start preview failed: " + e.getMessage());
        }
    }

    public void stopPreview() {
        mPreviewWanted = false;
        if (mCamera != null) {
            // The callback is cleared first so no frame reaches mCallback after stopping.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
        }
    }

    public void relase() {
        stopPreview();
        if (mCamera != null) {
            // Frees the camera for other apps; a later openCamera opens it anew.
            mCamera.release();
            mCamera = null;
        }
    }

    public int getCameraMode() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        if (mCameraId >= 0) {
            Camera.getCameraInfo(mCameraId, info);
            return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? MODE_FRONT : MODE_BACK;
        }
        return MODE_FRONT;
    }

    public int getCameraOri() {
        return mCameraOri;
    }

    public int getCameraWidth() {
        return mWidth;
    }

    public int getCameraHeight() {
        return mHeight;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mCallback != null) {
            mCallback.onPreviewFrame(data);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mPreviewWanted) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the next surfaceCreated restarts the preview if it is still
        // wanted.
        mSurfaceReady = false;
    }
}
