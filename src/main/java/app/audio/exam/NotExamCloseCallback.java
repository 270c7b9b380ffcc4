/*
 * Finishes the analysis screen when the header bar's left button is pressed; nothing else is saved
 * or cleaned up here.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamAnalysisActivity;

import app.ui.widget.HeaderBar;

public class NotExamCloseCallback extends HeaderBar.HeaderClickListener {
    public final NotExamAnalysisActivity activity;

    public NotExamCloseCallback(NotExamAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
