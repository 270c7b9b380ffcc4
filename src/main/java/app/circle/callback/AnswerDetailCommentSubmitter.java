/*
 * Checks the length of a comment sent from the comment dialog, then submits it. Without images it
 * submits directly. With images attached it first runs a PictureDownloader, and the
 * AnswerDetailUploadCallback it creates continues the submission. The submitter keeps the activity
 * and the comment so that callback can reach both.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.circle.picker.LimitConfig;
import app.comment.dialog.CommentDialog;
import app.picture.download.PictureDownloader;
import app.ui.util.CommonUtils;

import java.util.List;

/**
 * Callback for submitting a comment with images.
 */
public class AnswerDetailCommentSubmitter implements CommentDialog.OnSendListener {

    public final AnswerDetailActivity activity;
    public final CommentVo2 comment;

    public AnswerDetailCommentSubmitter(AnswerDetailActivity activity, CommentVo2 comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onSend(String content, List<String> imagePaths, List<CourseItemBean> courses,
                       List<Long> answerIds, boolean isPublic) {
        // content must be non-null; a null throws here before any length check runs.
        int contentLen = content.length();
        int maxLength = LimitConfig.getMaxCount();
        // Accepted lengths run from 5 to LimitConfig.getMaxCount() inclusive. With a max of 500, 4
        // characters gives the too-short toast, 501 gives the too-long toast, and 5 or 500 pass.
        if (contentLen < 5) {
            AnswerDetailActivity.showTooShortToast(activity, activity.getString(R.string.circle_topic_info_activity_005));
        } else if (contentLen > maxLength) {
            AnswerDetailActivity.showTooLongToast(activity, activity.getString(R.string.circle_topic_info_activity_006, maxLength));
        } else {
            activity.showLoading();
            // A null or empty image list takes the synchronous path: onResult runs at once with
            // the stored comment.
            if (CommonUtils.isCollectionEmpty(imagePaths)) {
                AnswerDetailActivity.onResult(activity, comment);
            } else {
                // The callback is handed this submitter rather than the activity, which gives it
                // both activity and comment.
                new PictureDownloader(AnswerDetailActivity.getHostContext(activity), imagePaths, new AnswerDetailUploadCallback(this))
                        .startDownload();
            }
        }
    }
}
