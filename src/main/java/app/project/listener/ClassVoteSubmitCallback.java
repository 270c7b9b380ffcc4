/*
 * Handles the result of posting a comment on a class vote question. On success it reports
 * completion, clears the uploaded image URLs and the saved draft for the subject, and switches to
 * a tab. It also clears and closes the comment dialog if that dialog is showing. The progress
 * dialog is dismissed on both outcomes.
 */
package app.project.listener;

import android.text.TextUtils;

import app.http.callbacks.HttpCallback;
import app.comment.util.DraftUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

public class ClassVoteSubmitCallback extends HttpCallback {
    public final ClassVoteInfoActivity activity;
    public final String text;

    public ClassVoteSubmitCallback(ClassVoteInfoActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onSuccess(String bodyContent, int tag, String extra) {
        ClassVoteInfoActivity.showTimeoutMessage(this.activity, this.activity.getString(R.string.class_question_info_activity_010));
        ClassVoteInfoActivity.getImageUrls(this.activity).clear();
        DraftUtils.deleteDraft(String.valueOf(ClassVoteInfoActivity.getSubjectId(this.activity)));
        // With no text, the newest tab is selected and the page is left alone; with text, paging
        // restarts at 1 and the tab follows the sort type.
        if (TextUtils.isEmpty(this.text)) {
            ClassVoteInfoActivity.invokeSelectNewTab(this.activity);
        } else {
            ClassVoteInfoActivity.setPage(this.activity, 1);
            // Sort type "01" picks the newest tab and any other value picks the hot tab; the sort
            // type must be non-null here.
            if (ClassVoteInfoActivity.getSortType(this.activity).equals("01")) {
                ClassVoteInfoActivity.invokeSelectNewTab(this.activity);
            } else {
                ClassVoteInfoActivity.invokeSelectHotTab(this.activity);
            }
        }
        // Null-checked first; the content is cleared before the dialog is cancelled.
        if (ClassVoteInfoActivity.getCommentDialog(this.activity) != null && ClassVoteInfoActivity.getCommentDialog(this.activity).isShowing()) {
            ClassVoteInfoActivity.getCommentDialog(this.activity).clearContent();
            ClassVoteInfoActivity.getCommentDialog(this.activity).cancel();
        }
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
        this.activity.dismissProgressDialog();
        ClassVoteInfoActivity.showSaveMessage(this.activity, msg);
    }
}
