/*
 * Reacts to a pick in the exam screen's option selector. Every pick saves answers first.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;

import app.audio.option.OptionSelector;

public class ExamDoingOptionCallback implements OptionSelector.OptionListener {
    public ExamDoingOptionCallback(ExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int position) {
        // Moving to a different position also updates the current index and refreshes the data.
        // Picking the current position only saves, so the shown question is not reloaded.
        if (ExamDoingActivity.getCurrentIndex(activity) != position) {
            activity.saveAnswers(false, true);
            ExamDoingActivity.setCurrentIndex(activity, position);
            activity.refreshData();
        } else {
            activity.saveAnswers(false, true);
        }
    }

    public final ExamDoingActivity activity;
}
