/*
 * When the comment dialog is cancelled, keeps or drops the typed text as a draft keyed by the
 * current submit id. It then shows that draft in the comment hint and makes either the hint or the
 * operation layout visible again, depending on comment-only mode.
 */
package app.workstation.listener;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.comment.util.DraftUtils;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailCancelListener implements DialogInterface.OnCancelListener {

    public final WorkstationAppDetailActivity activity;

    public AppDetailCancelListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        String draft = WorkstationAppDetailActivity.getCommentDialog(activity).getContentText();
        // TextUtils.isEmpty treats null and "" alike, so both delete the draft for this submit id
        // instead of saving an empty one.
        if (TextUtils.isEmpty(draft)) {
            DraftUtils.deleteDraft(String.valueOf(WorkstationAppDetailActivity.getSubmitId(activity)));
        } else {
            DraftUtils.saveDraft(String.valueOf(WorkstationAppDetailActivity.getSubmitId(activity)), draft);
        }
        DraftUtils.setDraftView(WorkstationAppDetailActivity.getCommentHint(activity), draft);
        if (WorkstationAppDetailActivity.isCommentOnly(activity)) {
            WorkstationAppDetailActivity.getCommentHint(activity).setVisibility(View.VISIBLE);
        } else {
            WorkstationAppDetailActivity.getOperationLayout(activity).setVisibility(View.VISIBLE);
        }
    }

}
