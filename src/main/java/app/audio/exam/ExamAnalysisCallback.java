/*
 * Handles the reply that loads an analysed exam paper. On success it closes the progress dialog,
 * parses the papers, flattens their questions into one ordered list and fills the activity's list
 * view with a QuestionAdapter over that list. On failure it shows the message and updates the
 * activity's views.
 */
package app.audio.exam;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.audio.ExamUtils;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamAnalysisActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;

import java.util.List;

public class ExamAnalysisCallback extends HttpCallback {
    public ExamAnalysisCallback(ExamAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int totalPages, String strMsg) {
        activity.dismissProgressDialog();
        List<ExamQuestionVo> list = ExamUtils.flattenQuestionsInOrder(GsonUtils.fromJsonArray(t, ExamPaperQuestionsVo[].class));
        for (ExamQuestionVo question : list) {
            // The loop stops at the first question whose state is 1 and shows the hint. If no
            // question matches, the hint's visibility is left as it was.
            if (question.getEqrState() == 1) {
                ExamAnalysisActivity.getHintView(activity).setVisibility(View.VISIBLE);
                break;
            }
        }
        ExamAnalysisActivity.getListView(activity).setAdapter(activity.new QuestionAdapter(ExamAnalysisActivity.getActivityContext(activity), list));
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        ExamAnalysisActivity.showErrorMessage(activity, strMsg);
        activity.updateViews();
    }

    public final ExamAnalysisActivity activity;
}
