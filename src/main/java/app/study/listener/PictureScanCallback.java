/*
 * Download listener for the picture scan screen. It receives the local paths produced for a source
 * picture file and sends the first one on for recognition. A null or empty path list shows a
 * message, returns to the camera and closes the progress dialog. A stopped scan drops the result.
 * Otherwise the source file is deleted when it differs from the first path, and recognition runs
 * on that path.
 */
package app.study.listener;

import app.picture.download.PictureDownloader;
import app.ui.util.CommonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;

import java.io.File;
import java.util.List;

/**
 * Callback used by {@link PictureScanActivity} that receives the resulting picture paths for a
 * picture file before it is recognized.
 */
public class PictureScanCallback implements PictureDownloader.DownloadListener
{
    public final PictureScanActivity activity;
    public final File f;

    public PictureScanCallback(PictureScanActivity activity, File f)
    {
        this.activity = activity;
        this.f = f;
    }

    @Override
    public void onDownloadFinished(List<String> paths, int state)
    {
        if (paths == null || paths.isEmpty())
        {
            PictureScanActivity.displayMessage(this.activity, this.activity.getString(R.string.picture_scan_activity_003));
            PictureScanActivity.callShowCamera(this.activity);
            this.activity.dismissProgressDialog();
            return;
        }

        // Checked after the empty case, so a failed download still restores the camera even when
        // scanning has stopped.
        if (PictureScanActivity.isScanStopped(this.activity))
        {
            return;
        }

        // Example: source /a.jpg with paths [/b.jpg] deletes /a.jpg; with paths [/a.jpg] it is
        // kept, because recognition reads that same file.
        if (!CommonUtils.equalsNullSafe(this.f.getPath(), paths.get(0)))
        {
            this.f.delete();
        }

        PictureScanActivity.callRecognizeImage(this.activity, new File(paths.get(0)));
    }
}
