/*
 * Receives the result of a picture download and uploads the first file through PrimaryUploader. An
 * UploadCallback that refers back to this object handles the upload result.
 */
package d.l.a.e.j.home;

import app.picture.download.PictureDownloader;
import app.upload.PrimaryUploader;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

import java.io.File;
import java.util.List;

public class FileSelectCallback implements PictureDownloader.DownloadListener {
    public final HomeActivity activity;

    public FileSelectCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadFinished(List<String> paths, int status) {
        // Any positive status stops here; zero or a negative status goes on to the upload.
        if (status > 0) {
            return;
        }
        // Only the first path is used, so an empty list throws IndexOutOfBoundsException.
        new PrimaryUploader(HomeActivity.getResourceContext(activity),
                new File(paths.get(0)), "11").upload(new UploadCallback(this));
    }
}
