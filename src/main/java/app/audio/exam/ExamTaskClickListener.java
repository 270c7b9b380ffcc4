/*
 * Click listener on the result screen that shows loading and requests the task detail for the
 * target id with argument 1. The reply goes to ExamTaskDetailCallback, which reaches the activity
 * through this listener.
 */
package app.audio.exam;

import android.view.View;

import app.http.callbacks.ApiClient;

import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;

public class ExamTaskClickListener implements View.OnClickListener {
    public ExamTaskClickListener(NotExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        ApiClient.loadTaskDetail(NotExamResultActivity.getTargetId(activity), 1, new ExamTaskDetailCallback(this));
    }

    public final NotExamResultActivity activity;
}
