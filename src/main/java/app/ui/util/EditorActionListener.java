package app.ui.util;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Fires the callback for the configured IME action or for the key-down event with the Enter key code,
 * and consumes the event.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int actionId;
    public final EditorActionHelper.ActionCallback callback;

    public EditorActionListener(int actionId, EditorActionHelper.ActionCallback callback) {
        this.actionId = actionId;
        this.callback = callback;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == this.actionId
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                callback.onAction();
            }
            return true;
        }
        return false;
    }

}
