/*
 * Bundles a study-game item with a selected flag and a title, so that they travel as one object.
 * All three fields are public and set in the constructor. Only the game item also has a setter.
 */
package app.course.model;

import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

public class GameItemHolder {
    public GameItemVo gameItem;
    public boolean selected;
    public String title;

    public GameItemHolder(GameItemVo gameItem, boolean selected, String title) {
        this.gameItem = gameItem;
        this.selected = selected;
        this.title = title;
    }

    public GameItemVo getGameItem() {
        return gameItem;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setGameItem(GameItemVo gameItem) {
        this.gameItem = gameItem;
    }
}
