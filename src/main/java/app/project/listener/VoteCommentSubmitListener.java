/*
 * Checks and sends a reply to one comment on the vote info screen when the comment dialog's send
 * button is used. Content shorter than 5 characters, or content that ActionThrottle rejects, stops
 * with a message. Otherwise a loading indicator is shown. With no images the reply is sent at
 * once; with images a PictureDownloader handles the URLs first and VoteImageUploadListener
 * continues the work.
 */
package app.project.listener;

import app.circle.picker.ActionThrottle;
import app.comment.dialog.CommentDialog;
import app.picture.download.PictureDownloader;
import app.ui.util.CommonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

public class VoteCommentSubmitListener implements CommentDialog.OnSendListener {
    public final ClassVoteInfoActivity activity;
    public final CommentVo2 comment;

    public VoteCommentSubmitListener(ClassVoteInfoActivity actvity, CommentVo2 comm) {
        this.activity = actvity;
        this.comment = comm;
    }

    @Override
    public void onSend(final String content, final List<String> imageUrls, final List<CourseItemBean> courseItems, List<Long> userIds,
                       final boolean anonymous) {
        // Length counts UTF-16 chars, so "abcd" is rejected and "abcde" passes; content must not
        // be null.
        if (content.length() < 5) {
            ClassVoteInfoActivity.showCancelMessage(activity, activity.getString(R.string.class_question_info_activity_002));
            return;
        }

        if (ActionThrottle.isThrottledSecondary(content)) {
            ClassVoteInfoActivity.showReplyMessage(activity, activity.getString(R.string.class_question_info_activity_003));
            return;
        }

        activity.showLoading();
        // Without images the reply is sent directly, otherwise the images are handled first
        if (CommonUtils.isCollectionEmpty(imageUrls)) {
            ClassVoteInfoActivity.invokeReplyToComment(activity, comment);
        } else {
            // The upload listener keeps this object so it can later reach both the activity and
            // the comment being replied to.
            final VoteImageUploadListener listener = new VoteImageUploadListener(VoteCommentSubmitListener.this);
            PictureDownloader loader = new PictureDownloader(ClassVoteInfoActivity.getAppContext(activity), imageUrls, listener);
            loader.startDownload();
        }
    }
}
