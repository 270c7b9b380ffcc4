/*
 * Handles the answer to a vote delete request for the vote info screen. On both paths the progress
 * dialog is closed first. Success posts SendEvent(true) on the default EventBus and then closes
 * the screen; failure shows the server's message as a toast.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.SendEvent;

import app.http.callbacks.HttpCallback;
import app.util.MessageUtils;
import de.greenrobot.event.EventBus;

/**
 * Deleting the vote: on success the circle lists are told to refresh and the screen closes.
 */
public class CircleVoteRemoveCallback extends HttpCallback {
    public final CircleVoteInfoActivity activity;

    public CircleVoteRemoveCallback(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        activity.dismissProgressDialog();
        // The event is posted before finish(), so listeners hear of the deletion while the screen
        // is still closing.
        EventBus.getDefault().post(new SendEvent(true));
        activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.dismissProgressDialog();
        MessageUtils.showToast(message);
    }
}
