/*
 * Handles the response to a question delete request on the question detail screen. Either result
 * hides the loading indicator first. Success shows a status message, posts an update event and
 * closes the screen. Failure shows the server's error text in a prompt and keeps the screen open.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;

import app.ui.util.EventPoster;
import app.http.callbacks.HttpCallback;

/**
 * 删除问题回调
 */
public class CircleQuestionDeleteCallback extends HttpCallback {
    public final CircleQuestionInfoActivity activity;

    public CircleQuestionDeleteCallback(CircleQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        this.activity.hideLoading();
        CircleQuestionInfoActivity.showStatus(activity, this.activity.getString(R.string.circle_question_info_activity_009));

        EventPoster.postUpdate();
        // Finishing comes last, after the status message and the update event are issued.
        this.activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String error) {
        this.activity.hideLoading();
        CircleQuestionInfoActivity.showPrompt(activity, error);
    }
}
