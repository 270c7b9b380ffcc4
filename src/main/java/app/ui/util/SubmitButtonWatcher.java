/*
 * Text watcher that enables the submit button only while every watched edit text has non-blank
 * content. Each change re-checks all fields, so one instance can be shared by every field in the
 * array.
 */
package app.ui.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 控制按键可用状态，任一编辑框为空时不可用
 */
public final class SubmitButtonWatcher implements TextWatcher {

    // 编辑框
    public final EditText[] editTexts;

    // 提交按钮
    public final View submitButton;

    /**
     * @param editTexts    编辑框
     * @param submitButton 提交按钮
     */
    public SubmitButtonWatcher(EditText[] editTexts, View submitButton) {
        this.editTexts = editTexts;
        this.submitButton = submitButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed text is tested, so whitespace-only input counts as empty; the scan stops at the
        // first empty field, and an empty array leaves the button enabled.
        boolean hasEmptyEditText = false;
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                hasEmptyEditText = true;
                break;
            }
        }
        submitButton.setEnabled(!hasEmptyEditText);
    }
}
