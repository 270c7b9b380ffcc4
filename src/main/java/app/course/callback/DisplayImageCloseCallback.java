/*
 * Closes DisplayImageActivity once a resource request ends. Success and failure both dismiss the
 * progress dialog and finish the activity, so the screen closes whatever the outcome.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayImageActivity;

import course.resource.ResourceRequester;

public class DisplayImageCloseCallback extends ResourceRequester.ResourceRequestListener {

    public final DisplayImageActivity activity;

    public DisplayImageCloseCallback(DisplayImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.dismissProgressDialog();
        activity.finish();
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.dismissProgressDialog();
        activity.finish();
    }
}
