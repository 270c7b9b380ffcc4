/*
 * Receives the reply to the game-launch request made by TaskItemFragment.startGame and opens the
 * game result screen with the ids parsed from that reply, along with the task item id and the
 * fragment's canFinish flag. Success and failure both first dismiss the progress dialog that
 * startGame showed.
 */
package app.enterprise.todo;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class GameLaunchCallback extends HttpCallback
{
    public final TaskItemFragment fragment;
    public final String itemId;

    public GameLaunchCallback(TaskItemFragment fragment, String itemId)
    {
        this.fragment = fragment;
        this.itemId = itemId;
    }

    @Override
    public void onSuccess(String response, int errCode, String errMsg)
    {
        fragment.dismissProgressDialog();
        GameItemVo gameItemVo = GsonUtils.fromJson(response, GameItemVo.class);

        // A reply that does not parse into a GameItemVo is reported to the user as empty data, and
        // no screen is opened.
        if (gameItemVo != null)
        {
            GameResultActivity.startResultActivity
                    (
                            fragment.context,
                            gameItemVo.getGameId(),
                            gameItemVo.getQuestId(),
                            gameItemVo.getGameInstId(),
                            gameItemVo.getQuestInstId(),
                            null,
                            itemId,
                            fragment.canFinish,
                            false
                    );
        }
        else
        {
            fragment.showToast(fragment.getString(R.string.scho_null_data));
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg)
    {
        fragment.dismissProgressDialog();
        fragment.showToast(errMsg);
    }
}
