/*
 * Validates and sends a comment typed in the vote screen's comment dialog. The content length must
 * be at least 5 and at most the configured maximum. A valid comment without attachments is
 * submitted at once. A comment with attachments first goes through PictureDownloader, whose
 * CircleVoteSubmitCallback carries on with this submitter's comment and the same anonymous choice.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

import app.circle.picker.LimitConfig;
import app.comment.dialog.CommentDialog;
import app.picture.download.PictureDownloader;
import app.ui.util.CommonUtils;

/**
 * 提交评论
 * 
 */
public class CircleVoteCommentSubmitter implements CommentDialog.OnSendListener {

    public final CommentVo2 comment;
    public final CircleVoteInfoActivity activity;

    public CircleVoteCommentSubmitter(CircleVoteInfoActivity activity, CommentVo2 comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onSend(String content, List<String> attachment, List<CourseItemBean> courses, List<Long> userIds, boolean isAnonymous) {
        int length = content.length();// 内容长度
        int maxLength = LimitConfig.getMaxCount();// 最多字数
        // Length counts UTF-16 chars: 4 is rejected and 5 passes; the upper check is inclusive, so
        // exactly maxLength chars is accepted.
        if (length < 5) {
            CircleVoteInfoActivity.showTooShortTip(activity, activity.getString(R.string.circle_vote_info_activity_004));// 内容太短
            return;
        }
        if (length > maxLength) {
            CircleVoteInfoActivity.showTooLongTip(activity, activity.getString(R.string.circle_vote_info_activity_005, maxLength));// 内容不能超过
            return;
        }
        // Loading is shown before either branch; on the attachment branch CircleVoteSubmitCallback
        // dismisses it when the download ends.
        activity.showLoading();
        if (CommonUtils.isCollectionEmpty(attachment)) {// 无附件
            // The flag is stored and the URL list emptied on the activity before submitting, so
            // the submission starts with no image URLs from an earlier attempt.
            CircleVoteInfoActivity.setAnonymousFlag(activity, isAnonymous ? 1 : 0);// 设置匿名标识
            CircleVoteInfoActivity.getImageUrls(activity).clear();// 清空已上传的地址
            CircleVoteInfoActivity.submitComment(activity, comment);
        } else {// 处理附件
            new PictureDownloader(CircleVoteInfoActivity.getActivityContext(activity), attachment, new CircleVoteSubmitCallback(this, isAnonymous)).startDownload();
        }
    }

}
