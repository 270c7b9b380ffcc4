/*
 * Loads the first question of a vote's papers. The parsed papers are flattened into one ordered
 * question list. An empty result shows an alert and hands a null question to the activity, so it
 * can show the no-question state. Otherwise the first question is shown.
 */
package app.project.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

import java.util.List;

import app.audio.ExamUtils;
import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class VoteFirstQuestionCallback extends HttpCallback {
    public final ClassVoteInfoActivity activity;

    public VoteFirstQuestionCallback(ClassVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        List<ExamPaperQuestionsVo> vos = GsonUtils.fromJsonArray(
                content, ExamPaperQuestionsVo[].class);
        // The papers are flattened afresh in each call here and again below, so each check works
        // on a newly built list.
        if (ExamUtils.flattenQuestionsInOrder(vos) == null
                || ExamUtils.flattenQuestionsInOrder(vos).isEmpty()) {
            ClassVoteInfoActivity.showAlertMessage(activity, activity.getString(R.string.class_question_info_activity_019));
            // The cast picks the ExamQuestionVo overload for the null argument.
            ClassVoteInfoActivity.invokeShowQuestion(activity, (ExamQuestionVo) null);
            return;
        }
        ClassVoteInfoActivity.invokeShowQuestion(activity, ExamUtils.flattenQuestionsInOrder(vos).get(0));
    }

    @Override
    public void onFailure(int code, String msg) {
        ClassVoteInfoActivity.showDoneMessage(activity, msg);
    }
}
