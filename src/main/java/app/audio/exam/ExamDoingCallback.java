/*
 * Routes header bar clicks on the exam-taking screen. Left shows the exit dialog, title scrolls
 * the scroll view to the bottom, and right opens the answer sheet.
 */
package app.audio.exam;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;

public class ExamDoingCallback extends HeaderBar.HeaderClickListener {
    public ExamDoingCallback(ExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        ExamDoingActivity.invokeShowExitDialog(activity);
    }

    @Override
    public void onTitleClick() {
        // The base handler runs before each screen-specific action.
        super.onTitleClick();
        CommonUtils.scrollToBottom(ExamDoingActivity.getScrollView(activity));
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        ExamDoingActivity.invokeShowAnswerSheet(activity);
    }

    public final ExamDoingActivity activity;
}
