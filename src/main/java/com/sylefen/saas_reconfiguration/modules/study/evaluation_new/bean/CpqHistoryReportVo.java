/*
 * Describes one past report entry for a cpq: its own id, a level item name, a score kept as text,
 * a join time, and the ids of the cpq and its exam result. Values only pass through getters and
 * setters; nothing is computed.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean;

import java.io.Serializable;

public class CpqHistoryReportVo implements Serializable {
    private long id;
    private String levelItemName;
    /**
     * The score is a String, so its number format is whatever the setter passes in. It is null
     * until set.
     */
    private String score;
    private long joinTime;
    private long cpqId;
    private long examResultId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLevelItemName() {
        return levelItemName;
    }

    public void setLevelItemName(String levelItemName) {
        this.levelItemName = levelItemName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public long getCpqId() {
        return cpqId;
    }

    public void setCpqId(long cpqId) {
        this.cpqId = cpqId;
    }

    public long getExamResultId() {
        return examResultId;
    }

    public void setExamResultId(long examResultId) {
        this.examResultId = examResultId;
    }
}
