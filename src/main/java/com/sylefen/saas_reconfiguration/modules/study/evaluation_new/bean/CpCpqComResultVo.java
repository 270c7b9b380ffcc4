/*
 * Mutable serializable result for one component within a model result: an id, a name, a
 * description, a level description, and current and previous scores.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean;

import java.io.Serializable;

public class CpCpqComResultVo implements Serializable {
    /**
     * Defaults to 0 until setId runs.
     */
    private long id;
    private String cpqComName;
    private String cpqComDesc;
    private String cpqLevelDesc;
    /**
     * score and lastScore are strings, so any numeric comparison or difference must parse them
     * first; a null lastScore means it was never set.
     */
    private String score;
    private String lastScore;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCpqComName() {
        return cpqComName;
    }

    public void setCpqComName(String cpqComName) {
        this.cpqComName = cpqComName;
    }

    public String getCpqComDesc() {
        return cpqComDesc;
    }

    public void setCpqComDesc(String cpqComDesc) {
        this.cpqComDesc = cpqComDesc;
    }

    public String getCpqLevelDesc() {
        return cpqLevelDesc;
    }

    public void setCpqLevelDesc(String cpqLevelDesc) {
        this.cpqLevelDesc = cpqLevelDesc;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLastScore() {
        return lastScore;
    }

    public void setLastScore(String lastScore) {
        this.lastScore = lastScore;
    }
}
