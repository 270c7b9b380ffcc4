/*
 * Handles the reply to an event sign-in request. Success marks the matching list row, and failure
 * opens a dialog whose retry reuses this callback's event id and position.
 */
package app.project.listener;

import app.signdialog.SignFailDialog;
import app.signdialog.SignSuccessDialog;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;

/**
 * 事件签到请求回调
 */
public class ProjectClassEventRequestCallback extends HttpCallback {
    /**
     * This is the row to update on success. Negative values and values past the list end are
     * ignored.
     */
    public final int position;
    public final long eventId;
    public final ProjectClassActivity activity;

    public ProjectClassEventRequestCallback(ProjectClassActivity activity, int position, long eventId) {
        this.activity = activity;
        this.position = position;
        this.eventId = eventId;
    }

    @Override
    public void onSuccess(String data, int resultCode, String resultMessage) {
        activity.dismissProgressDialog();
        // The success dialog is shown whether or not the row can be updated.
        new SignSuccessDialog(ProjectClassActivity.contextForReview(activity)).show();
        // The bounds check skips the row update when the list has changed. For example, with 5
        // records loaded, position 5 is skipped.
        if (this.position > -1 && this.position < ProjectClassActivity.getEventRefs(activity).size()) {
            // The record's finish flag is set to 2, and the adapter is then notified to redraw.
            ProjectClassActivity.getEventRefs(activity).get(this.position).setFinishFlag(2);
            ProjectClassActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int resultCode, String resultMessage) {
        activity.dismissProgressDialog();
        // Passing this callback gives the dialog's retry button the event id and position of this
        // attempt.
        new SignFailDialog(ProjectClassActivity.contextForScan(activity), resultMessage, new ProjectClassEventDialogListener(this)).show();
    }
}
