/*
 * Records edits of a text element as a single flag on its holder; the edited text is not read, so
 * whatever checks dirty decides what is saved.
 */
package app.workstation.element;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the text element dirty on every edit; AutoSaveTask reports the change later.
 */
public class TextContentWatcher implements TextWatcher {

    public final TextElementHolder holder;

    public TextContentWatcher(TextElementHolder holder) {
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
        // Only ever set to true here; repeated edits before a save change nothing further.
        holder.dirty = true;
    }
}
