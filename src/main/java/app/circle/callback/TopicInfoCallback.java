/*
 * Handles the reply to posting a comment on a topic. Success shows a toast, resets the screen's
 * paging and uploaded-URL list, and deletes the saved draft for the subject. It also reloads the
 * topic detail when the topic's comment count was below 1, switches to the newest tab, clears and
 * closes an open comment dialog, and ends the submitting state. Failure resets a throttle record,
 * shows an error toast and ends the submitting state.
 */
package app.circle.callback;

import app.comment.util.DraftUtils;
import app.circle.picker.ActionThrottle;
import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

public class TopicInfoCallback extends HttpCallback {

    private final CircleTopicInfoActivity activity;

    public TopicInfoCallback(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        CircleTopicInfoActivity.showInfoToast(activity,
                activity.getString(R.string.circle_topic_info_activity_025));

        // pageIndex = 0
        CircleTopicInfoActivity.setPageIndex(activity, 0);

        // imageUrls.clear()
        CircleTopicInfoActivity.getImageUrls(activity).clear();

        // DraftUtils.deleteDraft(subjectId)
        DraftUtils.deleteDraft(CircleTopicInfoActivity.getSubjectId(activity));

        // if topic != null && parse(countOfComments) < 1, reload topic detail
        if (CircleTopicInfoActivity.getTopic(activity) != null) {
            // The comment count arrives as a string, and a value that isn't a number makes
            // parseInt throw NumberFormatException.
            int countOfComments = Integer.parseInt(
                    CircleTopicInfoActivity.getTopic(activity).getCountOfComments());
            // Example: a count of "0" reloads the topic detail, and "3" skips the reload.
            if (countOfComments < 1) {
                // loadTopicDetail(activity, subjectId)
                CircleTopicInfoActivity.loadTopicDetail(activity,
                        CircleTopicInfoActivity.getSubjectId(activity));
            }
        }

        CircleTopicInfoActivity.invokeSelectNewTab(activity);

        // if commentDialog != null && isShowing(), reset then cancel()
        if (CircleTopicInfoActivity.getCommentDialog(activity) != null
                && CircleTopicInfoActivity.getCommentDialog(activity).isShowing()) {
            CircleTopicInfoActivity.getCommentDialog(activity).clearContent();
            CircleTopicInfoActivity.getCommentDialog(activity).cancel();
        }

        // if isSubmitting(), dismiss loading, setSubmitting(false)
        if (CircleTopicInfoActivity.isSubmitting(activity)) {
            activity.dismissProgressDialog();
            CircleTopicInfoActivity.setSubmitting(activity, false);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        ActionThrottle.recordPrimary("", 0L);

        CircleTopicInfoActivity.showErrorToast(activity,
                activity.getString(R.string.circle_topic_info_activity_026));

        // if isSubmitting(), dismiss loading, setSubmitting(false)
        if (CircleTopicInfoActivity.isSubmitting(activity)) {
            activity.dismissProgressDialog();
            CircleTopicInfoActivity.setSubmitting(activity, false);
        }
    }
}
