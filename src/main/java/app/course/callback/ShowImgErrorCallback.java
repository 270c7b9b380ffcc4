/*
 * Resource-request listener for the image screen that closes it whatever the outcome. Success and
 * failure both dismiss the loading indicator and finish the activity, and the failure message is
 * not shown.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImgActivity;
import course.resource.ResourceRequester;

public class ShowImgErrorCallback extends ResourceRequester.ResourceRequestListener {

    public final ShowImgActivity activity;

    public ShowImgErrorCallback(ShowImgActivity activity) {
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
