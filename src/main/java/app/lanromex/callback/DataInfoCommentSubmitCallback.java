/*
 * Sends a comment typed in the comment dialog for DataInfoActivity. With no target comment it
 * posts a top-level comment; otherwise it posts a reply carrying the target's comment id. Both use
 * type "8" and the library id of the current data. When no data object is loaded, nothing is sent
 * and an error is shown.
 */
package app.lanromex.callback;

import app.util.MessageUtils;
import app.comment.dialog.CommentDialog;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

/**
 * Comment submit callback.
 */
public class DataInfoCommentSubmitCallback implements CommentDialog.OnSendListener {
    public final DataInfoActivity activity;
    public final NewCommentVo comment;

    public DataInfoCommentSubmitCallback(DataInfoActivity activity, NewCommentVo comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onSend(String comments, List<String> pictures, List<CourseItemBean> relateList, List<Long> userIds, boolean isAnonymous) {
        // Loading is shown first. It is dismissed here only when no data is loaded; otherwise it
        // stays up while the submit runs.
        MessageUtils.showLoading(DataInfoActivity.getActivityContext(activity));

        // A null comment means a top-level post; a non-null one is the comment being replied to.
        if (comment == null) {
            if (DataInfoActivity.getDataVo(activity) != null) {
                // The reply target "0" marks a top-level comment, and the library id is passed as
                // a string by concatenation.
                DataInfoActivity.submitComment(activity, "8", "" + DataInfoActivity.getDataVo(activity).getLibraryId(),
                        comments, "0");
            } else {
                // Without a loaded data object there is no library id to post against, so the send
                // stops here with a message.
                MessageUtils.dismissLoading();
                DataInfoActivity.showCommentError(activity, activity.getString(R.string.data_info_activity_002));
            }

        } else {
            if (DataInfoActivity.getDataVo(activity) != null) {
                // Reply to the given comment
                DataInfoActivity.submitComment(activity, "8", "" + DataInfoActivity.getDataVo(activity).getLibraryId(),
                        comments, comment.getCommentId());
            } else {
                MessageUtils.dismissLoading();
                DataInfoActivity.showReplyError(activity, activity.getString(R.string.data_info_activity_002));
            }
        }
    }
}
