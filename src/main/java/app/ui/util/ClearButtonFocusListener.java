/*
 * Shows the clear button when the edit text gains focus while holding non-blank text, and hides it
 * whenever focus is lost. It reacts only to focus changes, so typing while focused does not update
 * the button.
 */
package app.ui.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * 输入有字时，在获取焦点（获取焦点时）显示清空按钮
 */
public final class ClearButtonFocusListener implements View.OnFocusChangeListener {

    // 清空按钮
    public final View clearButton;

    // 编辑框
    public final EditText editText;

    /**
     * @param clearButton 清空按钮
     * @param editText    编辑框
     */
    public ClearButtonFocusListener(View clearButton, EditText editText) {
        this.clearButton = clearButton;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Whitespace-only text counts as empty because of the trim.
            String nickname = editText.getText().toString().trim();
            clearButton.setVisibility(TextUtils.isEmpty(nickname) ? View.GONE : View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }
}
