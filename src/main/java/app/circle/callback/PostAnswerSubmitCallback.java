/*
 * Handles the reply to posting an answer. Success closes the progress dialog, shows the posted
 * message, announces the answer for the post id, clears the submitting flag and closes the screen.
 * Failure closes the dialog, shows the server message and clears the submitting flag, leaving the
 * screen open.
 */
package app.circle.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.EventPoster;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;

public class PostAnswerSubmitCallback extends HttpCallback {

    private final PostAnswerActivity activity;
    private final long postId;

    public PostAnswerSubmitCallback(PostAnswerActivity activity, long postId) {
        this.activity = activity;
        this.postId = postId;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        activity.dismissProgressDialog();

        PostAnswerActivity.toastError(activity,
                activity.getString(R.string.post_answer_activity_007));

        EventPoster.notifyAnswerPosted(postId);

        PostAnswerActivity.setSubmitting(activity, false);

        PostAnswerActivity.closeActivity(activity);
    }

    @Override
    public void onFailure(int code, String message) {
        activity.dismissProgressDialog();

        PostAnswerActivity.toastInfo(activity, message);

        PostAnswerActivity.setSubmitting(activity, false);
    }
}
