/*
 * When the comment dialog is cancelled, this listener keeps what the user typed as a draft for the
 * current quest, or deletes that draft if nothing was typed. It then shows the text in the comment
 * hint and makes the comment bar visible again.
 */
package app.game.listener;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.comment.util.DraftUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDiscussActivity;

public class DiscussCancelListener implements DialogInterface.OnCancelListener {

    public final GameDiscussActivity activity;

    public DiscussCancelListener(GameDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        /**
         * 记住评论框的内容
         */
        String text = activity.commentDialog.getContentText();

        // TextUtils.isEmpty treats null and "" alike, so either one removes the stored draft for
        // this quest id instead of saving an empty one.
        if (TextUtils.isEmpty(text)) {
            DraftUtils.deleteDraft(activity.getQuestId());
        } else {
            DraftUtils.saveDraft(activity.getQuestId(), text);
        }
        DraftUtils.setDraftView(activity.commentHint, text);

        activity.commentLayout.setVisibility(View.VISIBLE);
    }


}
