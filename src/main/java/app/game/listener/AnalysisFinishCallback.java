/*
 * Closes the analysis screen when the header bar's left button is clicked, by finishing the
 * activity passed in at construction.
 */
package app.game.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultAnalysisActivity;

public class AnalysisFinishCallback extends HeaderBar.HeaderClickListener {

    public final GameResultAnalysisActivity activity;

    public AnalysisFinishCallback(GameResultAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }


}
