/*
 * Binds an EditText's soft-keyboard action to a no-argument callback. The done and search variants
 * set the matching IME option, then install an EditorActionListener that fires the callback on
 * that action or on an Enter key-down.
 */
package app.ui.util;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class EditorActionHelper {

    public static void setDoneAction(EditText editText, ActionCallback callback) {
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        setEditorAction(editText, EditorInfo.IME_ACTION_DONE, callback);
    }

    public static void setSearchAction(EditText editText, ActionCallback callback) {
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setEditorAction(editText, EditorInfo.IME_ACTION_SEARCH, callback);
    }

    public static void setEditorAction(EditText editText, int actionId, ActionCallback callback) {
        editText.setOnEditorActionListener(new EditorActionListener(actionId, callback));
    }

    public interface ActionCallback {

        void onAction();
    }

}
