/*
 * Opens the analysis for the question adapter's items, starting at the position of the tapped tab.
 */
package app.game.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultActivity;

public class ResultTabClickListener implements View.OnClickListener {

    public final GameResultActivity.QuestionAdapter holder;
    /**
     * Fixed when the listener is created, and passed as the start index to callOpenAnalysis.
     */
    public final int position;

    public ResultTabClickListener(GameResultActivity.QuestionAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GameResultActivity.callOpenAnalysis(holder.activity, holder.items, position);
    }
}
