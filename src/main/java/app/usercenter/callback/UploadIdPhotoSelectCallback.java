/*
 * Receives the picked photo paths for UploadIDPhotoActivity and uploads the first one, handing the
 * result to UploadIdPhotoUploadCallback.
 */
package app.usercenter.callback;

import android.text.TextUtils;

import app.preferences.UserPrefs;
import app.picture.download.PictureDownloader;
import app.upload.PrimaryUploader;
import app.upload.SecondaryUploader;
import app.ui.util.CommonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UploadIDPhotoActivity;

import java.io.File;
import java.util.List;

public class UploadIdPhotoSelectCallback implements PictureDownloader.DownloadListener {

    /**
     * Public so that the upload callback can reach the activity through this object.
     */
    public final UploadIDPhotoActivity activity;

    public UploadIdPhotoSelectCallback(UploadIDPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadFinished(final List<String> paths, final int state) {
        // A missing list or an empty first path ends the flow with a message. Otherwise only
        // paths.get(0) is uploaded: the secondary uploader is used when there is no access token
        // and the primary one otherwise. Both get the same file and the same type string "6".
        if (CommonUtils.isCollectionEmpty(paths) || TextUtils.isEmpty(paths.get(0))) {
            this.activity.dismissProgressDialog();
            UploadIDPhotoActivity.showMessage(this.activity,
                    this.activity.getString(R.string.upload_id_photo_activity_003));
            return;
        }
        (TextUtils.isEmpty(UserPrefs.getAccessToken()) ? new SecondaryUploader(
                UploadIDPhotoActivity.getContext(this.activity), new File(paths.get(0)), "6")
                : new PrimaryUploader(UploadIDPhotoActivity.getOwnerContext(this.activity),
                new File(paths.get(0)), "6")).upload(new UploadIdPhotoUploadCallback(this));
    }

}
