/*
 * Handles the server reply to a vote submission. Both outcomes close the loading indicator and
 * post a SerialFlagFive event that carries the result, so subscribers learn of failures as well as
 * successes.
 */
package app.project.listener;

import app.util.MessageUtils;
import app.circle.picker.ActionThrottle;
import app.core.main.modules.project.event.SerialFlagFive;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostVoteActivity;

import de.greenrobot.event.EventBus;

/**
 * 提交问卷投票回调
 */
public class ClassPostVoteSubmitCallback extends HttpCallback {
    public final ClassPostVoteActivity activity;

    public ClassPostVoteSubmitCallback(ClassPostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int resultCode, String resultMessage) {
        // On success the screen closes before the true event is posted.
        MessageUtils.dismissLoading();
        activity.finish();
        EventBus.getDefault().post(new SerialFlagFive(true));
    }

    @Override
    public void onFailure(int resultCode, String resultMessage) {
        MessageUtils.dismissLoading();
        // This throttle call runs on failure before the error is shown, and it is the only extra
        // step on that path.
        ActionThrottle.recordQuaternary("", 0L);
        ClassPostVoteActivity.showSubmitError(activity, resultMessage);
        // The false event is posted even though the screen stays open.
        EventBus.getDefault().post(new SerialFlagFive(false));
    }
}
