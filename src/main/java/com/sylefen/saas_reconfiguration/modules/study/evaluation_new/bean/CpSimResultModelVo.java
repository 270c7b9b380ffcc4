/*
 * Mutable serializable simple model result that repeats the fields of CpSimResultComVo and adds a
 * result id and a score string; it does not inherit from that class, so the shared fields are
 * declared twice.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean;

import java.io.Serializable;

public class CpSimResultModelVo implements Serializable {
    private long resultId;
    private long levelItemId;
    private String name;
    /**
     * Stored as text, so numeric use needs parsing, and null means it was never set.
     */
    private String score;
    private int levelIsCompulsory;

    public long getResultId() {
        return resultId;
    }

    public void setResultId(long resultId) {
        this.resultId = resultId;
    }

    public long getLevelItemId() {
        return levelItemId;
    }

    public void setLevelItemId(long levelItemId) {
        this.levelItemId = levelItemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getLevelIsCompulsory() {
        return levelIsCompulsory;
    }

    public void setLevelIsCompulsory(int levelIsCompulsory) {
        this.levelIsCompulsory = levelIsCompulsory;
    }
}
