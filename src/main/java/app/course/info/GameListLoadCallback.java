/*
 * Handles a game-list page reply for GameListFragment. It parses the JSON array, clears the list
 * first on page 1, appends the items, and enables load-more and advances the page only when a full
 * page of 20 arrived. A failure shows the error, and both paths end in refreshViews.
 */
package app.course.info;

import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameInfoVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

class GameListLoadCallback extends HttpCallback {

    private final GameListFragment fragment;

    GameListLoadCallback(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseString, int errorCode, String errorMessage) {
        List<GameInfoVo> arr = GsonUtils.fromJsonArray(responseString, GameInfoVo[].class);
        if (fragment.page == 1) {
            fragment.getGameList().clear();
        }
        // For example, 20 items on page 1 set page to 2 and enable load-more, while 12 items leave
        // page unchanged and disable it.
        if (arr.size() >= 20) {
            fragment.nextPage();
            fragment.getListView().setLoadMoreAble(true);
        } else {
            fragment.getListView().setLoadMoreAble(false);
        }
        fragment.getGameList().addAll(arr);
        fragment.getAdapter().notifyDataSetChanged();
        fragment.refreshViews();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        fragment.showError(errorMessage);
        fragment.refreshViews();
    }
}
