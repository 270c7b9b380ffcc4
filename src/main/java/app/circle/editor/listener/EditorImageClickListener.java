/*
 * Opens the preview for a tapped image by looking up the clicked view's index in the editor's
 * image view list and passing that index to previewImage.
 */
package app.circle.editor.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView;

public class EditorImageClickListener implements View.OnClickListener {
    public final TextAndImageEditorView editorView;

    public EditorImageClickListener(TextAndImageEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public void onClick(View v) {
        // If the view is not in the list, indexOf gives -1, and that value is passed on unchanged.
        editorView.previewImage(TextAndImageEditorView.getImageViews(editorView).indexOf(v));
    }
}
