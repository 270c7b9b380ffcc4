/*
 * Runnable posted to the UI thread that names a DCIM file from the current time, so 1234 ms gives
 * 1234.jpg, starts downloading the image at path into it through ApiClient, and shows the loading
 * indicator that ImageSaveCallback or UploadResultCallback later dismisses.
 */
package app.base;

import java.io.File;

import app.util.MessageUtils;
import app.ui.util.FileUtils2;
import app.http.callbacks.ApiClient;

public class SaveImageTask implements Runnable {
    public final JsBridge bridge;
    public final String path;
    public final boolean share;

    public SaveImageTask(JsBridge bridge, String path, boolean share) {
        this.bridge = bridge;
        this.path = path;
        this.share = share;
    }

    @Override
    public void run() {
        File file = new File(FileUtils2.getDcimDir(JsBridge.getActivity(bridge)),
                System.currentTimeMillis() + ".jpg");
        ApiClient.downloadFile(file.getPath(), path, new ImageSaveCallback(this, file));
        MessageUtils.showLoading(JsBridge.getActivity(bridge));
    }
}
