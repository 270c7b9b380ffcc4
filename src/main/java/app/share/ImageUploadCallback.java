/*
 * Continues a QQ share after a resource image has been uploaded. The upload result string becomes
 * the share's image URL, and the share goes back through shareToQq. A failed upload ends the
 * loading indicator and shows an error that ends in E5.
 */
package app.share;

import com.sylefen.manager_dhcx.R;

import app.upload.UploadListener;
import app.util.MessageUtils;

/**
 * 上传分享图片回调
 */
public class ImageUploadCallback implements UploadListener {

    public final ShareDialog dialog;
    public final ShareInfo info;

    public ImageUploadCallback(ShareDialog dialog, ShareInfo info) {
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onProgress(long current, final long total) {

    }

    @Override
    public void onSuccess(String json) {
        info.imageUrl = json;
        // With imageResId at zero, shareToQq takes its image URL branch instead of uploading
        // again.
        info.imageResId = 0;
        ShareDialog.forwardShareToQq(dialog, info);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        MessageUtils.dismissLoading();
        ShareDialog.showUploadError(dialog, ShareDialog.getDialogContext(dialog)
                .getString(R.string.share_dialog_003) + "E5");
    }
}
