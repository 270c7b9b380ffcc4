/*
 * Receives the send action of the comment dialog on the topic detail screen and checks the text
 * before anything is sent. Text shorter than 5 characters or longer than LimitConfig's maximum is
 * rejected with a message. Valid text shows a loading state. Without images the comment is sent at
 * once; with images they go through PictureDownloader, and TopicCommentSubmitCallback continues
 * the send.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

import app.circle.picker.LimitConfig;
import app.comment.dialog.CommentDialog;
import app.picture.download.PictureDownloader;
import app.ui.util.CommonUtils;

public class TopicCommentSubmitter implements CommentDialog.OnSendListener {
    public final CircleTopicInfoActivity activity;

    public final CommentVo2 comment;

    @Override
    public void onSend(String content, final List<String> images, final List<CourseItemBean> courses, final List<Long> ids, final boolean flag) {
        // If the maximum were 200: 4 characters is too short, 5 and 200 pass, and 201 is too long.
        int length = content.length();
        int maxLength = LimitConfig.getMaxCount();
        if (length < 5) {
            CircleTopicInfoActivity.showCommentTooShort(this.activity, this.activity.getString(R.string.circle_topic_info_activity_005));
            return;
        }
        if (length > maxLength) {
            CircleTopicInfoActivity.showCommentTooLong(this.activity, this.activity.getString(R.string.circle_topic_info_activity_006, maxLength));
            return;
        }
        this.activity.showLoading();
        if (CommonUtils.isCollectionEmpty(images)) {
            // The no-image path sets the flag and clears the old uploaded URLs itself, as
            // TopicCommentSubmitCallback does for the image path.
            CircleTopicInfoActivity.setAnonymousFlag(this.activity, flag ? 1 : 0);
            CircleTopicInfoActivity.getImageUrls(this.activity).clear();// 清空已上传的地址
            CircleTopicInfoActivity.sendComment(this.activity, this.comment);
        } else {
            new PictureDownloader(CircleTopicInfoActivity.getHostContext(this.activity), images, new TopicCommentSubmitCallback(this, flag)).startDownload();
        }
    }

    public TopicCommentSubmitter(final CircleTopicInfoActivity activity, final CommentVo2 comment) {
        this.activity = activity;
        this.comment = comment;
    }
}
