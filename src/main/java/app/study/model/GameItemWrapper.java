/*
 * Wraps one GameItemVo that is fixed at construction, since there is no setter, and returned by
 * getItem.
 */
package app.study.model;

import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

public class GameItemWrapper {

    private GameItemVo item;

    public GameItemWrapper(GameItemVo item) {
        this.item = item;
    }

    public GameItemVo getItem() {
        return item;
    }
}
