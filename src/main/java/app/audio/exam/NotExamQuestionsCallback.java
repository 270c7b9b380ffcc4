/*
 * Loads the questions of an exam the user hasn't taken and shows them with their reference
 * answers. The questions are flattened in order, and each one gets an answer bean holding its own
 * result. Both lists therefore have the same size and order when handed to the adapter. A failure
 * shows the message as a toast and retries the load once for each activity instance.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamAnalysisActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import app.audio.ExamUtils;

public class NotExamQuestionsCallback extends HttpCallback {
    public final NotExamAnalysisActivity activity;
    /**
     * Holds the last activity that has used its retry; because the reference is weak, it doesn't
     * keep a finished activity in memory.
     */
    private static WeakReference<NotExamAnalysisActivity> retriedActivity;

    public NotExamQuestionsCallback(NotExamAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int count, String message) {
        activity.dismissProgressDialog();
        // 试题列表
        List<ExamPaperQuestionsVo> infos = GsonUtils.fromJsonArray(response, ExamPaperQuestionsVo[].class);
        // 解析题干
        NotExamAnalysisActivity.setQuestions(activity, ExamUtils.flattenQuestionsInOrder(infos));
        // 参考答案
        List<ExamSubmitBean> answers = new ArrayList<>();
        for (ExamQuestionVo vo : NotExamAnalysisActivity.getQuestions(activity)) {
            // One bean per question, in the same order, so entry i of the answers belongs to entry
            // i of the questions.
            ExamSubmitBean bean = new ExamSubmitBean(0L);
            bean.setProbResult(vo.getResult());
            answers.add(bean);
        }
        // 显示试题
        NotExamAnalysisActivity.getAdapter(activity).bindAnswers(NotExamAnalysisActivity.getQuestions(activity), answers);
        activity.showAnalysis();
    }

    @Override
    public void onFailure(int statusCode, String message) {
        activity.dismissProgressDialog();
        NotExamAnalysisActivity.showToast(activity, message);
        // On failure the load is retried once for this screen; after that the error is only shown.
        if (retriedActivity == null || retriedActivity.get() != activity) {
            retriedActivity = new WeakReference<>(activity);
            activity.loadQuestions();
        }
    }
}
