/*
 * Saves or discards the comment draft when the topic comment dialog is cancelled. Non-empty text
 * is saved as a draft keyed by the subject id, and empty text deletes that draft. Either way the
 * hint view is set from the text and the comment bar is shown again.
 */
package app.circle.callback;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import app.comment.util.DraftUtils;

public class TopicInfoCancelListener implements DialogInterface.OnCancelListener {

    public final CircleTopicInfoActivity activity;

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        final String contentText;
        contentText = CircleTopicInfoActivity.getCommentDialog(this.activity).getContentText();
        // TextUtils.isEmpty treats null and empty alike, so a null text also deletes the draft.
        if (TextUtils.isEmpty(contentText)) {
            DraftUtils.deleteDraft(CircleTopicInfoActivity.getSubjectId(this.activity));
        } else {
            DraftUtils.saveDraft(CircleTopicInfoActivity.getSubjectId(this.activity), contentText);
        }
        DraftUtils.setDraftView(CircleTopicInfoActivity.getCommentHint(this.activity), contentText);
        CircleTopicInfoActivity.getCommentLayout(this.activity).setVisibility(View.VISIBLE);
    }

    public TopicInfoCancelListener(final CircleTopicInfoActivity activity) {
        this.activity = activity;
    }
}
