/*
 * Handles the class calendar. Picking a different day clears the event type, the course list and
 * the course filter, then reloads events for that day. Changing the month page only updates the
 * header text.
 */
package app.project.listener;

import app.ui.util.TimeUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.view.CalendarView;

import org.joda.time.DateTime;

/**
 * 日历组件回调
 */
public class ProjectClassCalendarListener implements CalendarView.OnDateChangeListener {
    public final ProjectClassActivity activity;

    public ProjectClassCalendarListener(ProjectClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(DateTime date) {
        // Picking the day already selected does nothing, so tapping it again triggers no reload.
        if (TimeUtils.isSameDay(ProjectClassActivity.getCurrentDate(activity).getMillis(), date.getMillis())) {
            return;
        }

        ProjectClassActivity.setCurrentDate(activity, date);
        // -1 is the same value the course picker uses when it clears the course filter.
        ProjectClassActivity.setEventDefineId(activity, -1);
        // The course list is cleared so that it is fetched again for the new date.
        ProjectClassActivity.setCourses(activity, null);
        ProjectClassActivity.setCourseId(activity, -1);
        // The course label goes back to the default text, which matches the cleared course id.
        ProjectClassActivity.getCourseNameText(activity).setText(activity.getString(R.string.project_class_activity_002));
        activity.showLoading();
        ProjectClassActivity.invokeLoadEventsByDate(activity);
    }

    @Override
    public void onPageChanged(DateTime time) {
        // The header is formatted with a pattern taken from string resources.
        ProjectClassActivity.getTimeText(activity).setText(time.toString(activity.getString(R.string.date_time_pattern_002)));
    }
}
