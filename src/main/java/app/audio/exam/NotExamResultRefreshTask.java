/*
 * Runnable that makes the result activity submit the raffle with the flag false, whereas the
 * status click listener passes true.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;

public class NotExamResultRefreshTask implements Runnable {
    public NotExamResultRefreshTask(NotExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NotExamResultActivity.submitRaffleOf(activity, false);
    }

    public final NotExamResultActivity activity;
}
