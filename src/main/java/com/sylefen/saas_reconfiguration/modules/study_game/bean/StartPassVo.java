/*
 * Carries the game and quest instance ids of a started pass together with the list of
 * StartPassInfoVo contents that belong to it.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A started pass: its instance ids and the contents to go through.
 */
public class StartPassVo implements Serializable {

    private String gameInstId;
    private String questInstId;
    /**
     * The list is kept by reference and null until set. An empty list means there is nothing to go
     * through.
     */
    private List<StartPassInfoVo> roundMinContentLs;

    public String getGameInstId() {
        return gameInstId;
    }

    public void setGameInstId(String gameInstId) {
        this.gameInstId = gameInstId;
    }

    public String getQuestInstId() {
        return questInstId;
    }

    public void setQuestInstId(String questInstId) {
        this.questInstId = questInstId;
    }

    public List<StartPassInfoVo> getRoundMinContentLs() {
        return roundMinContentLs;
    }

    public void setRoundMinContentLs(List<StartPassInfoVo> roundMinContentLs) {
        this.roundMinContentLs = roundMinContentLs;
    }
}
