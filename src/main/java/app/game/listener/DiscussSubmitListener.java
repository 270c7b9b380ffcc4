/*
 * Sends the text from the comment dialog for the current quest through CommentPoster, with type
 * "5". When built with an existing comment, it posts under that comment's id and refreshes through
 * DiscussRefreshCallback. Otherwise it posts with parent id "0" and refreshes through
 * DiscussRefreshFallbackCallback. If the text is empty, it only shows an info message.
 */
package app.game.listener;

import android.text.TextUtils;

import app.comment.dialog.CommentDialog;
import app.comment.util.CommentPoster;
import app.util.MessageUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDiscussActivity;

import java.util.List;

public class DiscussSubmitListener implements CommentDialog.OnSendListener {

    public final GameDiscussActivity activity;
    /**
     * The comment this post is attached to; null selects the branch that passes "0" as the parent
     * id.
     */
    public final NewCommentVo vo;

    public DiscussSubmitListener(GameDiscussActivity activity, NewCommentVo vo) {
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public void onSend(String text, List<String> list, List<CourseItemBean> courseBeans, List<Long> longs, boolean anonymousFlag) {

        if (!TextUtils.isEmpty(text)) {
            // This loading indicator is dismissed in the onRefresh of whichever refresh callback
            // was passed to CommentPoster.
            MessageUtils.showLoading(activity.getLoadContext());
            if (null != vo) {
                CommentPoster.sendComment(activity.getPageContext(),
                        text,
                        "5",
                        activity.getQuestId(),
                        vo.getCommentId(),
                        new DiscussRefreshCallback(this));
            } else {
                // With no comment to attach to, this branch uses the dialog context rather than
                // the page context.
                CommentPoster.sendComment(activity.getDialogContext(),
                        text,
                        "5",
                        activity.getQuestId(),
                        "0",
                        new DiscussRefreshFallbackCallback(this));
            }
        } else {
            GameDiscussActivity.showInfo(activity, activity.getString(R.string.game_discuss_activity_002));
        }
    }
}
