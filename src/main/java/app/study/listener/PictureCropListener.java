/*
 * Crop completion listener for the picture scan screen. When cropping finishes, it passes the
 * cropped bitmap from the CropResult to the activity's showMessage.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Crop completion callback that forwards the crop result back to {@link PictureScanActivity}.
 */
public class PictureCropListener implements CropImageView.OnCropImageCompleteListener
{
    public final PictureScanActivity activity;

    public PictureCropListener(PictureScanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result)
    {
        // getBitmap holds the crop output only when the crop was requested as a bitmap rather than
        // saved to a Uri.
        PictureScanActivity.showMessage(this.activity, result.getBitmap());
    }
}
