/*
 * Finishes the result screen for an exam not taken when the header bar's left button is clicked,
 * and does nothing else.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;

import app.ui.widget.HeaderBar;

public class NotExamResultCloseCallback extends HeaderBar.HeaderClickListener {
    public final NotExamResultActivity activity;

    public NotExamResultCloseCallback(NotExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
