/*
 * Shows the number element's tips dialog when the tip icon in its title is tapped.
 */
package app.workstation.element;

import android.view.View;

public class NumberTipsClickListener implements View.OnClickListener {

    public final NumberElementViewHolder holder;

    public NumberTipsClickListener(NumberElementViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.showTipsDialog();
    }
}
