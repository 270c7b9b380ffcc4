/*
 * Listener for the PictureDownloader that ImageSaveCallback starts: it always dismisses loading
 * first, then opens the share dialog for the first returned path or shows an error string
 * resource.
 */
package app.base;

import com.sylefen.manager_dhcx.R;

import app.util.MessageUtils;
import app.picture.download.PictureDownloader;
import app.share.ShareInfo;
import app.share.ShareUtils;

import java.io.File;
import java.util.List;

public class UploadResultCallback implements PictureDownloader.DownloadListener {
    public final ImageSaveCallback owner;

    public UploadResultCallback(ImageSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadFinished(List<String> localPaths, int code) {
        MessageUtils.dismissLoading();
        // Success needs a code of zero or below plus at least one path; code 0 with paths [a, b]
        // shares only a, while code 1 shows the toast.
        if (code <= 0 && localPaths != null && !localPaths.isEmpty()) {
            ShareUtils.showShareDialog(JsBridge.getActivity(owner.task.bridge), new ShareInfo(new File(localPaths.get(0))));
        } else {
            MessageUtils.showToast(JsBridge.getActivity(owner.task.bridge).getString(R.string.scho_js_bridge_001));
        }
    }
}
