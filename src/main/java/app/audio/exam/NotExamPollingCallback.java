/*
 * When the evaluation launcher completes, acts only if the raffle is selected. In that case it
 * runs the activity's hide-tips runnable through the header's handler after 4000 ms.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;

import study.evaluation.submit.EvaluationLauncher;

public class NotExamPollingCallback implements EvaluationLauncher.Callback2 {
    public NotExamPollingCallback(NotExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        if (NotExamResultActivity.isRaffleSelected(activity)) {
            // The flag is cleared first, so a later completion does not schedule the runnable
            // again.
            NotExamResultActivity.setRaffleSelected(activity, false);
            NotExamResultActivity.getHeader(activity).getHandler().postDelayed(NotExamResultActivity.getHideTipsRunnable(activity), 4000);
        }
    }

    public final NotExamResultActivity activity;
}
