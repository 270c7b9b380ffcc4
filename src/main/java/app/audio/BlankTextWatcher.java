/*
 * Keeps a fill-in-the-blank question's stored answer in step with its text fields. On any edit, it
 * rebuilds the combined answer from all of the bound ExamPageItemHelper's blank fields, then tells
 * that item's listener whether validation now returns an empty result.
 */
package app.audio;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class BlankTextWatcher implements TextWatcher {

    public final ExamPageItemHelper item;

    public BlankTextWatcher(ExamPageItemHelper item) {
        this.item = item;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Joins every blank's trimmed text with "@sc$ho@" between them; e.g. "a", "b" give
        // "a@sc$ho@b". An empty blank still keeps its place.
        if (item.getBlankEdits() != null && !item.getBlankEdits().isEmpty()) {
            StringBuilder resultSb = new StringBuilder();
            final int blankCount = item.getBlankEdits().size();
            for (int i = 0; i < blankCount; i++) {
                EditText edit = item.getBlankEdits().get(i);
                // Trimming keeps spaces typed around an answer out of the stored result.
                resultSb.append(edit.getText().toString().trim());
                if (i < blankCount - 1) {
                    resultSb.append("@sc$ho@");
                }
            }
            item.getSubmitBean().setProbResult(resultSb.toString());
        }
        // This runs even when there are no blanks, so the listener hears about every change. The
        // flag is true when validateAnswer returns null or empty.
        item.getListener().onAnswerChanged(TextUtils.isEmpty(item.validateAnswer()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
