/*
 * Checks a date picked for the vote's end time, then either reports an error or stores the date
 * and shows it on the end-time label.
 */
package app.project.listener;

import app.extra.picker.callback.DateSelectCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostVoteActivity;

import java.util.Date;

import org.joda.time.DateTime;

/**
 * 日期选择回调
 */
public class ClassPostVoteDateSelectListener extends DateSelectCallback {
    public final ClassPostVoteActivity activity;

    public ClassPostVoteDateSelectListener(ClassPostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        // The earliest accepted time is one minute after now: at 10:00:30 the floor is 10:01:30,
        // so picking 10:01 is rejected and picking 10:02 is accepted.
        final DateTime minDateTime = new DateTime().plusMinutes(1);
        final DateTime selectDateTime = new DateTime(date);
        if (selectDateTime.isBefore(minDateTime)) {
            ClassPostVoteActivity.showEndTimeError(activity, activity.getString(R.string.class_post_vote_activity_013));
            // Returning here leaves the stored end time and its label unchanged.
            return;
        }

        ClassPostVoteActivity.setEndTime(activity, selectDateTime);
        // The label is filled by reading the stored value back from the activity, formatted as
        // year-month-day hour:minute.
        ClassPostVoteActivity.getEndTimeText(activity).setText(ClassPostVoteActivity.getEndTime(activity).toString("yyyy-MM-dd HH:mm"));
    }
}
