/*
 * A Runnable that moves focus to a given text field. It scrolls the editor to the field's top,
 * makes the field focusable with a visible cursor, places the cursor, sets up the emoji panel for
 * the field and shows the keyboard.
 */
package app.circle.editor.listener;

import android.widget.EditText;

import com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView;

import app.ui.util.CommonUtils;

public class FocusEditTask implements Runnable {
    public final TextAndImageEditorView editorView;
    public final EditText editText;
    public final int position;

    public FocusEditTask(TextAndImageEditorView editorView, EditText editText, int position) {
        this.editorView = editorView;
        this.editText = editText;
        this.position = position;
    }

    @Override
    public void run() {
        editorView.scrollTo(0, editText.getTop());
        // The focusable flags are set before requestFocus because requestFocus has no effect on a
        // view that is not focusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setCursorVisible(true);
        editText.requestFocus();

        // 有位置时光标放在开头，否则放在末尾
        if (position > -1) {
            editText.setSelection(0);
        } else {
            editText.setSelection(editText.getText().toString().length());
        }

        TextAndImageEditorView.getState(editorView).setupEmojiPanel(TextAndImageEditorView.getEditorContext(editorView), TextAndImageEditorView.getHostView(editorView), editText);
        CommonUtils.showKeyboard(editText);
    }
}
