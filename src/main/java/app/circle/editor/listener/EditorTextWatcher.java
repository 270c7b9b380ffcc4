/*
 * Keeps the editor's shared input total in step with edits to one text field and enforces the
 * maximum length. Each change adjusts the total by the characters added minus those replaced. If
 * the total then passes the limit, the characters just typed are deleted; otherwise the length
 * listener receives the new total. The top field shows its hint only while the editor is empty.
 */
package app.circle.editor.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView;

/**
 * TextWatcher类
 */
public class EditorTextWatcher implements TextWatcher {
    public final TextAndImageEditorView editorView;
    public final EditText editText;

    public EditorTextWatcher(TextAndImageEditorView editorView, EditText editText) {
        this.editorView = editorView;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, a total of 5 with 1 character replaced by 3 gives 5 - 1 + 3 = 7.
        TextAndImageEditorView.setAlreadyInputLen(editorView, TextAndImageEditorView.getInputLen(editorView) - before + count);

        if(TextAndImageEditorView.getInputLen(editorView) > TextAndImageEditorView.getInputMaxLen(editorView)) {
            // 超过最大可输入长度：需要将多余的输入删除
            int selectionIndex = editText.getSelectionStart();
            Editable editable = editText.getText();
            // The span from cursor minus count up to the cursor is treated as the new input,
            // clamped at 0. The delete fires this method again with before equal to the removed
            // count, which lowers the total. For example, with max 10 and total 9, pasting 3
            // characters leaves the cursor at 5 and the total at 12; deleting [2,5) re-enters and
            // brings the total back to 9.
            int tempSelection = selectionIndex - count;

            if(tempSelection < 0) {
                editable.delete(0, selectionIndex);
            } else {
                editable.delete(tempSelection, selectionIndex);
            }
        } else {
            // 正常输入过程中触发输入改变即回调
            if(TextAndImageEditorView.getLengthChangeListener(editorView) != null) {
                // An over-limit change reports nothing itself; the correcting delete re-enters
                // within the limit and reports from here.
                TextAndImageEditorView.getLengthChangeListener(editorView).onLengthChanged(TextAndImageEditorView.getInputLen(editorView));
            }
        }

        // EditText是第一个元素时：内容为空则显示提示文字，否则清空提示
        if(TextAndImageEditorView.getContentLayout(editorView).indexOfChild(editText) == 0) {
            editText.setHint(editorView.isEmpty() ? TextAndImageEditorView.getHintText(editorView) : "");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
