/*
 * Gathers uploaded image URLs for a topic comment into the topic activity's shared list. Once the
 * URL count equals the number of attached image paths, it submits the comment. An upload failure
 * shows the error and closes the progress dialog, and progress reports are ignored.
 */
package app.circle.callback;

import app.upload.UploadListener;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import java.util.List;

public class TopicCommentUploadCallback implements UploadListener {

    private final CircleTopicInfoActivity activity;
    private final CommentVo2 comment;

    public TopicCommentUploadCallback(CircleTopicInfoActivity activity, CommentVo2 comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onProgress(long current, long total) {
        // 空实现
    }

    @Override
    public void onFailure(int code, String message) {
        CircleTopicInfoActivity.showUploadError(activity, message);
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(String url) {
        // add URL to imageUrls
        List imageUrls = CircleTopicInfoActivity.getImageUrls(activity);
        // Because the activity holds the list, it must be empty before a new comment's uploads
        // start, or the count comparison below never matches.
        imageUrls.add(url);

        // submit once every attached image has been uploaded
        int imageUrlsSize = CircleTopicInfoActivity.getImageUrls(activity).size();
        List attachedPaths = CircleTopicInfoActivity.getAttachedPaths(activity);
        // Example: with 2 attached images, the second success makes both sizes 2 and submits. A
        // failed upload leaves the count short, so the comment is not submitted here.
        if (imageUrlsSize == attachedPaths.size()) {
            try {
                activity.dismissProgressDialog();
                CircleTopicInfoActivity.submitCommentVo(activity, comment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
