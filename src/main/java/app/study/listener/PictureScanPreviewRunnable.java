/*
 * Posted by PictureScanCropTimeoutListener once the scan resume time has passed. It hides the
 * result title and shows the retry control, the reverse of what PictureScanFileCallback does after
 * a capture.
 */
package app.study.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;

/**
 * Timeout callback runnable
 */
public class PictureScanPreviewRunnable implements Runnable {

    public final PictureScanCropTimeoutListener parent;

    /**
     * Constructor
     *
     * @param parent parent
     */
    public PictureScanPreviewRunnable(PictureScanCropTimeoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        PictureScanActivity.getCourseResultTitle(parent.activity).setVisibility(View.GONE);
        PictureScanActivity.getCourseResultRetry(parent.activity).setVisibility(View.VISIBLE);
    }
}
