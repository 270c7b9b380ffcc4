/*
 * Handles the reply to submitting a vote. Success closes the progress dialog, finishes the
 * activity and posts SendEvent(true) on the default EventBus so subscribers can react. Failure
 * closes the dialog, resets the throttle's quaternary record with an empty key and zero time, and
 * shows the message.
 */
package app.circle.callback;

import app.circle.picker.ActionThrottle;
import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.SendEvent;

import de.greenrobot.event.EventBus;

public class VoteSubmitCallback extends HttpCallback {

    private final PostVoteActivity activity;

    public VoteSubmitCallback(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        activity.dismissProgressDialog();

        activity.finish();

        EventBus.getDefault().post(new SendEvent(true));
    }

    @Override
    public void onFailure(int code, String message) {
        activity.dismissProgressDialog();

        ActionThrottle.recordQuaternary("", 0L);

        PostVoteActivity.showMessageBridge(activity, message);
    }
}
