/*
 * Stores the date picked in the dialog as the search end time on the activity, then shows it in
 * the end time view as yyyy-MM-dd.
 */
package app.workstation.listener;

import app.dialog.DateTimePickerDialog;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationSearchActivity;

import org.joda.time.DateTime;

public class SearchEndDateListener implements DateTimePickerDialog.OnDateTimeSelectedListener {

    public final WorkstationSearchActivity activity;

    public SearchEndDateListener(WorkstationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSelected(DateTime dt) {
        WorkstationSearchActivity.setEndTime(this.activity, dt);
        // The label is built by reading the stored value back. Only the date part is shown, so a
        // pick at 14:30 displays just that day, while the activity keeps the full DateTime.
        WorkstationSearchActivity.getEndTimeView(this.activity)
                                 .setText(
                                         WorkstationSearchActivity.getEndTime(this.activity)
                                                                  .toString("yyyy-MM-dd"));
    }
}
