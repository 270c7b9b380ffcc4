/*
 * Header bar listener for the analysis detail screen. A left-button click finishes the activity,
 * and other header clicks fall through to the base listener.
 */
package app.audio.exam;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamAnalysisDetailActivity;

public class ExamDetailFinishCallback extends HeaderBar.HeaderClickListener {
    public ExamDetailFinishCallback(ExamAnalysisDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    public final ExamAnalysisDetailActivity activity;
}
