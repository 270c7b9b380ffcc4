/*
 * Reports focus for a text field only when the field is enabled and the EditText gains focus;
 * losing focus reports nothing.
 */
package app.workstation.element;

import android.view.View;

public class TextFocusListener implements View.OnFocusChangeListener {
    public final TextElementHolder holder;

    public TextFocusListener(TextElementHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (holder.enabled && hasFocus) {
            holder.notifyFocused();
        }
    }
}
