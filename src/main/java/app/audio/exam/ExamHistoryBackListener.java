/*
 * Header bar listener for the exam history screen: a left click finishes the activity, and other
 * header clicks keep the base HeaderClickListener behavior.
 */
package app.audio.exam;

import app.ui.widget.HeaderBar.HeaderClickListener;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamHistoryActivity;

/**
 * HeaderBar click listener for {@link com.sylefen.saas_reconfiguration.modules.examination.activity.ExamHistoryActivity}.
 */
public class ExamHistoryBackListener extends HeaderClickListener {

    public final ExamHistoryActivity activity;

    public ExamHistoryBackListener(ExamHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
