/*
 * Counts elapsed seconds with no limit: each run adds one to the activity's cost time and reposts
 * the activity's timer runnable on the header view one second later, so the ticking goes on until
 * that runnable is removed.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;

/**
 * Counts the elapsed seconds of ExamDoingActivity and reschedules the timer every second.
 */
public class ExamDoingElapsedTicker implements Runnable {
    public final ExamDoingActivity activity;

    public ExamDoingElapsedTicker(ExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExamDoingActivity.setCostTime(activity, ExamDoingActivity.getCostTime(activity) + 1);
        ExamDoingActivity.getHeaderView(activity).postDelayed(ExamDoingActivity.getTimerRunnable(activity), 1000);
    }
}
