/*
 * Uploads the post's images one at a time. Each success writes the returned URL into the shared
 * list at this callback's index and then asks the activity to upload the next index, which
 * continues the chain. A failure dismisses the progress dialog and shows the error, which ends the
 * chain.
 */
package app.project.listener;

import com.sylefen.saas_reconfiguration.modules.circle.bean.ImgUrlVo;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostQuestionActivity;

import java.util.List;

import app.upload.UploadListener;

public class PostQuestionImageUploadCallback implements UploadListener {

    public final ClassPostQuestionActivity activity;
    /**
     * This list is filled with set rather than add, so it must already hold at least index + 1
     * entries, or set throws.
     */
    public final List uploadedUrls;
    public final int index;
    public final ImgUrlVo imgUrl;

    public PostQuestionImageUploadCallback(ClassPostQuestionActivity activity, final List uploadedUrls, final int index, final ImgUrlVo imgUrl) {
        this.activity = activity;
        this.uploadedUrls = uploadedUrls;
        this.index = index;
        this.imgUrl = imgUrl;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        activity.dismissProgressDialog();
        ClassPostQuestionActivity.showNotice(activity, errMsg);
    }

    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void onSuccess(String url) {
        uploadedUrls.set(index, url);
        // Requesting index + 1 moves the chain forward. For example, success at index 0 stores URL
        // 0 and starts the upload of image 1.
        ClassPostQuestionActivity.uploadImageFor(activity, imgUrl, index + 1);
    }
}
