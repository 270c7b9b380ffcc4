/*
 * Reacts to a captured photo: it resets the scan flags, shows the result title instead of the
 * retry control, starts the scan animation, and hands the JPEG bytes and rotation to the activity
 * for saving.
 */
package app.study.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;

import com.lib.camera.CameraListener;

/**
 * Captured image listener
 */
public class PictureScanFileCallback extends CameraListener {

    public final PictureScanActivity activity;

    /**
     * Constructor
     *
     * @param activity activity
     */
    public PictureScanFileCallback(PictureScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] jpg, int rotation) {
        PictureScanActivity.setScanStopped(activity, false);
        PictureScanActivity.setCameraRunning(activity, false);
        // Zero clears the resume time. PictureScanCropTimeoutListener then ignores crop window
        // changes until a new time is set.
        PictureScanActivity.setScanResumeTime(activity, 0L);

        PictureScanActivity.getCourseResultTitle(activity).setVisibility(View.VISIBLE);
        PictureScanActivity.getCourseResultRetry(activity).setVisibility(View.GONE);

        PictureScanActivity.callStartScanAnimation(activity);
        PictureScanActivity.callSaveAndRotate(activity, jpg, rotation);
    }
}
