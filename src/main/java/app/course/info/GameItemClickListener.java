/*
 * Click handler for one row of the game list. A game with a non-empty id opens GameMapActivity for
 * that id through the adapter's context; otherwise a toast built from the adapter's host context
 * is shown.
 */
package app.course.info;

import android.text.TextUtils;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameInfoVo;

import app.util.MessageUtils;

class GameItemClickListener implements View.OnClickListener {
    private final GameListFragment.GameListAdapter adapter;
    private final GameInfoVo info;

    protected GameItemClickListener(GameListFragment.GameListAdapter adapter, GameInfoVo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats null and "" alike, so both lead to the toast.
        if (!TextUtils.isEmpty(info.getGameId())) {
            GameMapActivity.startWithGameId(adapter.getContext(), info.getGameId());
        } else {
            MessageUtils.showToast(adapter.getHostContext().getString(R.string.game_list_fragment_003));
        }
    }
}
