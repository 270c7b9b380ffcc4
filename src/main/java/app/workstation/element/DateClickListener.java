/*
 * Click listener that sends taps to the static DateElementViewHolder.triggerDatePicker for the
 * holder it was built with.
 */
package app.workstation.element;

import android.view.View;

public class DateClickListener implements View.OnClickListener {
    public final DateElementViewHolder owner;

    public DateClickListener(DateElementViewHolder dateElementViewHolder) {
        this.owner = dateElementViewHolder;
    }

    @Override
    public void onClick(View v) {
        DateElementViewHolder.triggerDatePicker(owner);
    }
}
