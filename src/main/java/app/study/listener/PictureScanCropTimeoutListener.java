/*
 * On each crop window change, checks whether the scan resume time has passed. If it has, posts
 * PictureScanPreviewRunnable to the root layout, which swaps the result title for the retry
 * control.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * CropImageView crop window change listener
 */
public class PictureScanCropTimeoutListener implements CropImageView.OnSetCropWindowChangeListener {

    public final PictureScanActivity activity;

    /**
     * Constructor
     *
     * @param activity activity
     */
    public PictureScanCropTimeoutListener(PictureScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropWindowChanged() {
        // A resume time of 0 or less means none is set; PictureScanFileCallback clears it to 0.
        // Otherwise nothing happens until the current time is later than that time.
        if (PictureScanActivity.getScanResumeTime(activity) <= 0 || System.currentTimeMillis() <= PictureScanActivity.getScanResumeTime(activity)) {
            return;
        }

        PictureScanActivity.getRootLayout(activity).post(new PictureScanPreviewRunnable(this));
    }
}
