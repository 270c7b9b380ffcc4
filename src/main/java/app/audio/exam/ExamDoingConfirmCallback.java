/*
 * Watches answer changes in the question list. Only a change flagged neutral makes the exam screen
 * update its answer state with the flags true and false; other changes are ignored.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;

import app.audio.QuestionListView;

public class ExamDoingConfirmCallback implements QuestionListView.AnswerListener {
    public ExamDoingConfirmCallback(ExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnswerChanged(boolean neutral) {
        if (neutral) {
            ExamDoingActivity.invokeUpdateAnswerState(activity, true, false);
        }
    }

    public final ExamDoingActivity activity;
}
