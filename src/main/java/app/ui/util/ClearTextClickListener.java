/*
 * Click handler that empties the bound edit text by setting an empty string; the clicked view
 * itself is ignored.
 */
package app.ui.util;

import android.view.View;
import android.widget.EditText;

/**
 * 清空编辑框内容
 */
public final class ClearTextClickListener implements View.OnClickListener {

    // 编辑框
    public final EditText editText;

    /**
     * @param editText 编辑框
     */
    public ClearTextClickListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
    }
}
