/*
 * Handles the reply to posting a Q/A comment. Success shows a toast, deletes the draft, reloads
 * comments from page 1 and closes the comment dialog. Failure shows the error and calls
 * ActionThrottle.recordSecondary. Both paths dismiss the progress dialog last.
 */
package app.enterprise.classlist.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;

import app.circle.picker.ActionThrottle;
import app.comment.util.DraftUtils;
import app.http.callbacks.HttpCallback;

/**
 * HTTP 请求回调，上传评论内容
 */
public class QaSubmitHandler extends HttpCallback {

    public final ClassQaActivity activity;

    public QaSubmitHandler(ClassQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int total, String msg) {
        ClassQaActivity.showSuccessToast(this.activity, this.activity.getString(R.string.class_qa_activity_006));
        DraftUtils.deleteDraft(ClassQaActivity.getDraftKey(this.activity));
        // Clearing the list and resetting to page 1 lets QaListHandler rebuild the list from the
        // first page.
        ClassQaActivity.getCommentList(this.activity).clear();
        ClassQaActivity.setPageIndex(this.activity, 1);
        ClassQaActivity.loadComments(this.activity);
        if (ClassQaActivity.getCommentDialog(this.activity) != null && ClassQaActivity.getCommentDialog(this.activity).isShowing()) {
            // The content is cleared before cancel, so the dialog closes empty.
            ClassQaActivity.getCommentDialog(this.activity).clearContent();
            ClassQaActivity.getCommentDialog(this.activity).cancel();
        }
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        ClassQaActivity.showSubmitError(this.activity, errorMessage);
        ActionThrottle.recordSecondary("", 0L);
        this.activity.dismissProgressDialog();
    }
}
