/*
 * Collects a date and then a time of day through two platform dialogs, and reports the combined
 * moment, or a cancel, to a DateSelectCallback. Builder gathers the settings, and build() makes a
 * DateTimePicker whose fields are final. show() hands that picker to a new PickerFragment. The
 * fragment's date dialog starts at initialDate and limits the selectable days. onDateSet then
 * opens the time dialog, and onTimeSet writes the time into the same Calendar and passes the
 * clamped result to the listener.
 */
package app.widget.datetime.picker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;
import android.widget.TimePicker;

import app.extra.picker.callback.DateSelectCallback;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and then a time of day, in two steps, and hands the result to a DateSelectCallback.
 * The date step is limited to [minDate, maxDate]; a time that falls outside the limits is clamped
 * to them. Built with {@link Builder}.
 */
public class DateTimePicker {

    public final FragmentManager fragmentManager;
    public final DateSelectCallback listener;
    public final Date initialDate;
    public final Date minDate;
    public final Date maxDate;
    public final boolean is24HourFormat;

    public DateTimePicker(FragmentManager fragmentManager, DateSelectCallback listener, Date initialDate,
                          Date minDate, Date maxDate, boolean is24HourFormat) {
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        // A null initial date becomes the moment of construction, so onCreateDialog always has a
        // date to seed its Calendar with.
        this.initialDate = initialDate == null ? new Date() : initialDate;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.is24HourFormat = is24HourFormat;
    }

    public void show() {
        PickerFragment fragment = new PickerFragment();
        // Set before show(), because onCreateDialog and every later callback read the picker
        // through this field.
        fragment.picker = this;
        fragment.show(fragmentManager, "DateTimePicker");
    }

    /**
     * Keeps the picked moment inside the limits.
     */
    public Date clamp(Date date) {
        // Compares whole instants, not just days. With minDate at 10:00 on a day and 09:30 picked
        // on that day, the minDate object itself is returned. A null bound skips its check.
        if (minDate != null && date.before(minDate)) {
            return minDate;
        }
        if (maxDate != null && date.after(maxDate)) {
            return maxDate;
        }
        return date;
    }

    public static class Builder {
        public final FragmentManager fragmentManager;
        public DateSelectCallback listener;
        public Date initialDate;
        public Date minDate;
        public Date maxDate;
        public boolean is24HourFormat;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setListener(DateSelectCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setMaxDate(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder set24HourFormat(boolean is24HourFormat) {
            this.is24HourFormat = is24HourFormat;
            return this;
        }

        public DateTimePicker build() {
            return new DateTimePicker(fragmentManager, listener, initialDate, minDate, maxDate, is24HourFormat);
        }
    }

    /**
     * Shows the date dialog; once a date is set, the time dialog follows.
     */
    public static class PickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener,
            TimePickerDialog.OnTimeSetListener {

        public DateTimePicker picker;
        /**
         * One Calendar carries state across onCreateDialog, onDateSet and onTimeSet, so each step
         * refines the moment the previous step left.
         */
        public final Calendar calendar = Calendar.getInstance();

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            calendar.setTime(picker.initialDate);
            // Calendar.MONTH is zero-based, which is the same convention DatePickerDialog uses, so
            // it is passed through unchanged.
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            if (picker.minDate != null) {
                // The date picker takes epoch milliseconds and restricts only which days can be
                // chosen. A time outside the limits can still be picked, and clamp in onTimeSet
                // deals with it.
                dialog.getDatePicker().setMinDate(picker.minDate.getTime());
            }
            if (picker.maxDate != null) {
                dialog.getDatePicker().setMaxDate(picker.maxDate.getTime());
            }
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Only the year, month and day change here, so the hour and minute still come from
            // initialDate, and the time dialog opens at that time of day.
            calendar.set(year, month, dayOfMonth);
            TimePickerDialog dialog = new TimePickerDialog(getActivity(), this, calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), picker.is24HourFormat);
            // Cancelling the time step cancels the pick, as cancelling the date step does.
            dialog.setOnCancelListener(this);
            dialog.show();
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            // Seconds are zeroed so the result reflects only the picked hour and minute, not the
            // seconds left over from initialDate.
            calendar.set(Calendar.SECOND, 0);
            if (picker.listener != null) {
                // The listener is optional. Without one, the picked moment is dropped.
                picker.listener.onDateSelected(picker.clamp(calendar.getTime()));
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Keeps the DialogFragment's own cancel handling before the listener is told that no
            // date was chosen.
            super.onCancel(dialog);
            if (picker.listener != null) {
                picker.listener.onDateCancelled();
            }
        }
    }
}
