/*
 * Event object carrying one GameInfoVo, possibly null; GameListFragment uses it to replace
 * matching rows.
 */
package app.study.model;

import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameInfoVo;

public class GameInfoWrapper {

    private GameInfoVo info;

    public GameInfoWrapper(GameInfoVo info) {
        this.info = info;
    }

    public GameInfoVo getInfo() {
        return info;
    }
}
