/*
 * Finishes the ID photo upload for UploadIDPhotoActivity. On success it returns the response body
 * as the url extra with RESULT_OK and closes the activity. On failure it closes the dialog and
 * shows the error inside a notice.
 */
package app.usercenter.callback;

import android.content.Intent;

import app.upload.UploadListener;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UploadIDPhotoActivity;

public class UploadIdPhotoUploadCallback implements UploadListener {

    /**
     * The parent callback gives access to its activity field.
     */
    private final UploadIdPhotoSelectCallback parent;

    public UploadIdPhotoUploadCallback(UploadIdPhotoSelectCallback parent) {
        this.parent = parent;
    }

    /**
     * Progress is ignored, and the dialog stays open until success or failure.
     */
    @Override
    public void onProgress(final long fileSize, final long uploadedSize) {
        // Do nothing
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.parent.activity.dismissProgressDialog();
        UploadIDPhotoActivity.showNotice(this.parent.activity,
                this.parent.activity.getString(R.string.upload_id_photo_activity_004, errorMessage));
    }

    @Override
    public void onSuccess(String responseBody) {
        this.parent.activity.dismissProgressDialog();
        Intent intent = new Intent();
        // The whole response body is passed back, unparsed, as the url.
        intent.putExtra("url", responseBody);
        this.parent.activity.setResult(UploadIDPhotoActivity.RESULT_OK, intent);
        this.parent.activity.finish();
    }

}
