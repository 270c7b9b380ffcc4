/*
 * Resets the topic screen after the comment poster reports a refresh. It ends any submitting
 * state, resets paging, clears the uploaded URLs and loaded comments, deletes the subject's draft
 * and sets the comment page back to 1. Then it reloads the tab that matches the current sort type
 * and clears and closes an open comment dialog.
 */
package app.circle.callback;

import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import app.util.MessageUtils;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

public class TopicRefreshListener implements CommentPoster.RefreshListener {

    private final CircleTopicInfoActivity activity;

    public TopicRefreshListener(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // check isSubmitting, dismiss loading, reset
        if (CircleTopicInfoActivity.isSubmitting(activity)) {
            MessageUtils.dismissLoading();
            CircleTopicInfoActivity.setSubmitting(activity, false);
        }

        // pageIndex=0
        CircleTopicInfoActivity.setPageIndex(activity, 0);

        // clear imageUrls
        CircleTopicInfoActivity.getImageUrls(activity).clear();

        // clear comments
        CircleTopicInfoActivity.getComments(activity).clear();

        // delete draft
        DraftUtils.deleteDraft(CircleTopicInfoActivity.getSubjectId(activity));

        // commentPage=1
        CircleTopicInfoActivity.setCommentPage(activity, 1);

        // reload the tab matching the sort type
        String sortType = CircleTopicInfoActivity.getSortType(activity);
        // Only "01" selects the newest tab, and any other sort type selects the up tab. Calling
        // equals on the sort type needs it to be non-null.
        if (sortType.equals("01")) {
            CircleTopicInfoActivity.invokeSelectNewTab(activity);
        } else {
            CircleTopicInfoActivity.invokeSelectUpTab(activity);
        }

        // reset and cancel comment dialog if showing
        if (CircleTopicInfoActivity.getCommentDialog(activity) != null
                && CircleTopicInfoActivity.getCommentDialog(activity).isShowing()) {
            CircleTopicInfoActivity.getCommentDialog(activity).clearContent();
            CircleTopicInfoActivity.getCommentDialog(activity).cancel();
        }
    }
}
