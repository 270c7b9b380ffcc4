/*
 * Deletes a comment when it is chosen in the comment action menu. The comment id at that list
 * position and the teacher id are passed to ApiClient.deleteComment, and a
 * TeacherCommentRemoveCallback built with this listener and the position handles the reply.
 */
package app.valdetia.listener;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;

import app.comment.adapter.CommentActionCallback;
import app.http.callbacks.ApiClient;

/**
 * 删除留言信息
 */
public class TeacherCommentRemoveListener implements CommentActionCallback {

    public final TeacherDetailInfoActivity activity;

    public TeacherCommentRemoveListener(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 当选择某个评论动作时执行相应操作
     *
     * @param position 评论在列表中的位置
     */
    @Override
    public void onActionSelected(int position) {

        // 删除讨论信息
        ApiClient.deleteComment(TeacherDetailInfoActivity.getComments(activity).get(position).getCommentId(),
                TeacherDetailInfoActivity.getTeacher(activity).getId(), new TeacherCommentRemoveCallback(this, position));

    }
}
