/*
 * Clickable text span that forwards a tap to a view click listener, passing the TextView it was
 * built with instead of the widget Android reports; appendTipIcon puts it on a title's tip icon.
 */
package app.workstation.element;

import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class LinkSpan extends ClickableSpan {

    public final ElementViewHolder element;
    public final View.OnClickListener listener;
    public final TextView view;

    public LinkSpan(ElementViewHolder element, View.OnClickListener listener, TextView view) {
        this.element = element;
        this.listener = listener;
        this.view = view;
    }


    @Override
    public void onClick(@NonNull View widget) {
        listener.onClick(view);
    }

}
