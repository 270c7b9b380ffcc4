/*
 * Stores the date picked in the dialog as the search start time on the activity, then shows it in
 * the start time view as yyyy-MM-dd.
 */
package app.workstation.listener;

import app.dialog.DateTimePickerDialog;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationSearchActivity;

import org.joda.time.DateTime;

public class SearchStartDateListener implements DateTimePickerDialog.OnDateTimeSelectedListener {

    public final WorkstationSearchActivity activity;

    public SearchStartDateListener(WorkstationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSelected(DateTime dt) {
        WorkstationSearchActivity.setStartTime(this.activity, dt);
        // The label is built by reading the stored value back. Only the date part is shown, so a
        // pick at 09:15 displays just that day, while the activity keeps the full DateTime.
        WorkstationSearchActivity.getStartTimeView(this.activity)
                                 .setText(
                                         WorkstationSearchActivity.getStartTime(this.activity)
                                                                  .toString("yyyy-MM-dd"));
    }
}
