package app.lanromex.callback;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.comment.util.DraftUtils;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

/**
 * Cancel listener.
 *
 * When the comment dialog is cancelled, its text is kept as a draft
 * (or the draft is deleted if the text is empty).
 */
public class DataInfoCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Keeps unsent comment text as a draft when the comment dialog is cancelled.
     */
    public final DataInfoActivity activity;

    public DataInfoCancelListener(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        String inputText = DataInfoActivity.getCommentDialog(activity).getInputText();
        if (TextUtils.isEmpty(inputText)) {
            DraftUtils.deleteDraft(DataInfoActivity.getDataId(activity));
        } else {
            DraftUtils.saveDraft(DataInfoActivity.getDataId(activity), inputText);
        }
        // The entry view is always given the same text that was just saved, or empty text after
        // the draft was deleted.
        DraftUtils.setDraftView(DataInfoActivity.getCommentEntry(activity), inputText);
        // The bottom bar is shown again once the dialog is cancelled.
        DataInfoActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
    }
}
