/*
 * Receives the JSON response for a task feedback detail request and drives
 * TaskFeedbackDetailActivity from it: an empty object closes the screen with a toast, while a
 * non-empty one is parsed into a TaskDetailItemVo, stored on the activity and shown. An error is
 * reported through the activity, and onFinish dismisses the progress dialog.
 */
package app.task.detail;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskFeedbackDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

import org.json.JSONObject;

public class TaskFeedbackDetailCallback2 extends JsonResponseCallback {

    public final TaskFeedbackDetailActivity activity;

    public TaskFeedbackDetailCallback2(final TaskFeedbackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgressDialog();
    }

    @Override
    public void onJsonSuccess(final JSONObject response, String msg) {

        // length() counts the object's keys, so an empty {} body is treated as having no detail.
        if (response.length() <= 0) {
            TaskFeedbackDetailActivity.showToast(activity, activity.getString(R.string.task_feedback_detail_activity_005));

            activity.finish();
            return;
        }

        TaskFeedbackDetailActivity.setTaskDetail(activity,
                GsonUtils.fromJson2(response.toString(), TaskDetailItemVo.class));
        TaskFeedbackDetailActivity.populateViews(activity);
    }

    @Override
    public void onError(int statusCode, String msg) {
        super.onError(statusCode, msg);
        TaskFeedbackDetailActivity.showError(activity, msg);
    }
}
