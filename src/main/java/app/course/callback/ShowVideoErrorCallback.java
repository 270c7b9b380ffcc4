/*
 * Resource-request listener for the video screen that closes it whatever the outcome. Success and
 * failure both dismiss the loading indicator and finish the activity, and the failure message is
 * dropped.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity;
import course.resource.ResourceRequester;

public class ShowVideoErrorCallback extends ResourceRequester.ResourceRequestListener {

    public final ShowVideoActivity activity;

    public ShowVideoErrorCallback(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onFailure(String innerMessage) {
        activity.dismissLoading();
        activity.finish();
    }

}
