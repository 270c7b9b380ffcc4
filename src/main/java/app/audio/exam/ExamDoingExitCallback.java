/*
 * Handles the exit dialog on the exam-taking screen, which has a keep-answers check. Only the big
 * confirm button acts; the small one does nothing.
 */
package app.audio.exam;

import app.dialog.CheckConfirmDialog;
import app.ui.util.LocalDbHelper;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;

public class ExamDoingExitCallback implements CheckConfirmDialog.CheckConfirmCallback {
    public ExamDoingExitCallback(ExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure(boolean keepAnswer) {
    }

    @Override
    public void onSureBig(boolean keepAnswer) {
        // Answers are saved first. If keep is unchecked, the exam's local cache is then deleted,
        // and after that the helper is released and the screen closed.
        activity.saveAnswers(false, false);
        if (!keepAnswer) {
            LocalDbHelper.deleteExamCache(ExamDoingActivity.getExamId(activity));
        }
        ExamDoingActivity.invokeReleaseHelper(activity);
        activity.finish();
    }

    public final ExamDoingActivity activity;
}
