/*
 * Handles one step of a sequential image upload for the post screen. On success it writes the
 * returned URL into its own slot of the list and asks the activity to upload the next index, so
 * the uploads run one after another. On failure it dismisses the progress dialog, shows the
 * message and starts no next upload.
 */
package app.enterprise.classlist.listener;

import app.upload.UploadListener;

import com.sylefen.saas_reconfiguration.modules.circle.bean.ImgUrlVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassPostActivity;

import java.util.List;

public class ClassPostImageUploadCallback implements UploadListener {

    public final ClassPostActivity activity;
    /**
     * The slot at index is overwritten with the URL string, so the list must already hold at least
     * index + 1 items or set throws.
     */
    public final List imageList;
    public final int index;
    public final ImgUrlVo imgUrl;

    public ClassPostImageUploadCallback(ClassPostActivity activity, List imageList, int index, ImgUrlVo imgUrl) {
        this.activity = activity;
        this.imageList = imageList;
        this.index = index;
        this.imgUrl = imgUrl;
    }

    @Override
    public void onFailure(int errorCode, String strMsg) {
        activity.dismissProgressDialog();
        ClassPostActivity.showMessage(activity, strMsg);
    }

    @Override
    public void onSuccess(String url) {
        imageList.set(index, url);
        // For example, success on slot 0 asks the activity to go on with index 1.
        ClassPostActivity.uploadNextImage(activity, imgUrl, index + 1);
    }

    @Override
    public void onProgress(long curLen, long totalLen) {
    }
}
