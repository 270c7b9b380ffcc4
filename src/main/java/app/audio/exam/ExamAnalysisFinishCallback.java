/*
 * Header bar listener for the analysis screen whose left button finishes the activity; other
 * header clicks keep the inherited handling.
 */
package app.audio.exam;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamAnalysisActivity;

public class ExamAnalysisFinishCallback extends HeaderBar.HeaderClickListener {
    public ExamAnalysisFinishCallback(ExamAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    public final ExamAnalysisActivity activity;
}
