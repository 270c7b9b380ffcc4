/*
 * Carries what a game map screen needs in one object: name and description, a SkinBody with the
 * map pictures and node positions, progress counts, and the rounds as GameItemVo entries. The
 * rounds and the skin are independent objects, so nothing here ties the number of rounds to the
 * number of node positions in the skin.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A game's map: its skin, rounds and the user's progress.
 */
public class GameDetailVo implements Serializable {

    private String name;
    private String description;
    private SkinBody skinBody;
    /**
     * The counter and score fields are plain ints that default to 0, so a missing value cannot be
     * told from a real zero.
     */
    private int passQuestedNum;
    private int totalScore;
    private int ordSqu;
    /**
     * Each round may hold its own sub rounds, so this list is the top of a tree. It is kept by
     * reference and null until set.
     */
    private List<GameItemVo> roundLs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public SkinBody getSkinBody() {
        return skinBody;
    }

    public void setSkinBody(SkinBody skinBody) {
        this.skinBody = skinBody;
    }

    public int getPassQuestedNum() {
        return passQuestedNum;
    }

    public void setPassQuestedNum(int passQuestedNum) {
        this.passQuestedNum = passQuestedNum;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getOrdSqu() {
        return ordSqu;
    }

    public void setOrdSqu(int ordSqu) {
        this.ordSqu = ordSqu;
    }

    public List<GameItemVo> getRoundLs() {
        return roundLs;
    }

    public void setRoundLs(List<GameItemVo> roundLs) {
        this.roundLs = roundLs;
    }
}
