/*
 * Turns the vote question response into what the vote info screen shows. The JSON array of papers
 * is parsed and their questions are flattened in order. Only the first question is passed on, or
 * null when there is none. A failed request shows the load error with the server's message.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;

import java.util.List;

import app.audio.ExamUtils;
import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

/**
 * The vote question with the answers given to it: the first question is shown with its results;
 * none hides the vote content.
 */
public class VoteQuestionAnswerCallback extends HttpCallback {
    public final CircleVoteInfoActivity activity;

    public VoteQuestionAnswerCallback(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        // The response must be a JSON array of ExamPaperQuestionsVo.
        List<ExamPaperQuestionsVo> papers = GsonUtils.fromJsonArray(response, ExamPaperQuestionsVo[].class);
        List<ExamQuestionVo> questions = ExamUtils.flattenQuestionsInOrder(papers);
        // With no questions, null is still passed, so the screen itself decides what to show for
        // the empty case.
        CircleVoteInfoActivity.showFirstQuestion(activity, questions.isEmpty() ? null : questions.get(0));
    }

    @Override
    public void onFailure(int code, String message) {
        CircleVoteInfoActivity.showLoadError(activity, message);
    }
}
