/*
 * Handles cancellation of the vote screen's comment dialog. Empty text deletes the draft stored
 * under the subject id, and any other text overwrites it. The comment hint is then set from the
 * same text, and the comment bar is shown again.
 */
package app.project.listener;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

import app.comment.util.DraftUtils;

public class VoteInfoCancelListener implements DialogInterface.OnCancelListener{

    public final ClassVoteInfoActivity activity;

    public VoteInfoCancelListener(ClassVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        String str = ClassVoteInfoActivity.getCommentDialog(activity).getContentText();
        // A blank dialog removes any older draft instead of saving an empty one.
        if (TextUtils.isEmpty(str))
            DraftUtils.deleteDraft(String.valueOf(ClassVoteInfoActivity.getSubjectId(activity)));
        else
            DraftUtils.saveDraft(String.valueOf(ClassVoteInfoActivity.getSubjectId(activity)),str);
        DraftUtils.setDraftView(ClassVoteInfoActivity.getCommentHint(activity), str);
        ClassVoteInfoActivity.getCommentLayout(activity).setVisibility(View.VISIBLE);
    }
}
