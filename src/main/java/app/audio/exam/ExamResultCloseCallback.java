/*
 * Closes the result screen when the header bar's left button is tapped, by finishing the activity
 * this listener was built with.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;

import app.ui.widget.HeaderBar;

public class ExamResultCloseCallback extends HeaderBar.HeaderClickListener {
    public final ExamResultActivity activity;

    public ExamResultCloseCallback(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
