/*
 * Handles the start-quest response for GameDetailDialog. Every path first dismisses the loading
 * indicator shown by startGame. A parsed StartPassVo opens GamingActivity with the quest's ids,
 * name and session; a failed parse or a request failure shows a message on the dialog.
 */
package app.study.dialog;

import android.text.TextUtils;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GamingActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.StartPassVo;

public class StartGameCallback extends HttpCallback {
    public final GameDetailDialog owner;

    public StartGameCallback(GameDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final String data, final int responseCount, final String flag) {
        StartPassVo passVo = GsonUtils.fromJson2(data, StartPassVo.class);
        // Null means the body did not parse to a StartPassVo; a fixed string resource is shown
        // instead of any server text.
        if (passVo == null) {
            MessageUtils.dismissLoading();
            GameDetailDialog.showStartFailure(owner, GameDetailDialog.contextOf(owner).getString(R.string.game_detail_dialog_003));
        } else {
            MessageUtils.dismissLoading();
            GamingActivity.start(owner.getContext(), GameDetailDialog.getGameItem(owner).getGameId(), GameDetailDialog.getGameItem(owner).getQuestId(), GameDetailDialog.getGameItem(owner)
                    .getQuestName(), passVo, GameDetailDialog.getSessionId(owner));
            // The detail dialog closes and notifies its listener only when there is a session;
            // without one it stays open beneath the game screen.
            if (!TextUtils.isEmpty(GameDetailDialog.getSessionId(owner))) {
                owner.cancel();
                if (GameDetailDialog.getListener(owner) != null) {
                    GameDetailDialog.getListener(owner).onCancel();
                }
            }
        }
    }

    @Override
    public void onFailure(final int code, final String reason) {
        MessageUtils.dismissLoading();
        GameDetailDialog.showRequestFailure(owner, reason);
    }
}
