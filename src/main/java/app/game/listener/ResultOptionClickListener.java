/*
 * Opens the analysis for a list of items from the pass-analysis adapter, whichever option view was
 * clicked.
 */
package app.game.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultActivity;

import java.util.List;

public class ResultOptionClickListener implements View.OnClickListener {

    public final GameResultActivity.PassAnalysisAdapter holder;
    public final List items;

    public ResultOptionClickListener(GameResultActivity.PassAnalysisAdapter holder, List items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // The start index is fixed at 0, unlike ResultTabClickListener, which passes its own tab
        // position.
        GameResultActivity.callOpenAnalysis(holder.activity, items, 0);
    }
}
