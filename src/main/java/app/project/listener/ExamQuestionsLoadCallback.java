/*
 * Handles the paper-question response started by ExamAuthCallback. It flattens the parsed papers
 * into one ordered question list and, if that list has any questions, replaces the activity's
 * paper and option lists and makes the first question current. After that it shows the vote
 * options. It reads and writes the activity only through the parent callback's activity field.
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

public class ExamQuestionsLoadCallback extends HttpCallback {
    public final ExamAuthCallback parent;

    public ExamQuestionsLoadCallback(ExamAuthCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        List<ExamPaperQuestionsVo> papers = GsonUtils.fromJsonArray(content,
                ExamPaperQuestionsVo[].class);
        // The nested papers are flattened so that the first question overall can be picked by
        // index 0.
        List<ExamQuestionVo> questions = ExamUtils.flattenQuestionsInOrder(papers);
        // When there are no questions, the activity's stored papers, question and options are left
        // unchanged.
        if (questions == null || questions.isEmpty()) {
            ClassVoteInfoActivity.showSuccessMessage(parent.activity, parent.activity.getString(R.string.class_question_info_activity_018));
        } else {
            // Clearing before addAll replaces the previous papers instead of appending, so a
            // repeated load never duplicates them.
            ClassVoteInfoActivity.getPaperQuestions(parent.activity).clear();
            ClassVoteInfoActivity.getPaperQuestions(parent.activity).addAll(papers);
            ClassVoteInfoActivity.setQuestion(parent.activity, questions.get(0));
            ClassVoteInfoActivity.getQuestionOptions(parent.activity).clear();
            // The options are read from the question set on the previous line, so setQuestion must
            // come first or the options of the old question would be shown.
            ClassVoteInfoActivity.getQuestionOptions(parent.activity).addAll(ClassVoteInfoActivity.getQuestion(parent.activity).getExamQuestionOptionVos());
            ClassVoteInfoActivity.invokeShowVoteOptions(parent.activity);
            parent.activity.dismissProgressDialog();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ClassVoteInfoActivity.showErrorMessage(parent.activity, msg);
        parent.activity.dismissProgressDialog();
    }
}
