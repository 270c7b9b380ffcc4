/*
 * Moves play to the next question. If the next index equals the current one, the match is aborted.
 * Otherwise the current index advances, the selection state and started flag reset, and the
 * countdown and progress texts refresh. The final question goes to the final reveal instead of the
 * question steps.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class NextQuestionTask implements Runnable {

    public final PKHomeActivity activity;

    public NextQuestionTask(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Equal indexes mean there is no question to move to, so nothing after this point runs.
        if (PKHomeActivity.getCurrentQuestion(this.activity) == PKHomeActivity.getNextQuestionIndex(this.activity)) {
            PKHomeActivity.abortMatch(this.activity);
            return;
        }

        PKHomeActivity.setCurrentQuestion(this.activity, PKHomeActivity.getNextQuestionIndex(this.activity));
        PKHomeActivity.setSelectedOptionId(this.activity, 0L);
        PKHomeActivity.setMatchStarted(this.activity, false);
        PKHomeActivity.setChosenOptionId(this.activity, 0L);
        PKHomeActivity.getPkCountdownText(this.activity).setText("" + PKHomeActivity.getCountdownSeconds(this.activity));
        // Progress is shown one-based. With index 2 and 5 questions, the text reads 3/5.
        PKHomeActivity.getPkProgressText(this.activity)
            .setText((PKHomeActivity.getCurrentQuestion(this.activity) + 1) + "/" + PKHomeActivity.getQuestions(this.activity).size());
        // With 5 questions, index 4 gives 5 >= 5, so the reveal plays and no further question
        // steps are run.
        if (PKHomeActivity.getCurrentQuestion(this.activity) + 1 >= PKHomeActivity.getQuestions(this.activity).size()) {
            PKHomeActivity.playFinalReveal(this.activity);
            return;
        }

        PKHomeActivity.runQuestionSteps(this.activity);
    }
}
