/*
 * Reports a number element as focused when its text field gains focus while the element is
 * enabled; losing focus and disabled elements are ignored.
 */
package app.workstation.element;

import android.view.View;

public class ElementFocusListener implements View.OnFocusChangeListener {

    public final NumberElementViewHolder holder;

    public ElementFocusListener(NumberElementViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (holder.enabled && hasFocus) {
            holder.notifyFocused();
        }
    }

}
