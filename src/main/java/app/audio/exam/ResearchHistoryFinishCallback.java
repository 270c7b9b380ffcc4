/*
 * Header bar listener for the research history screen. Its left button finishes the activity, and
 * other header clicks keep the inherited handling.
 */
package app.audio.exam;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ResearchHistoryActivity;

public class ResearchHistoryFinishCallback extends HeaderBar.HeaderClickListener {
    public ResearchHistoryFinishCallback(ResearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    public final ResearchHistoryActivity activity;
}
