/*
 * Handles the reply to posting a Q/A comment. Success confirms the post, drops the draft, reloads
 * comments from page 1 and closes an open comment dialog. Failure shows the error and dismisses
 * the progress dialog.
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
public class QaFailHandler extends HttpCallback {

    public final ClassQaActivity activity;

    public QaFailHandler(ClassQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int total, String msg) {
        this.activity.dismissProgressDialog();
        ClassQaActivity.showPostedToast(this.activity, this.activity.getString(R.string.class_qa_activity_006));
        // The draft is removed only on success, so after a failed post it stays stored.
        DraftUtils.deleteDraft(ClassQaActivity.getDraftKey(this.activity));
        ClassQaActivity.getCommentList(this.activity).clear();
        // Clearing the list and resetting to page 1 makes loadComments fetch the first page, which
        // QaListHandler treats as a fresh list.
        ClassQaActivity.setPageIndex(this.activity, 1);
        ClassQaActivity.loadComments(this.activity);
        // The dialog is emptied before it is cancelled, and only when it exists and is still
        // showing.
        if (ClassQaActivity.getCommentDialog(this.activity) != null && ClassQaActivity.getCommentDialog(this.activity).isShowing()) {
            ClassQaActivity.getCommentDialog(this.activity).clearContent();
            ClassQaActivity.getCommentDialog(this.activity).cancel();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        ClassQaActivity.showFailError(this.activity, errorMessage);
        this.activity.dismissProgressDialog();
        // Failure also calls ActionThrottle.recordSecondary, as QaSubmitHandler does on failure.
        ActionThrottle.recordSecondary("", 0L);
    }
}
