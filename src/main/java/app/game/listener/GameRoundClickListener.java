/*
 * Click listener for a round row on the download screen: each click selects the round it was built
 * with, through the adapter's activity.
 */
package app.game.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDownloadActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameRoundVo;

public class GameRoundClickListener implements View.OnClickListener {
    public final GameDownloadActivity.GameRoundAdapter parent;
    /**
     * Fixed at construction, so every click uses this round.
     */
    public final GameRoundVo round;

    public GameRoundClickListener(GameDownloadActivity.GameRoundAdapter parent, GameRoundVo round) {
        this.parent = parent;
        this.round = round;
    }

    @Override
    public void onClick(View view) {
        GameDownloadActivity.selectRound(parent.activity, round);
    }

}
