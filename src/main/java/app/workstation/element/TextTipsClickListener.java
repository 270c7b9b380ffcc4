/*
 * Click handler for a text field's tip icon; each click shows the tips in a dialog with only a
 * confirm button.
 */
package app.workstation.element;

import android.view.View;

public class TextTipsClickListener implements View.OnClickListener {
    public final TextElementHolder holder;

    public TextTipsClickListener(TextElementHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.showTips();
    }
}
