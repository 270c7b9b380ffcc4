/*
 * Holds one GameItemVo, fixed at construction and read through getItem, for passing as an event.
 */
package app.study.model;

import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

public class GameItemEvent {

    private GameItemVo item;

    public GameItemEvent(GameItemVo item) {
        this.item = item;
    }

    public GameItemVo getItem() {
        return item;
    }
}
