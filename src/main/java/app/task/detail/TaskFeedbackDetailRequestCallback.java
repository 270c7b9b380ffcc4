/*
 * JSON response callback for the feedback submit request of a TaskFeedbackDetailActivity. On
 * success it shows a confirmation, posts the activity's task detail as an event and closes the
 * screen. On a network error it shows the failure message.
 */
package app.task.detail;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskFeedbackDetailActivity;

import org.json.JSONObject;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.EventPoster;

public class TaskFeedbackDetailRequestCallback extends JsonResponseCallback {

    public final TaskFeedbackDetailActivity activity;

    public TaskFeedbackDetailRequestCallback(TaskFeedbackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result, String msg) {
        super.onSuccess(result, msg);
        // The dialog is dismissed here as well as in onComplete, so it is already gone before the
        // screen finishes.
        activity.dismissProgressDialog();
        TaskFeedbackDetailActivity.showMessage(activity, activity.getString(R.string.task_feedback_detail_activity_003));

        // The task detail object is posted as an event before finish(), while the activity still
        // holds it.
        EventPoster.postEvent(TaskFeedbackDetailActivity.getTaskDetail(activity));
        activity.finish();
    }

    @Override
    public void showNetworkError(int code, String msg) {
        super.showNetworkError(code, msg);
        // The base class handles the error first, then the failure message is shown. The screen
        // stays open so the user can try again.
        TaskFeedbackDetailActivity.showFailure(activity, msg);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.dismissProgressDialog();
    }
}
