/*
 * Shows the activity's crop view once the crop view reports that setting an image URI has
 * completed. The view and URI arguments are not read; the activity's own crop view is shown
 * instead.
 */
package app.study.listener;

import android.net.Uri;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * CropImageView loading callback
 */
public class PictureScanCropListener implements CropImageView.OnSetImageUriCompleteListener {

    public final PictureScanActivity activity;

    /**
     * Constructor
     *
     * @param activity activity
     */
    public PictureScanCropListener(PictureScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception err) {
        // Visibility is set even when err is non-null, so a failed load still reveals the view.
        PictureScanActivity.getCropImageView(activity).setVisibility(View.VISIBLE);
    }
}
