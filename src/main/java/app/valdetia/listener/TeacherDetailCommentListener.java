/*
 * Receives a CommentVo2 result from CommentPoster and passes it to
 * TeacherDetailInfoActivity.triggerShowReply, with no handling of its own.
 */
package app.valdetia.listener;

import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;

import app.comment.util.CommentPoster;

/**
 * 留言回调
 */
public class TeacherDetailCommentListener implements CommentPoster.CommentVo2Listener {

    public final TeacherDetailInfoActivity activity;

    public TeacherDetailCommentListener(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 将回调的留言交给页面处理
     *
     * @param comment comment
     */
    @Override
    public void onResult(CommentVo2 comment) {
        TeacherDetailInfoActivity.triggerShowReply(activity, comment);
    }
}
