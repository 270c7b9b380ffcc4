/*
 * Runs the first of two chained requests for the vote screen. On success it parses an exam auth
 * object and uses its ticket to request the paper questions for the activity's current class
 * question. It hands that result to ExamQuestionsLoadCallback, which reaches the same activity
 * through this callback.
 */
package app.project.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamAuthVo;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class ExamAuthCallback extends HttpCallback {
    public final ClassVoteInfoActivity activity;

    public ExamAuthCallback(ClassVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        // The progress dialog is dismissed before parsing, so both the error path and the chained
        // request start with it closed.
        activity.dismissProgressDialog();
        ExamAuthVo auth = GsonUtils.fromJson2(content, ExamAuthVo.class);
        if (auth == null) {
            // An unparsable body stops the chain here, and no question request is sent.
            ClassVoteInfoActivity.showWarningMessage(activity, activity.getString(R.string.class_question_info_activity_006));
            return;
        }
        // Passing this callback as parent lets the next stage reach the activity without holding
        // it separately.
        ApiClient.loadExamPaperQuestions(ClassVoteInfoActivity.getClassQuestion(activity).getObjId(),
                1, auth.getTicket(), new ExamQuestionsLoadCallback(this));
    }

    @Override
    public void onFailure(int code, String msg) {
        ClassVoteInfoActivity.showNoticeMessage(activity, msg);
        activity.dismissProgressDialog();
    }
}
