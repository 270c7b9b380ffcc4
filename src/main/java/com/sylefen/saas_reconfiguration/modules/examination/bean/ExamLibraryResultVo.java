/*
 * Carries one exam result as numbers only: an id, score, used time, finish time and three int
 * codes, each with a plain getter and setter. The class is Serializable but declares no
 * serialVersionUID. Adding, removing or retyping a field therefore changes the computed version
 * and stops older serialized copies from being read.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.io.Serializable;

public class ExamLibraryResultVo implements Serializable {
    private long id;
    private int score;
    private int usedTime;
    /**
     * This is a long, unlike the int counters beside it, so it holds values past the int limit of
     * 2,147,483,647.
     */
    private long finishTime;
    /**
     * markState, passFlag and allowShowResult are int codes, not booleans. No range is enforced,
     * so any int is stored as given.
     */
    private int markState;
    private int passFlag;
    private int allowShowResult;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public int getMarkState() {
        return markState;
    }

    public void setMarkState(int markState) {
        this.markState = markState;
    }

    public int getPassFlag() {
        return passFlag;
    }

    public void setPassFlag(int passFlag) {
        this.passFlag = passFlag;
    }

    public int getAllowShowResult() {
        return allowShowResult;
    }

    public void setAllowShowResult(int allowShowResult) {
        this.allowShowResult = allowShowResult;
    }
}
