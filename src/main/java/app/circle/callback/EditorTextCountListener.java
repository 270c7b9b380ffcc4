/*
 * Keeps the answer editor's length counter in the form "length/max" as the text changes.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;
import com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView;

public class EditorTextCountListener implements TextAndImageEditorView.LengthChangeListener {

    private final PostAnswerActivity activity;

    public EditorTextCountListener(PostAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLengthChanged(int length) {
        // Zero and negative lengths both show "0/max", so the counter never shows a negative
        // count.
        if (length <= 0) {
            // "0/max"
            String text = "0/" + PostAnswerActivity.getMaxLength(activity);
            PostAnswerActivity.getLengthView(activity).setText(text);
            return;
        }

        // Example: with a max of 500, a length of 520 shows "500/500" rather than "520/500", and a
        // length of exactly 500 falls through and also shows "500/500". This caps only the
        // display, not the text.
        if (length > PostAnswerActivity.getMaxLength(activity)) {
            // capped at "max/max"
            int maxLen = PostAnswerActivity.getMaxLength(activity);
            String text = maxLen + "/" + maxLen;
            PostAnswerActivity.getLengthView(activity).setText(text);
            return;
        }

        // "length/max"
        String text = length + "/" + PostAnswerActivity.getMaxLength(activity);
        PostAnswerActivity.getLengthView(activity).setText(text);
    }
}
