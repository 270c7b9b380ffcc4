/*
 * Handles the delete key in one text field of the mixed text and image editor when the cursor is
 * at the very start. If the item above is an image, its view, its path and its layout child are
 * removed. If it is another text field, the current text is merged into it, focus moves there with
 * the cursor at the join, and the current field is dropped. The image path list and the image view
 * list are index-aligned, so both are trimmed at the same index.
 */
package app.circle.editor.listener;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView;

import app.ui.util.CommonUtils;

/**
 * 按键监听类
 */
public class EditorKeyListener implements View.OnKeyListener {
    public final TextAndImageEditorView editorView;

    public EditorKeyListener(TextAndImageEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 判断按下的是否删除键
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            EditText editTxt = (EditText) v;

            if (editTxt.getSelectionStart() == 0) {
                // 按删键的时候光标在第一个位置：此时需要删除前一个元素
                int childIndex = TextAndImageEditorView.getContentLayout(editorView).indexOfChild(v);

                // 不是第一个子元素：处理前一个View
                if (childIndex > 0) {
                    View prevView = TextAndImageEditorView.getContentLayout(editorView).getChildAt(childIndex - 1);

                    if (prevView instanceof ImageView) {
                        // 上一个子元素是ImageView：需要删除图片View、路径链表中的数据
                        int imageViewIndex = TextAndImageEditorView.getImageViews(editorView).indexOf(prevView);

                        // The bounds check protects the path list. The image view is still removed
                        // from the layout below even when it is not found in the lists.
                        if (imageViewIndex > -1 && imageViewIndex < TextAndImageEditorView.getImagePaths(editorView).size()) {
                            TextAndImageEditorView.getImagePaths(editorView).remove(imageViewIndex);
                            TextAndImageEditorView.getImageViews(editorView).remove(imageViewIndex);
                        }

                        TextAndImageEditorView.getContentLayout(editorView).removeView(prevView);

                        // EditText成为第一个元素时：内容为空则显示提示文字，否则清空提示
                        if(TextAndImageEditorView.getContentLayout(editorView).indexOfChild(v) == 0) {
                            editTxt.setHint(editorView.isEmpty() ? TextAndImageEditorView.getHintText(editorView) : "");
                        }
                    } else if (prevView instanceof EditText) {
                        // 上一个子元素是EditText：将当前内容合并到前一个EditText
                        EditText preEditText = (EditText) prevView;
                        String prevContent = preEditText.getText().toString();

                        String curContent = editTxt.getText().toString();

                        // 同时还要删除已输入字符串的长度
                        TextAndImageEditorView.setAlreadyInputLen(editorView, TextAndImageEditorView.getInputLen(editorView) - curContent.length());
                        preEditText.append(curContent);
                        prevView.setFocusable(true);
                        prevView.setFocusableInTouchMode(true);
                        preEditText.setCursorVisible(true);
                        prevView.requestFocus();
                        // The cursor lands at the join point. For example, "abc" merged with "de"
                        // gives "abcde" with the cursor at 3.
                        preEditText.setSelection(prevContent.length());
                        CommonUtils.showKeyboard(preEditText);

                        // The field is removed from the text list and the layout together so the
                        // two stay in step. Its text is not subtracted again because that text now
                        // lives in the previous field.
                        TextAndImageEditorView.getEditTexts(editorView).remove(v);
                        TextAndImageEditorView.getContentLayout(editorView).removeView(v);
                    }
                }
            }
        }

        // Returning false leaves the event unconsumed, so the field's default delete handling
        // still runs afterwards.
        return false;
    }
}
