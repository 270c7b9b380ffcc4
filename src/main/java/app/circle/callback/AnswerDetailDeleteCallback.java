/*
 * Handles the server reply to deleting an answer. Both outcomes first dismiss the progress dialog.
 * Success then shows a toast, posts a subject-changed event and closes the screen; failure shows
 * the error and keeps the screen open.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussQuestionMinVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.EventPoster;

public class AnswerDetailDeleteCallback extends HttpCallback {

    public final AnswerDetailActivity activity;

    @Override
    public void onSuccess(final String result, final int total, final String msg) {
        this.activity.dismissProgressDialog();
        AnswerDetailActivity.showDeleteToast(this.activity, activity.getString(R.string.answer_detail_activity_011));
        final DiscussQuestionMinVo questionVo = AnswerDetailActivity.getAnswerVo(this.activity).getQuestionVo();
        // An answer without a question object posts no subject-changed event, but the screen still
        // closes.
        if (questionVo != null) {
            EventPoster.postSubjectChanged(questionVo.getSubjectId());
        }
        this.activity.finish();
    }

    @Override
    public void onFailure(final int code, final String msg) {
        this.activity.dismissProgressDialog();
        AnswerDetailActivity.showDeleteError(this.activity, msg);
    }

    public AnswerDetailDeleteCallback(final AnswerDetailActivity activity) {
        this.activity = activity;
    }
}
