/*
 * Handles the class question response for the vote screen. The parsed question is stored on the
 * activity first, and a null result stops with a message. Otherwise the header is bound, a comment
 * action is chosen from the question's stage and finish flag, and the comments are reloaded.
 * Failure closes the screen.
 */
package app.project.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassQuestionVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class VoteInfoRequestCallback extends HttpCallback {
    public final ClassVoteInfoActivity activity;

    public VoteInfoRequestCallback(ClassVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        ClassQuestionVo question =
                GsonUtils.fromJson2(content, ClassQuestionVo.class);
        // The question is stored even when parsing fails, so a null here clears any earlier
        // question before the check.
        ClassVoteInfoActivity.setClassQuestion(activity, question);
        if (ClassVoteInfoActivity.getClassQuestion(activity) == null) {
            activity.dismissProgressDialog();
            ClassVoteInfoActivity.showInfoMessage(activity, activity.getString(R.string.class_question_info_activity_006));
            return;
        }
        ClassVoteInfoActivity.invokeBindHeader(activity);
        // At stage 3 an open question loads the comment detail for its object id, while at other
        // stages it loads comment replies. A finished question takes the delete branch at any
        // stage.
        if (ClassVoteInfoActivity.getClassQuestion(activity).getObjStage() == 3) {
            if (ClassVoteInfoActivity.getClassQuestion(activity).isFinishFlag()==true) {
                ClassVoteInfoActivity.invokeDeleteComment(activity);
            } else {
                ClassVoteInfoActivity.invokeLoadCommentDetail(activity, ClassVoteInfoActivity.getClassQuestion(activity).getObjId());
            }
        } else if (ClassVoteInfoActivity.getClassQuestion(activity).isFinishFlag()==true) {
            ClassVoteInfoActivity.invokeDeleteComment(activity);
        } else {
            ClassVoteInfoActivity.invokeLoadCommentReplies(activity);
        }
        // The reload follows every branch above, so it runs after whichever comment action was
        // chosen.
        ClassVoteInfoActivity.invokeReloadComments(activity);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissProgressDialog();
        ClassVoteInfoActivity.showLoadingMessage(activity, msg);
        // Any failure closes the screen after the message, because there is no question to show.
        activity.finish();
    }
}
