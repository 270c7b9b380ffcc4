/*
 * Click listener for a round's download control. A click passes the round and its row holder to
 * the activity's bindRound, reaching the activity through the adapter.
 */
package app.game.listener;

import android.view.View;

import app.widget.refresh.ViewHolder;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDownloadActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameRoundVo;

public class GameRoundDownloadClickListener implements View.OnClickListener {
    public final GameDownloadActivity.GameRoundAdapter parent;
    public final GameRoundVo round;
    /**
     * The holder is passed on with the round so that bindRound gets that row; both are fixed at
     * construction.
     */
    public final ViewHolder holder;

    public GameRoundDownloadClickListener(GameDownloadActivity.GameRoundAdapter parent, GameRoundVo round, ViewHolder holder) {
        this.parent = parent;
        this.round = round;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        GameDownloadActivity.bindRound(parent.activity, round, holder);
    }

}
