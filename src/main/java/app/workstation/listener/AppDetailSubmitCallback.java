/*
 * Finishes a comment send started by CommentSubmitListener. On success it drops the saved draft,
 * reloads comments from page 1 and closes the dialog. On failure it reports the message and leaves
 * the dialog open.
 */
package app.workstation.listener;

import app.comment.util.DraftUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailSubmitCallback extends HttpCallback {

    public final CommentSubmitListener host;

    public AppDetailSubmitCallback(CommentSubmitListener host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        DraftUtils.deleteDraft(String.valueOf(WorkstationAppDetailActivity.getSubmitId(host.activity)));
        // Resetting to page 1 makes the reload replace the list instead of appending to it.
        WorkstationAppDetailActivity.setPageIndex(host.activity, 1);
        WorkstationAppDetailActivity.loadCommentsStatic(host.activity);
        host.activity.dismissProgressDialog();
        if (WorkstationAppDetailActivity.getCommentDialog(host.activity) != null && WorkstationAppDetailActivity.getCommentDialog(host.activity).isShowing()) {
            // Clearing before cancel matters if AppDetailCancelListener is the dialog's cancel
            // listener: it then finds empty text and deletes the draft instead of saving it back.
            WorkstationAppDetailActivity.getCommentDialog(host.activity).clearContent();
            WorkstationAppDetailActivity.getCommentDialog(host.activity).cancel();
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        host.activity.dismissProgressDialog();
        WorkstationAppDetailActivity.showCommentToast(host.activity, msg);
    }

}
