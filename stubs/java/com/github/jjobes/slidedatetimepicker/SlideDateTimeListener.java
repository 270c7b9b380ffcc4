// Stand-in for the SlideDateTimePicker library's listener (com.github.jjobes:slidedatetimepicker is
// not served): told the date and time the user set, or that the picker was cancelled.
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);

    public void onDateTimeCancel() {
    }
}
