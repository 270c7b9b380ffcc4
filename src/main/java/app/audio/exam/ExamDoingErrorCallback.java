/*
 * HTTP callback for an exam-screen request whose successful reply is ignored. Only a failure has
 * an effect: the server message is passed to the activity to show as an error.
 */
package app.audio.exam;

import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;

public class ExamDoingErrorCallback extends HttpCallback {
    public ExamDoingErrorCallback(ExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int totalPages, String strMsg) {
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        ExamDoingActivity.invokeShowError(activity, strMsg);
    }

    public final ExamDoingActivity activity;
}
