/*
 * Keeps the comment draft when the comment dialog is cancelled. Typed text is saved under the
 * activity's draft key, or the stored draft is deleted when nothing was typed. The draft preview
 * and the comment hint are then shown again.
 */
package app.circle.callback;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

import app.comment.util.DraftUtils;

/**
 * 取消监听
 * 
 */
public class CircleVoteCancelListener implements DialogInterface.OnCancelListener {

    public final CircleVoteInfoActivity activity;

    public CircleVoteCancelListener(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        String content = CircleVoteInfoActivity.getCommentDialog(activity).getContentText();
        // TextUtils.isEmpty treats null and zero-length text alike, so a blank dialog removes any
        // earlier draft instead of storing one.
        if (TextUtils.isEmpty(content)) {
            DraftUtils.deleteDraft(CircleVoteInfoActivity.getDraftKey(activity));
        } else {
            DraftUtils.saveDraft(CircleVoteInfoActivity.getDraftKey(activity), content);
        }
        // The preview is refreshed with the same content on both branches, so it matches what was
        // saved or cleared.
        DraftUtils.setDraftView(CircleVoteInfoActivity.getDraftView(activity), content);
        CircleVoteInfoActivity.getCommentHintView(activity).setVisibility(View.VISIBLE);
    }

}
