/*
 * Validates comment text from the comment dialog and sends it for the current submission. It
 * creates a new comment or edits an existing one, depending on whether a CommentVo was given. The
 * result goes to AppDetailSubmitCallback, which reaches the activity through this listener.
 */
package app.workstation.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.CommentVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.SubmitCommentVo;

import app.comment.dialog.CommentDialog;
import app.http.callbacks.ApiClient;

import java.util.List;

public class CommentSubmitListener implements CommentDialog.OnSendListener {

    public final WorkstationAppDetailActivity activity;
    /**
     * Null means a new comment; otherwise this is the comment being edited, and its id is sent
     * with the update.
     */
    public final CommentVo commentVo;

    public CommentSubmitListener(WorkstationAppDetailActivity activity, CommentVo commentVo) {
        this.activity = activity;
        this.commentVo = commentVo;
    }

    @Override
    public void onSend(String content, List<String> pictures, List<CourseItemBean> courses, List<Long> friends, boolean anonymous) {
        // Text shorter than 5 characters is rejected with a toast and no request: 4 characters
        // stop here, 5 go through.
        if (content.length() < 5) {
            WorkstationAppDetailActivity.showAnnotationToast(activity, activity.getString(R.string.workstation_app_detail_activity_020));
            return;
        }
        activity.showToast(activity.getString(R.string.workstation_app_detail_activity_021));
        AppDetailSubmitCallback back = new AppDetailSubmitCallback(CommentSubmitListener.this);
        // This local variable shadows the field of the same name, so the field is reached through
        // this.commentVo below.
        SubmitCommentVo commentVo = new SubmitCommentVo();
        commentVo.setContent(content);
        commentVo.setIs_anonymous(anonymous ? 1 : 0);
        if (this.commentVo == null) {
            ApiClient.submitComment(WorkstationAppDetailActivity.getSubmitId(activity), commentVo, back);
        } else {
            commentVo.setCommentId(this.commentVo.getId());
            ApiClient.editComment(WorkstationAppDetailActivity.getSubmitId(activity), commentVo, back);
        }
    }

}
