package app.study.listener;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Crop completion callback that forwards the crop result back to {@link PictureScanActivity}.
 */
public class PictureCropListener implements CropImageView.d_2
{
    public final PictureScanActivity activity;

    public PictureCropListener(PictureScanActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Forwards the crop output to the activity without checking it, so a failed crop still reaches
     * showMessage.
     */
    @Override
    public void a(CropImageView view, CropImageView.a_2 result)
    {
        PictureScanActivity.showMessage(this.activity, result.a());
    }
}
