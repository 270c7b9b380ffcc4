/*
 * Checks a Q/A comment before sending it and picks a send path. Text only goes straight to
 * ClassQaActivity.sendComment. Attached pictures go first through PictureDownloader, whose
 * ImageUploadCallback later sends the comment with the resulting list.
 */
package app.enterprise.classlist.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.circle.picker.ActionThrottle;
import app.comment.dialog.CommentDialog;
import app.picture.download.PictureDownloader;
import app.ui.util.CommonUtils;

import java.util.Collection;
import java.util.List;

/**
 * 提交 Q/A 评论
 */
public class ClassQaSubmitter implements CommentDialog.OnSendListener {

    public final ClassQaActivity activity;

    /**
     * Comment object handed on to sendComment or, through ImageUploadCallback, to
     * sendCommentWithPictures.
     */
    public final CommentVo2 comment;

    public ClassQaSubmitter(ClassQaActivity activity, CommentVo2 comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onSend(String content, List<String> pictures, List<CourseItemBean> courses, List<Long> users, boolean open) {
        // Content must be non-null; text of four characters or fewer, such as "abcd", only shows a
        // toast and sends nothing.
        if (content.length() < 5) {
            ClassQaActivity.showToast(this.activity, this.activity.getString(R.string.class_qa_activity_002));
        } else if (ActionThrottle.isThrottledSecondary(content)) {
            ClassQaActivity.showForbiddenToast(this.activity, this.activity.getString(R.string.class_qa_activity_003));
        } else {
            this.activity.showLoading();
            // An empty picture list skips the download step and sends at once.
            if (CommonUtils.isCollectionEmpty((Collection) pictures)) {
                ClassQaActivity.sendComment(this.activity, this.comment);
            } else {
                new PictureDownloader(ClassQaActivity.getContext(this.activity), pictures, new ImageUploadCallback(this)).startDownload();
            }
        }
    }
}
