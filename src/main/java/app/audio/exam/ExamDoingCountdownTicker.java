/*
 * Runs once per second to advance the exam activity's elapsed-second counter and show the time
 * left against the limit stored as startedAt. While time remains, it reposts the activity's timer
 * runnable on the header view. At zero it saves the answers, cancels any open dialog or answer
 * sheet, and shows a time-up dialog with only a sure button. ExamDoingTimeUpDialogListener handles
 * that button and submits the exam.
 */
package app.audio.exam;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;

import app.dialog.ConfirmDialog;

/**
 * Counts down the remaining exam time every second and shows the time-up dialog when it runs out.
 */
public class ExamDoingCountdownTicker implements Runnable {
    public final ExamDoingActivity activity;

    public ExamDoingCountdownTicker(ExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExamDoingActivity.setCostTime(activity, ExamDoingActivity.getCostTime(activity) + 1);
        // startedAt holds the total allowed seconds, so the time left is the limit minus the
        // elapsed seconds. With a limit of 3600 and 3599 seconds elapsed after this tick, 1 second
        // is shown as formatted time; at 3600 elapsed the result is 0 and "00:00" is shown.
        long remainingSeconds = ExamDoingActivity.getStartedAt(activity) - ExamDoingActivity.getCostTime(activity);
        ExamDoingActivity.getTimeText(activity).setText(
                remainingSeconds > 0 ? activity.formatTime(remainingSeconds) : "00:00"
        );
        if (remainingSeconds <= 0) {
            activity.saveAnswers(false, false);
            if (ExamDoingActivity.getDialog(activity) != null) {
                ExamDoingActivity.getDialog(activity).cancel();
            }
            if (ExamDoingActivity.getAnswerSheetDialog(activity) != null) {
                ExamDoingActivity.getAnswerSheetDialog(activity).cancel();
            }
            // The new dialog replaces the activity's dialog field, and the time-up listener later
            // cancels it through that field.
            ExamDoingActivity.setDialog(
                    activity,
                    new ConfirmDialog(
                            ExamDoingActivity.getContext(activity),
                            activity.getString(R.string.exam_doing_activity_002),
                            activity.getString(R.string.exam_doing_activity_018),
                            new ExamDoingTimeUpDialogListener(this)
                    )
            );
            ExamDoingActivity.getDialog(activity).setCancelableFlag(false);
            ExamDoingActivity.getDialog(activity).setSureText(activity.getString(R.string.exam_doing_activity_019));
            ExamDoingActivity.getDialog(activity).setOnlySure();
            // If the activity is finishing, the dialog is not shown, but it stays stored in the
            // activity.
            if (!activity.isFinishing()) {
                ExamDoingActivity.getDialog(activity).show();
            }
        } else {
            // The repost happens only in this branch, so the countdown stops by itself once no
            // time is left.
            ExamDoingActivity.getHeaderView(activity).postDelayed(ExamDoingActivity.getTimerRunnable(activity), 1000);
        }
    }
}
