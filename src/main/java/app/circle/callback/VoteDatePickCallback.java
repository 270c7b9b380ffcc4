/*
 * Checks the end time picked for a vote and stores and shows it only when it is at least a minute
 * ahead.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

import java.util.Date;

import org.joda.time.DateTime;

public class VoteDatePickCallback extends SlideDateTimeListener {

    private final PostVoteActivity activity;

    public VoteDatePickCallback(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSet(Date date) {
        // minEndTime = now + 1 minute
        DateTime minEndTime = new DateTime().plusMinutes(1);

        DateTime selectedTime = new DateTime(date);

        // reject an end time earlier than minEndTime
        if (selectedTime.isBefore(minEndTime)) {
            PostVoteActivity.showToastBridge(activity,
                    activity.getString(R.string.post_vote_activity_023));
        } else {
            PostVoteActivity.setEndTimeBridge(activity, selectedTime);

            PostVoteActivity.getEndTimeText(activity).setText(
                    PostVoteActivity.getEndTime(activity).toString("yyyy-MM-dd HH:mm"));
        }
    }
}
