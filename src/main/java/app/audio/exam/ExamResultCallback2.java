/*
 * Handles the exam result reply on the exam-taking screen. On success it parses the body into an
 * ExamResultVo and passes it to the activity to handle.
 */
package app.audio.exam;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamResultVo;

public class ExamResultCallback2 extends HttpCallback {
    public ExamResultCallback2(ExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int totalPages, String msg) {
        ExamResultVo resultVo = GsonUtils.fromJson2(t, ExamResultVo.class);
        ExamDoingActivity.invokeHandleResult(activity, resultVo);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // On failure the loading dialog is cancelled only if one exists, so a missing dialog is
        // skipped. The error tips are then shown, and the next button is enabled again so the user
        // can retry.
        if (ExamDoingActivity.getLoadingDialog(activity) != null) {
            ExamDoingActivity.getLoadingDialog(activity).cancel();
        }
        ExamDoingActivity.invokeShowErrorTips(activity, strMsg);
        ExamDoingActivity.getNextButton(activity).setEnabled(true);
    }

    public final ExamDoingActivity activity;
}
