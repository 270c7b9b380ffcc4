/*
 * Handles the form submission response started by TaskMultipleFormActionListener, reaching the
 * activity through that listener. Success records the result, posts the task's object id as an
 * event and finishes the screen. An error keeps the screen open and shows the message.
 */
package app.task.detail;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskMultipleFormDetailActivity;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.EventPoster;

public class TaskMultipleFormSubmitCallback extends JsonResponseCallback {

    public final TaskMultipleFormActionListener host;

    public TaskMultipleFormSubmitCallback(final TaskMultipleFormActionListener host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String msg, final String result) {
        super.onSuccess(msg, result);

        host.activity.dismissProgressDialog();
        TaskMultipleFormDetailActivity.setSubmitResult(host.activity, result);
        EventPoster.postEvent(TaskMultipleFormDetailActivity.getObjId(host.activity));
        host.activity.finish();
    }

    @Override
    public void onError(int statusCode, String msg) {
        super.onError(statusCode, msg);

        // This class has no onFinish override, so each outcome hides the dialog itself.
        host.activity.dismissProgressDialog();
        TaskMultipleFormDetailActivity.showSubmitError(host.activity, msg);
    }
}
