/*
 * After each edit, stores the trimmed text of an answer box in its item's submit bean and tells
 * the item's listener whether the answer now counts as empty.
 */
package app.audio;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps the written answer of a short-answer or essay question in its submit bean, trimmed, and
 * tells the item listener whether the answer is still empty.
 */
public class EssayTextWatcher implements TextWatcher {

    public final ExamPageItemHelper item;

    public EssayTextWatcher(ExamPageItemHelper item) {
        this.item = item;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The bean always gets the trimmed text, so an answer of spaces only is stored as "".
        item.getSubmitBean().setProbResult(s.toString().trim());
        if (item.getListener() != null) {
            // The listener receives true when validateAnswer() returns null or an empty string;
            // with no listener only the bean is updated.
            item.getListener().onAnswerChanged(TextUtils.isEmpty(item.validateAnswer()));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
