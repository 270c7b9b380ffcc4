/*
 * Handles the result of an answer comment request. Success shows a toast, empties the comment
 * list, deletes the answer's draft, reloads the answer detail, then clears and cancels the comment
 * dialog if it is open. Failure dismisses progress, calls ActionThrottle.recordPrimary and shows a
 * failure toast.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

import app.circle.picker.ActionThrottle;
import app.comment.util.DraftUtils;
import app.http.callbacks.HttpCallback;

/**
 * Callback for an answer comment request; reloads the answer detail on success.
 */
public class AnswerDetailLoadCallback extends HttpCallback {

    public final AnswerDetailActivity activity;

    public AnswerDetailLoadCallback(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int resultCode, String msg) {
        activity.dismissProgressDialog();
        AnswerDetailActivity.showSuccessToast(activity, activity.getString(R.string.circle_topic_info_activity_025));
        // Emptied before loadAnswerDetail runs below, so comments held before this request are not
        // kept next to the reloaded data.
        AnswerDetailActivity.getCommentList(activity).clear();
        DraftUtils.deleteDraft(String.valueOf(AnswerDetailActivity.getAnswerId(activity)));
        AnswerDetailActivity.loadAnswerDetail(activity);
        // The dialog is touched only when it exists and is showing. clearContent runs before
        // cancel: a cancel listener such as AnswerDetailCancelListener reads the text on cancel.
        // With empty text it deletes the draft instead of saving the sent comment again.
        if (AnswerDetailActivity.getCommentDialog(activity) != null && AnswerDetailActivity.getCommentDialog(activity).isShowing()) {
            AnswerDetailActivity.getCommentDialog(activity).clearContent();
            AnswerDetailActivity.getCommentDialog(activity).cancel();
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        activity.dismissProgressDialog();
        ActionThrottle.recordPrimary("", 0L);
        AnswerDetailActivity.showFailureToast(activity, activity.getString(R.string.circle_topic_info_activity_026));
    }
}
