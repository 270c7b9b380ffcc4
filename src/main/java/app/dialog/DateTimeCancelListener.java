/*
 * Closes the date-time picker when its cancel control is tapped, if shouldDismissOnClick allows;
 * no selection is reported.
 */
package app.dialog;

import android.view.View;

/**
 * 取消
 */
public class DateTimeCancelListener implements View.OnClickListener {
    public final DateTimePickerDialog picker;

    public DateTimeCancelListener(DateTimePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.shouldDismissOnClick())
            picker.cancel();
    }
}
