/*
 * HTTP callback for a TaskAndClassDetailActivity request. On a response it hides the progress
 * dialog and hands the returned string to the activity's startExam; on a network error it hides
 * the dialog and shows the message.
 */
package app.task.detail;

import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;

public class TaskAndClassDetailErrorCallback extends HttpCallback {

    public final TaskAndClassDetailActivity activity;

    public TaskAndClassDetailErrorCallback(TaskAndClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, int total, String msg) {
        // The dialog is dismissed first in both paths, so it does not stay over the exam screen or
        // the error message.
        activity.dismissProgressDialog();

        TaskAndClassDetailActivity.startExam(activity, result);
    }

    @Override
    public void showNetworkError(int code, String msg) {
        activity.dismissProgressDialog();
        TaskAndClassDetailActivity.showErrorMessage(activity, msg);
    }
}
