/*
 * Finishes a WeChat share whose image is given by URL. Once the image has been downloaded to a
 * local file, it turns that file into a thumbnail and hands the share back to the dialog's WeChat
 * sender. On failure it ends the loading indicator and shows an error that ends in E2.
 */
package app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pingan.jar.utils.http.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sylefen.manager_dhcx.R;

import app.util.MessageUtils;

import java.io.File;

/**
 * 下载图片回调
 */
public class ImageDownloadCallback extends RequestCallBack<File> {

    public final ShareDialog dialog;
    public final ShareInfo info;
    /**
     * Must be the path the download was written to, because onSuccess decodes the image from here
     * and not from the response.
     */
    public final String imagePath;
    public final int scene;

    public ImageDownloadCallback(ShareDialog dialog, ShareInfo info, String imagePath, int scene) {
        this.dialog = dialog;
        this.info = info;
        this.imagePath = imagePath;
        this.scene = scene;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        MessageUtils.dismissLoading();
        ShareDialog.showDownloadError(dialog, ShareDialog.getShareContext(dialog).getString(R.string.share_dialog_003) +
                "E2");
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // The image is scaled to a 150x150 thumbnail. Clearing imageResId and imageUrl sends the
        // re-entered sendToWeChat to its webpage branch, so it does not download again.
        info.thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(imagePath), 150, 150, true);
        info.imageResId = 0;
        info.imageUrl = "";
        ShareDialog.forwardSendToWeChat(dialog, info, scene);
    }
}
