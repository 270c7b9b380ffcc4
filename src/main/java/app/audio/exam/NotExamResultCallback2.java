/*
 * Handles the exam activity reply on the result screen. On success it closes the progress dialog,
 * parses an ExamActivityBean and, when one is present, sets whether results may be shown and
 * refreshes the buttons. On failure it closes the dialog and shows a toast.
 */
package app.audio.exam;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;

public class NotExamResultCallback2 extends HttpCallback {
    public NotExamResultCallback2(NotExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int totalPages, String msg) {
        activity.dismissProgressDialog();
        ExamActivityBean examActivityBean = GsonUtils.fromJson2(t, ExamActivityBean.class);
        if (examActivityBean != null) {
            // Only a value of 1 allows results; any other value, such as 0, turns showing off.
            NotExamResultActivity.setShowResult(activity, examActivityBean.getAllowShowResult() == 1);
            NotExamResultActivity.refreshButtonsOf(activity);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        activity.dismissProgressDialog();
        NotExamResultActivity.showToast(activity, strMsg);
    }

    public final NotExamResultActivity activity;
}
