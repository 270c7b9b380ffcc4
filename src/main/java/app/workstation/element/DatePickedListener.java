/*
 * Takes the date picked in a DateTimePickerDialog and stores it on its DateElementViewHolder. It
 * writes the date into that holder's content view as "yyyy-MM-dd" when the field type is "Date"
 * and "yyyy-MM-dd HH:mm" otherwise, then calls notifyChanged.
 */
package app.workstation.element;

import org.joda.time.DateTime;

import app.dialog.DateTimePickerDialog;
import app.ui.util.CommonUtils;

public class DatePickedListener implements DateTimePickerDialog.OnDateTimeSelectedListener {
    public final DateElementViewHolder owner;

    public DatePickedListener(DateElementViewHolder dateElementViewHolder) {
        this.owner = dateElementViewHolder;
    }

    @Override
    public void onDateTimeSelected(DateTime datetime) {
        DateElementViewHolder.setDateValue(owner, datetime);
        DateElementViewHolder.getContentView(owner).setText(DateElementViewHolder.getDateValue(owner).toString(CommonUtils.equalsNullSafe(owner.fieldVo.getFieldType(), "Date") ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm"));
        owner.notifyChanged();
    }
}
