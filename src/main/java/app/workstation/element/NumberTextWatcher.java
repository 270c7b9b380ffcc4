/*
 * Records edits of a number field as a single flag on the shared view holder; the text itself is
 * never read here, so whatever reads and clears pendingCommit decides when and what gets
 * committed.
 */
package app.workstation.element;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the number element as changed on every edit; ValueCommitTask reports the change later.
 */
public class NumberTextWatcher implements TextWatcher {

    public final NumberElementViewHolder holder;

    public NumberTextWatcher(NumberElementViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Set after every edit and never cleared here, so several edits before a commit leave just
        // one pending commit.
        holder.pendingCommit = true;
    }
}
