/*
 * Handles the server's answer to a vote submission for one ClassVoteInfoActivity. On success the
 * reply is parsed into a ClassQuestionVo, stored on the activity and the header is bound again. On
 * failure the server message is shown as a network notice. The progress dialog is closed on every
 * path, before any parsing.
 */
package app.lib.core.module.project.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassQuestionVo;

/**
 * Reloads the vote after the user's answer went in: the returned subject replaces the stored one
 * and the header is drawn again, now with the counts. A reply that cannot be read keeps the old
 * subject.
 */
public class VoteAnswerCallback extends HttpCallback {

    public final ClassVoteInfoActivity activity;

    public VoteAnswerCallback(ClassVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        // The dialog is closed before parsing, so it also goes away when the reply cannot be read
        // and the method returns early.
        activity.dismissProgressDialog();
        ClassQuestionVo question = GsonUtils.fromJson2(content, ClassQuestionVo.class);
        if (question == null) {
            return;
        }
        // The subject is stored before the header is bound, so a bind that reads the stored
        // subject gets the new one.
        ClassVoteInfoActivity.setClassQuestion(activity, question);
        ClassVoteInfoActivity.invokeBindHeader(activity);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissProgressDialog();
        ClassVoteInfoActivity.showNetworkMessage(activity, msg);
    }
}
