/*
 * Receives the paths produced for the captured file. When one comes back, it shows that picture
 * and saves a scan record for it, and it deletes the original file if the first path points
 * elsewhere.
 */
package app.study.listener;

import app.picture.download.PictureDownloader;
import app.ui.util.CommonUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;

import java.io.File;
import java.util.List;

/**
 * Receives the resulting picture paths
 */
public class PictureScanUploadResultCallback implements PictureDownloader.DownloadListener {

    public final PictureScanActivity activity;
    public final File file;

    /**
     * Constructor
     *
     * @param activity activity
     * @param file file
     */
    public PictureScanUploadResultCallback(PictureScanActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onDownloadFinished(List<String> paths, int resultCode) {
        // This check runs before the stop check, so a missing result is reported and the camera
        // restored even after the scan was stopped.
        if (paths == null || paths.isEmpty()) {
            PictureScanActivity.showMessage(activity, activity.getString(R.string.picture_scan_activity_003));
            PictureScanActivity.callShowCamera(activity);
            return;
        }

        if (PictureScanActivity.isScanStopped(activity)) {
            return;
        }

        // The null-safe comparison protects the case where the first path is the file itself;
        // deleting it then would remove the picture about to be shown.
        if (!CommonUtils.equalsNullSafe(file.getPath(), paths.get(0))) {
            file.delete();
        }

        PictureScanActivity.callShowPicture(activity, paths.get(0));
        PictureScanActivity.callSaveScanRecord(activity, paths.get(0));
    }
}
