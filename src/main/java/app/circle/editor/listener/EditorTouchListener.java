/*
 * Turns a quick tap on the editor into focusing its last text field. The down event records the
 * time and Y position. The up event checks that the tap lasted under 300 ms and moved less than 50
 * pixels vertically, then focuses that field, puts the cursor at its end, shows the keyboard and
 * scrolls to the bottom. The two recorded fields carry state from each down event to the next up
 * event.
 */
package app.circle.editor.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sylefen.saas_reconfiguration.modules.circle.view.TextAndImageEditorView;

import app.ui.util.CommonUtils;

import org.joda.time.DateTime;

public class EditorTouchListener implements View.OnTouchListener {
    public long downTime;
    public float downY;

    public final TextAndImageEditorView editorView;

    public EditorTouchListener(TextAndImageEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 父控件不要拦截触摸事件
        v.getParent().requestDisallowInterceptTouchEvent(true);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = new DateTime().getMillis();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 短按且几乎没有移动：聚焦到最后一个EditText
                if (new DateTime().getMillis() - downTime < 300 && Math.abs(event.getY() - downY) < 50F
                        && !CommonUtils.isCollectionEmpty(TextAndImageEditorView.getEditTexts(editorView))) {
                    EditText lastText = editorView.editTexts.get(editorView.editTexts.size() - 1);

                    lastText.setFocusable(true);
                    lastText.setFocusableInTouchMode(true);
                    lastText.setCursorVisible(true);
                    lastText.requestFocus();
                    lastText.setSelection(lastText.getText().toString().length());

                    CommonUtils.showKeyboard(lastText);
                    editorView.scrollToBottom();
                }
                break;
            default:
                break;
        }

        // Returning false lets the view's own touch handling continue.
        return false;
    }
}
