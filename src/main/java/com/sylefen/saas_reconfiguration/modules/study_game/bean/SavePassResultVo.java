/*
 * Carries the values sent when a played pass is saved: the quest id, the exam result id, the
 * content instance id, and the current score and correct count.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

/**
 * Body of saving a played pass.
 */
public class SavePassResultVo implements Serializable {

    private String questId;
    /**
     * A long that reads 0 until set, so an unset id cannot be told from a real id of 0.
     */
    private long examResultId;
    private String questContentInstId;
    /**
     * currScore and currCorrectNum share their names with fields of ResultPassVo but are set
     * separately here.
     */
    private int currScore;
    private int currCorrectNum;

    public String getQuestId() {
        return questId;
    }

    public void setQuestId(String questId) {
        this.questId = questId;
    }

    public long getExamResultId() {
        return examResultId;
    }

    public void setExamResultId(long examResultId) {
        this.examResultId = examResultId;
    }

    public String getQuestContentInstId() {
        return questContentInstId;
    }

    public void setQuestContentInstId(String questContentInstId) {
        this.questContentInstId = questContentInstId;
    }

    public int getCurrScore() {
        return currScore;
    }

    public void setCurrScore(int currScore) {
        this.currScore = currScore;
    }

    public int getCurrCorrectNum() {
        return currCorrectNum;
    }

    public void setCurrCorrectNum(int currCorrectNum) {
        this.currCorrectNum = currCorrectNum;
    }
}
