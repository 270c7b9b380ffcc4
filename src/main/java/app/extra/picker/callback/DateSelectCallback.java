/*
 * Callback base for a date and time picker; subclasses must implement only onDateSelected.
 */
package app.extra.picker.callback;

import java.util.Date;

/**
 * Receives the date and time picked in a DateTimePicker. Cancelling the picker calls
 * onDateCancelled, which does nothing unless overridden.
 */
public abstract class DateSelectCallback {

    public abstract void onDateSelected(Date date);

    public void onDateCancelled() {
    }
}
