/*
 * Checks the camera permission, then creates the detector and reports through InitCallback on the
 * caller's thread. A permission refusal (isDataError false) is kept apart from a detector failure
 * (true). initFaceDetectPreview only attaches the camera view; it opens and starts nothing.
 */
package com.pingan.course.module.ai.face.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pingan.ai.face.manager.PaFaceDetectorManager;
import com.pingan.course.module.ai.face.views.cameraview.impl.PreviewCallback;
import com.pingan.course.module.ai.face.views.cameraview.surfaceview.CameraSurfaceView;

/**
 * Sets up face detection for a screen: the detector and the camera preview.
 */
public class FaceDetectorInitHelper {

    /**
     * Outcome of init.
     */
    public interface InitCallback {
        void initSuccess(PaFaceDetectorManager manager);

        /**
         * @param isDataError true when the detector could not start, false when the camera may
         *                    not be used
         */
        void initFail(boolean isDataError, Throwable e);
    }

    /**
     * Creates the detector once the camera may be used; answers on the calling thread.
     */
    public static void init(Activity activity, InitCallback callback) {
        // Below Android 6.0 the permission is granted at install, so only later versions are
        // checked at run time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            callback.initFail(false, new SecurityException("camera permission not granted"));
            return;
        }
        try {
            callback.initSuccess(initDetectorManager(activity));
        } catch (RuntimeException e) {
            callback.initFail(true, e);
        }
    }

    public static PaFaceDetectorManager initDetectorManager(Activity activity) {
        return new PaFaceDetectorManager(activity);
    }

    /**
     * Puts a camera preview filling the container and returns it.
     */
    public static CameraSurfaceView initFaceDetectPreview(FrameLayout container, PreviewCallback callback) {
        CameraSurfaceView view = new CameraSurfaceView(container.getContext(), callback);
        // MATCH_PARENT on both axes makes the preview fill the container; the caller keeps the
        // returned view to drive the camera.
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
