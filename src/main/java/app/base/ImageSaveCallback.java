/*
 * Handles the download that SaveImageTask starts into a local file. On success with the share flag
 * set, it passes the file to CommonUtils.scanMediaFile and hands its path to PictureDownloader,
 * whose UploadResultCallback ends loading and opens sharing; without the flag it dismisses loading
 * and opens the share dialog for the file itself. On failure it dismisses loading and shows a
 * string resource followed by the failure message.
 */
package app.base;

import com.sylefen.manager_dhcx.R;

import app.util.MessageUtils;
import app.picture.download.PictureDownloader;
import app.share.ShareInfo;
import app.share.ShareUtils;
import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageSaveCallback extends ResponseCallback {
    public final SaveImageTask task;
    public final File file;

    public ImageSaveCallback(SaveImageTask task, File file) {
        super();
        this.task = task;
        this.file = file;
    }

    @Override
    public void onResponse(Map<String, String> headerFields, byte[] content) {
        super.onResponse(headerFields, content);

        // Loading stays up on this branch until UploadResultCallback dismisses it when
        // PictureDownloader reports back.
        if (task.share) {
            List<String> uploadPathList = new ArrayList<>();
            uploadPathList.add(file.getPath());
            CommonUtils.scanMediaFile(JsBridge.getActivity(task.bridge), file);
            new PictureDownloader(
                    JsBridge.getActivity(task.bridge), uploadPathList,
                    new UploadResultCallback(this)
            ).startDownload();
        } else {
            MessageUtils.dismissLoading();
            ShareUtils.showShareDialog(JsBridge.getActivity(task.bridge), new ShareInfo(file));
        }
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        MessageUtils.dismissLoading();
        // The failure message is appended directly to the resource text, with no separator.
        MessageUtils.showToast(JsBridge.getActivity(task.bridge).getString(R.string
                .scho_js_bridge_001) + message);
    }
}
