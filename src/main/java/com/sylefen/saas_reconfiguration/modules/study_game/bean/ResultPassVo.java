/*
 * Collects everything shown after one play of a pass. The fields are flags, counts and one list,
 * and none of them is computed here.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a played pass: passed, stars, scores and the answers to analyse.
 */
public class ResultPassVo implements Serializable {

    private boolean pass;
    /**
     * showAnswer is separate from pass, so answers can be shown or hidden whatever the result.
     * Both default to false.
     */
    private boolean showAnswer;
    private int starNum;
    /**
     * Current and best values come in pairs. Nothing here keeps best at or above current, so the
     * sender decides how best is updated.
     */
    private int currScore;
    private int bestScore;
    private int currCorrectNum;
    private int bestCorrectNum;
    /**
     * beatNum is a plain count with no range check here. It reads 0 until set.
     */
    private int beatNum;
    /**
     * Each entry holds one exam's answered paper. The list is null until set, so an unset result
     * has nothing to analyse.
     */
    private List<PassExamPagerQuestionVo> answerAnalysisList;

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public boolean isShowAnswer() {
        return showAnswer;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public int getCurrScore() {
        return currScore;
    }

    public void setCurrScore(int currScore) {
        this.currScore = currScore;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    public int getCurrCorrectNum() {
        return currCorrectNum;
    }

    public void setCurrCorrectNum(int currCorrectNum) {
        this.currCorrectNum = currCorrectNum;
    }

    public int getBestCorrectNum() {
        return bestCorrectNum;
    }

    public void setBestCorrectNum(int bestCorrectNum) {
        this.bestCorrectNum = bestCorrectNum;
    }

    public int getBeatNum() {
        return beatNum;
    }

    public void setBeatNum(int beatNum) {
        this.beatNum = beatNum;
    }

    public List<PassExamPagerQuestionVo> getAnswerAnalysisList() {
        return answerAnalysisList;
    }

    public void setAnswerAnalysisList(List<PassExamPagerQuestionVo> answerAnalysisList) {
        this.answerAnalysisList = answerAnalysisList;
    }
}
