/*
 * Second step of the exam chain begun by ExamAuthCallback. It parses the paper response as a list
 * of question groups and flattens them into one ordered question list. If there is any question,
 * it replaces the screen's paper list with the parsed groups, makes the first question current and
 * binds its options as vote options. An empty result shows a notice and leaves the loading state
 * as it is; a failed request shows the error and clears loading if it is set.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;

import app.audio.ExamUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

/**
 * 考试试题加载回调 - 授权获取成功（二级）
 */
public class ExamQuestionLoadCallback extends HttpCallback {
    /**
     * Held only to reach the parent's activity field, which every call here goes through.
     */
    public final ExamAuthCallback parent;

    public ExamQuestionLoadCallback(ExamAuthCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String result, int resultCode, String fullResult) {
        List<ExamPaperQuestionsVo> list = GsonUtils.fromJsonArray(
                result, ExamPaperQuestionsVo[].class);
        List<ExamQuestionVo> examQuestionVos = ExamUtils.flattenQuestionsInOrder(list);

        // A null or empty flattened list, for example groups that hold no questions, takes the
        // notice branch.
        if (examQuestionVos == null || examQuestionVos.isEmpty()) {
            CircleVoteInfoActivity.showNoQuestions(parent.activity, parent.activity.getString(R.string.circle_vote_info_activity_015));
        } else {
            // Cleared before addAll so the paper list holds only this response's groups.
            CircleVoteInfoActivity.getExamPaperList(parent.activity).clear();
            CircleVoteInfoActivity.getExamPaperList(parent.activity).addAll(list);

            // The current question is set before its options are read back through
            // getExamQuestion.
            CircleVoteInfoActivity.setCurrentQuestion(parent.activity, examQuestionVos.get(0));
            // The option list is emptied first so only the new question's options remain before
            // binding.
            CircleVoteInfoActivity.getOptionList(parent.activity).clear();
            CircleVoteInfoActivity.getOptionList(parent.activity).addAll(
                    CircleVoteInfoActivity.getExamQuestion(parent.activity).getExamQuestionOptionVos());
            // Binding happens after the option list is refilled.
            CircleVoteInfoActivity.bindVoteOptions(parent.activity);

            // 隐藏加载
            if (CircleVoteInfoActivity.isLoading(parent.activity)) {
                parent.activity.hideLoading();
                CircleVoteInfoActivity.setLoading(parent.activity, false);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String error) {
        CircleVoteInfoActivity.showLoadError(parent.activity, error);
        if (CircleVoteInfoActivity.isLoading(parent.activity)) {
            parent.activity.hideLoading();
            CircleVoteInfoActivity.setLoading(parent.activity, false);
        }
    }
}
