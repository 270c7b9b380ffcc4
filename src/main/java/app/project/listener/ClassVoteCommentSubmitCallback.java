/*
 * Upload listener for one image attached to a reply comment. Each successful upload adds its URL
 * to the activity's shared list. When that list reaches the number of selected images, the
 * progress dialog is closed and the reply is sent with the stored comment.
 */
package app.project.listener;

import app.upload.UploadListener;

import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

public class ClassVoteCommentSubmitCallback implements UploadListener {
    public final ClassVoteInfoActivity activity;
    public final CommentVo2 comment;

    public ClassVoteCommentSubmitCallback(ClassVoteInfoActivity activity, CommentVo2 comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onProgress(long progress, long total) {
    }

    @Override
    public void onSuccess(String url) {
        ClassVoteInfoActivity.getImageUrls(this.activity).add(url);
        // Only the upload that brings the count level triggers the reply; e.g. with 3 images
        // selected, the third URL added does it. A failed upload leaves the count short, so no
        // reply is sent.
        if (ClassVoteInfoActivity.getImageUrls(this.activity).size() == ClassVoteInfoActivity.getSelectedItems(this.activity).size()) {
            try {
                this.activity.dismissProgressDialog();
                ClassVoteInfoActivity.invokeReplyToComment(this.activity, this.comment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ClassVoteInfoActivity.showServerMessage(this.activity, msg);
        this.activity.dismissProgressDialog();
    }
}
