/*
 * Takes the text and images entered in the comment dialog and starts the send. Text shorter than 5
 * characters is rejected with a warning before anything else happens. Otherwise a loading
 * indicator is shown, and the comment is sent at once when there are no images. When there are
 * images, they go first to PictureDownloader with a TeacherImageUploadCallback that continues the
 * upload chain.
 */
package app.valdetia.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.comment.dialog.CommentDialog;
import app.picture.download.PictureDownloader;
import app.ui.util.CommonUtils;

import java.util.List;

/**
 * 发送点评讨论信息
 */
public class TeacherCommentSubmitListener implements CommentDialog.OnSendListener {

    public final TeacherDetailInfoActivity activity;
    public final CommentVo2 comment;

    public TeacherCommentSubmitListener(TeacherDetailInfoActivity activity, CommentVo2 comment) {
        this.activity = activity;
        this.comment = comment;
    }

    /**
     * 当发送评论时执行相应操作，内容少于5个字符时提示并返回
     *
     * @param content 评论内容
     * @param imgUrls 图片链接列表
     * @param lessons 课程条目列表
     * @param ids 编号列表
     * @param flag 标志
     */
    @Override
    public void onSend(String content, List<String> imgUrls, List<CourseItemBean> lessons, List<Long> ids, boolean flag) {
        // For example, a 4-character text is rejected and a 5-character text goes ahead.
        if (content.length() < 5) {
            TeacherDetailInfoActivity.showWarning(activity, activity.getString(R.string.teacher_message_fragment_001));
            return;
        }
        activity.showLoading();
        if (CommonUtils.isCollectionEmpty(imgUrls)) {
            TeacherDetailInfoActivity.triggerReply(activity, comment);
        } else {
            // The listener passes itself so the callback can reach both the activity and the
            // comment to send.
            new PictureDownloader(TeacherDetailInfoActivity.getContext(activity), imgUrls, new TeacherImageUploadCallback(this)).startDownload();
        }
    }
}
