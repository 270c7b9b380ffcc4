/*
 * Handles a request response on the vote detail screen. On success it shows a notice, resets
 * paging, empties the uploaded image list, deletes the saved draft, may show the draft area again,
 * reloads the comment list and closes an open comment dialog. On failure it shows an error toast.
 * On both paths loading is hidden only when the screen's loading flag is set, and the flag is then
 * cleared.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

import app.circle.picker.ActionThrottle;
import app.comment.util.DraftUtils;
import app.http.callbacks.HttpCallback;

/**
 * Callback that clears the uploaded images and the draft on success.
 */
public class CircleVoteRefreshCallback extends HttpCallback {

    public final CircleVoteInfoActivity activity;

    public CircleVoteRefreshCallback(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        CircleVoteInfoActivity.showToast(activity, activity.getString(R.string.circle_vote_info_activity_011));
        // Paging restarts at page 0 before the comment list is reset.
        CircleVoteInfoActivity.setPageIndex(activity, 0);
        // Emptied so the next round of uploads starts from zero. VoteUploadCallback compares this
        // list's size with the pending image count.
        CircleVoteInfoActivity.getUploadedImages(activity).clear();

        // 清除草稿
        DraftUtils.deleteDraft(CircleVoteInfoActivity.getDraftKey(activity));

        // 是否显示草稿
        if (Integer.parseInt(CircleVoteInfoActivity.getTopic(activity).getCountOfComments()) < 1) {
            // Runs only when the topic's comment count, parsed as an integer, is below 1. For
            // example "0" shows the draft and "3" does not.
            CircleVoteInfoActivity.showDraft(activity, CircleVoteInfoActivity.getDraftKey(activity));
        }

        CircleVoteInfoActivity.resetCommentList(activity);

        // The dialog is null-checked, then cleared and cancelled only while it is showing.
        if (CircleVoteInfoActivity.getCommentDialog(activity) != null
                && CircleVoteInfoActivity.getCommentDialog(activity).isShowing()) {
            CircleVoteInfoActivity.getCommentDialog(activity).clearContent();
            CircleVoteInfoActivity.getCommentDialog(activity).cancel();
        }

        // 隐藏加载
        if (CircleVoteInfoActivity.isLoading(activity)) {
            // The flag check means hideLoading is called only when loading was marked; the flag is
            // reset right after.
            activity.hideLoading();
            CircleVoteInfoActivity.setLoading(activity, false);
        }
    }

    @Override
    public void onFailure(int errorCode, String error) {
        ActionThrottle.recordPrimary("", 0L);
        CircleVoteInfoActivity.showErrorToast(activity, activity.getString(R.string.circle_vote_info_activity_012));
        // 隐藏加载
        if (CircleVoteInfoActivity.isLoading(activity)) {
            activity.hideLoading();
            CircleVoteInfoActivity.setLoading(activity, false);
        }
    }
}
