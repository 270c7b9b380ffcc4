/*
 * Forwards game results to EventPoster, with one static method per kind of payload, passing the
 * arguments through unchanged. It keeps no state, so callers may use the methods in any order.
 */
package app.ui.util;

import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameInfoVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

/**
 * 小游戏结果通知：把后台返回的结果以事件发给正在等待的页面
 */
public class GameNotifier {

    public static void notifyGameInfo(GameInfoVo vo) {
        EventPoster.postGameInfoEvent(vo);
    }

    public static void notifyGameItem(GameItemVo vo) {
        EventPoster.postGameItemEvent(vo);
    }

    /**
     * Posts a different event from notifyGameItem, even though it takes the same type of object.
     */
    public static void notifyItemUpdated(GameItemVo vo) {
        EventPoster.postGameItemWrapperEvent(vo);
    }

    public static void notifyQuest(String gameId, String questId) {
        EventPoster.postQuestStart(gameId, questId);
    }

    public static void notifyTaskItem(long taskItemId) {
        EventPoster.postTaskItemFinished(taskItemId);
    }
}
