/*
 * Click listener that opens the tips dialog of the DateElementViewHolder given to its constructor.
 */
package app.workstation.element;

import android.view.View;

public class DateTipsListener implements View.OnClickListener {
    public final DateElementViewHolder owner;

    public DateTipsListener(DateElementViewHolder dateElementViewHolder) {
        this.owner = dateElementViewHolder;
    }

    @Override
    public void onClick(View v) {
        owner.showTipsDialog();
    }
}
