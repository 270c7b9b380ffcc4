/*
 * Flat record of one player's totals after a match, coded as ints whose values are listed in the
 * class comment. No field is checked or derived here; each setter stores the value as given.
 */
package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;

/**
 * One player's result of a PK match. resultType: 1 win, 2 lose, 3 draw, 4 a comeback win, 5 a loss by leaving; starStatus 1 gained stars; levelStatus 2 level up.
 */
public class PkMatchUserResultVo implements Serializable {

    /**
     * Outcome code from 1 to 5; any other value has no stated meaning.
     */
    private int resultType;
    private int score;
    /**
     * A whole number; as an int it cannot carry a fractional rate such as 0.8.
     */
    private int correctRate;
    private long usedTime;
    private int victories;
    /**
     * Number of stars changed; whether they were gained is read from starStatus.
     */
    private int starChangeCount;
    private int starStatus;
    /**
     * Level change code; only 2 has a stated meaning.
     */
    private int levelStatus;

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    public int getVictories() {
        return victories;
    }

    public void setVictories(int victories) {
        this.victories = victories;
    }

    public int getStarChangeCount() {
        return starChangeCount;
    }

    public void setStarChangeCount(int starChangeCount) {
        this.starChangeCount = starChangeCount;
    }

    public int getStarStatus() {
        return starStatus;
    }

    public void setStarStatus(int starStatus) {
        this.starStatus = starStatus;
    }

    public int getLevelStatus() {
        return levelStatus;
    }

    public void setLevelStatus(int levelStatus) {
        this.levelStatus = levelStatus;
    }
}
