/*
 * When an editor text field gains focus, passes that field, along with the editor's context and
 * host view, to the editor state so the emoji panel is set up for it; losing focus does nothing.
 */
package app.circle.editor.listener;

import android.view.View;
import android.widget.EditText;

import com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView;

public class EditorFocusListener implements View.OnFocusChangeListener {
    public final TextAndImageEditorView editorView;

    public EditorFocusListener(TextAndImageEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The cast means this listener may only be registered on EditText views, since any
            // other view would throw ClassCastException here.
            TextAndImageEditorView.getState(editorView).setupEmojiPanel(TextAndImageEditorView.getEditorContext(editorView), TextAndImageEditorView.getHostView(editorView), (EditText) v);
        }
    }
}
