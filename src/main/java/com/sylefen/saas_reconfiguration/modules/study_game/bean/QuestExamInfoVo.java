/*
 * Holds an exam name and its total score.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

/**
 * The exam of a pass content: its name and total score.
 */
public class QuestExamInfoVo implements Serializable {

    private String examName;
    /**
     * An int that reads 0 until set and is not derived from any question list.
     */
    private int totalScore;

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
