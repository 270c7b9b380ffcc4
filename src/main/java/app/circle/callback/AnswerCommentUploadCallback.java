/*
 * Collects uploaded image URLs for a pending answer comment into a list held by the activity. Once
 * the number of collected URLs equals the number of pending images, it submits the comment. A
 * failed upload shows the error and closes the progress dialog, and progress reports are ignored.
 */
package app.circle.callback;

import app.upload.UploadListener;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import java.util.List;

public class AnswerCommentUploadCallback implements UploadListener {

    private final AnswerDetailActivity activity;
    private final CommentVo2 comment;

    public AnswerCommentUploadCallback(AnswerDetailActivity activity, CommentVo2 comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onProgress(long current, long total) {
        // 空实现
    }

    @Override
    public void onFailure(int code, String message) {
        AnswerDetailActivity.showUploadError(activity, message);
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(String url) {
        // add URL to uploadedUrls
        List uploadedUrls = AnswerDetailActivity.getUploadedUrls(activity);
        // The list lives in the activity, so URLs from separate uploads build up there in the
        // order their uploads finish.
        uploadedUrls.add(url);

        // submit once every pending image has been uploaded
        int uploadedSize = AnswerDetailActivity.getUploadedUrls(activity).size();
        List pendingImages = AnswerDetailActivity.getPendingImages(activity);
        // Example: with 3 pending images, the first two successes only append, and the third makes
        // both sizes 3 and submits. If an upload fails, the count stays short and this path never
        // submits.
        if (uploadedSize == pendingImages.size()) {
            try {
                activity.dismissProgressDialog();
                AnswerDetailActivity.submitCommentVo(activity, comment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
