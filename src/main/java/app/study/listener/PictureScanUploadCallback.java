/*
 * Handles the result of uploading the scanned picture. On success it passes the uploaded image
 * name to the gallery image search with a PictureScanImageCallback, which reads this object's
 * activity field. On failure it restores the camera if no course list is shown, closes the
 * progress and scanning UI, and shows an error. Both paths stop early if the scan was stopped.
 */
package app.study.listener;

import android.view.View;

import app.http.callbacks.ApiClient;
import app.upload.UploadListener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;

/**
 * Upload listener
 */
public class PictureScanUploadCallback implements UploadListener {

    public final PictureScanActivity activity;

    /**
     * Constructor
     *
     * @param activity activity
     */
    public PictureScanUploadCallback(PictureScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long value, long maxValue) {
        //not used
    }

    @Override
    public void onSuccess(String imgName) {
        if (PictureScanActivity.isScanStopped(activity)) {
            return;
        }

        ApiClient.searchGalleryImage(imgName, new PictureScanImageCallback(this));
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        if (PictureScanActivity.isScanStopped(activity)) {
            return;
        }

        if (PictureScanActivity.getCourseListLayout(activity).getVisibility() == View.GONE) {
            PictureScanActivity.callShowCamera(activity);
        }

        activity. dismissProgressDialog();
        PictureScanActivity.callHideScanningLayout(activity);
        // The upload error text is inserted into a format string resource.
        PictureScanActivity.showUploadError(activity, activity.getString(R.string.picture_scan_activity_005, errMsg));
    }
}
