/*
 * Mutable serializable result for one model inside an exam: names and descriptions, the level
 * reached, current and previous scores with their percent forms, an average percent, and the
 * component results under it. Results nest from CpCpqResultVo through CpCpqExamRelationResultVo to
 * this class and then to CpCpqComResultVo.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean;

import java.io.Serializable;
import java.util.List;

public class CpCpqModelResultVo implements Serializable {
    private long id;
    private String cpqModelName;
    private String cpqModelDesc;
    /**
     * cpqLevelItemId is a long id kept alongside the cpqLevelName and cpqLevelDesc text; nothing
     * in this class checks that they describe the same level.
     */
    private long cpqLevelItemId;
    private String cpqLevelName;
    private String cpqLevelDesc;
    /**
     * An int, not a boolean, so callers test numeric values; it defaults to 0.
     */
    private int cpqLevelIsCompulsory;
    /**
     * Scores are strings while the percent fields are ints, so the two forms are set independently
     * and nothing keeps them consistent; for example, score may be set without touching
     * scorePercent.
     */
    private String score;
    private String lastScore;
    private int scorePercent;
    private int lastScorePercent;
    /**
     * Only the average exists as a percent; there is no string form, unlike score and lastScore.
     */
    private int avgScorePercent;
    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    private List<CpCpqComResultVo> cpCpqComResultVos;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCpqModelName() {
        return cpqModelName;
    }

    public void setCpqModelName(String cpqModelName) {
        this.cpqModelName = cpqModelName;
    }

    public String getCpqModelDesc() {
        return cpqModelDesc;
    }

    public void setCpqModelDesc(String cpqModelDesc) {
        this.cpqModelDesc = cpqModelDesc;
    }

    public long getCpqLevelItemId() {
        return cpqLevelItemId;
    }

    public void setCpqLevelItemId(long cpqLevelItemId) {
        this.cpqLevelItemId = cpqLevelItemId;
    }

    public String getCpqLevelName() {
        return cpqLevelName;
    }

    public void setCpqLevelName(String cpqLevelName) {
        this.cpqLevelName = cpqLevelName;
    }

    public String getCpqLevelDesc() {
        return cpqLevelDesc;
    }

    public void setCpqLevelDesc(String cpqLevelDesc) {
        this.cpqLevelDesc = cpqLevelDesc;
    }

    public int getCpqLevelIsCompulsory() {
        return cpqLevelIsCompulsory;
    }

    public void setCpqLevelIsCompulsory(int cpqLevelIsCompulsory) {
        this.cpqLevelIsCompulsory = cpqLevelIsCompulsory;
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

    public int getScorePercent() {
        return scorePercent;
    }

    public void setScorePercent(int scorePercent) {
        this.scorePercent = scorePercent;
    }

    public int getLastScorePercent() {
        return lastScorePercent;
    }

    public void setLastScorePercent(int lastScorePercent) {
        this.lastScorePercent = lastScorePercent;
    }

    public int getAvgScorePercent() {
        return avgScorePercent;
    }

    public void setAvgScorePercent(int avgScorePercent) {
        this.avgScorePercent = avgScorePercent;
    }

    public List<CpCpqComResultVo> getCpCpqComResultVos() {
        return cpCpqComResultVos;
    }

    public void setCpCpqComResultVos(List<CpCpqComResultVo> cpCpqComResultVos) {
        this.cpCpqComResultVos = cpCpqComResultVos;
    }
}
