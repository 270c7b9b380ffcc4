/*
 * Handles the server reply to posting an answer. Both outcomes dismiss the progress dialog and
 * clear the submitting flag so the user can submit again. Success also shows a toast, posts a
 * subject-changed event and closes the editor; failure shows the message and keeps the editor
 * open.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;

import app.http.callbacks.HttpCallback;
import app.ui.util.EventPoster;

public class PostAnswerSubmitCallback2 extends HttpCallback {
    public final PostAnswerActivity activity;
    /**
     * The subject that is announced as changed after a successful post.
     */
    public final long subjectId;

    @Override
    public void onFailure(final int code, final String msg) {
        this.activity.dismissProgressDialog();
        PostAnswerActivity.toastWarning(this.activity, msg);
        PostAnswerActivity.setSubmitting(this.activity, false);
    }

    @Override
    public void onSuccess(final String result, final int total, final String msg) {
        this.activity.dismissProgressDialog();
        PostAnswerActivity.toastMessage(this.activity, this.activity.getString(R.string.post_answer_activity_009));
        EventPoster.postSubjectChanged(this.subjectId);
        PostAnswerActivity.setSubmitting(this.activity, false);
        PostAnswerActivity.closeActivity(this.activity);
    }

    public PostAnswerSubmitCallback2(final PostAnswerActivity activity, final long subjectId) {
        this.activity = activity;
        this.subjectId = subjectId;
    }
}
