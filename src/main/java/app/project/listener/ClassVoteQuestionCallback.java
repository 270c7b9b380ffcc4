/*
 * Loads the vote's question paper and shows its first question. The grouped paper sections are
 * flattened in order with ExamUtils, and element 0 is passed to the activity. An empty or null
 * result shows a message, and the activity is still called, with null.
 */
package app.project.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import app.audio.ExamUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

import java.util.List;

public class ClassVoteQuestionCallback extends HttpCallback {
    public final ClassVoteInfoActivity activity;

    public ClassVoteQuestionCallback(ClassVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String bodyContent, int tag, String extra) {
        List<ExamPaperQuestionsVo> result = GsonUtils.fromJsonArray(bodyContent, ExamPaperQuestionsVo[].class);
        // Both null and empty count as no question; e.g. a paper that has sections but no
        // questions ends here.
        if (ExamUtils.flattenQuestionsInOrder(result) == null || ExamUtils.flattenQuestionsInOrder(result).isEmpty()) {
            ClassVoteInfoActivity.showFailMessage(this.activity, this.activity.getString(R.string.class_question_info_activity_019));
            ClassVoteInfoActivity.invokeShowQuestion(this.activity, null);
            return;
        }
        ClassVoteInfoActivity.invokeShowQuestion(this.activity, (ExamQuestionVo) ExamUtils.flattenQuestionsInOrder(result).get(0));
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure only a message is shown; invokeShowQuestion is not called.
        ClassVoteInfoActivity.showRetryMessage(this.activity, msg);
    }
}
