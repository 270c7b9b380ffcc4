/*
 * Reloads the sign-in statistics screen when a new month is picked. A pick in the month already
 * shown is ignored. Otherwise the new date is stored, the month label is reformatted from it and
 * the statistics are requested again.
 */
package app.project.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.MoreSignInPersonStatisticalActivity;

import org.joda.time.DateTime;

import app.dialog.DateTimePickerDialog;

public class SignInDateChangeListener implements DateTimePickerDialog.OnDateTimeSelectedListener {

    public final MoreSignInPersonStatisticalActivity activity;

    public SignInDateChangeListener(MoreSignInPersonStatisticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSelected(DateTime time) {
        // Only year and month are compared, so picking a different day in the shown month causes
        // no reload.
        if ((MoreSignInPersonStatisticalActivity.getDate(activity).getYear() == time.getYear())
                && (MoreSignInPersonStatisticalActivity.getDate(activity).getMonthOfYear() == time.getMonthOfYear()))
            return;
        MoreSignInPersonStatisticalActivity.setDate(activity, time);
        // The label is formatted from the stored date, so setDate must run before this line.
        MoreSignInPersonStatisticalActivity.getSelectMonthView(activity).setText(MoreSignInPersonStatisticalActivity.getDate(activity).toString(activity.getString(R.string.date_time_pattern_002)));
        MoreSignInPersonStatisticalActivity.loadStatistics(activity);
    }
}
