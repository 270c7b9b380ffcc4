/*
 * Parses a paper response on the vote detail screen into question groups, flattens them into one
 * ordered list and shows the first question. With no questions, it shows the vote question notice
 * and passes null to showFirstQuestion. A failed request is reported through the vote question
 * error method.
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
 * 问题加载回调
 */
public class VoteQuestionRefreshCallback extends HttpCallback {
    public final CircleVoteInfoActivity activity;

    public VoteQuestionRefreshCallback(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr, int resultCode, String fullResult) {
        List<ExamPaperQuestionsVo> list = GsonUtils.fromJsonArray(
                jsonStr, ExamPaperQuestionsVo[].class);
        List<ExamQuestionVo> examQuestionVos = ExamUtils.flattenQuestionsInOrder(list);

        // Both a null and an empty flattened list take the notice branch.
        if (examQuestionVos == null || examQuestionVos.isEmpty()) {
            CircleVoteInfoActivity.showNoVoteQuestionsNotice(activity, activity.getString(R.string.circle_vote_info_activity_016));
            // The cast gives the null argument the ExamQuestionVo type for this call.
            CircleVoteInfoActivity.showFirstQuestion(activity, (ExamQuestionVo) null);
        } else {
            // Only the first flattened question is passed on; the rest of the list is not kept
            // here.
            CircleVoteInfoActivity.showFirstQuestion(activity, examQuestionVos.get(0));
        }
    }

    @Override
    public void onFailure(int errorCode, String error) {
        CircleVoteInfoActivity.showVoteQuestionError(activity, error);
    }
}
