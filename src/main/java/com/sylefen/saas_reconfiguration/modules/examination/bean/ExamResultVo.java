/*
 * Holds the outcome of one exam attempt: ids, a state code, scores against totalScore and
 * passScore, timing, question and correct counts, and display and switch-screen settings. Every
 * field is a primitive with plain accessors, so an unset value reads as 0, never null, and a
 * missing value looks like a real zero. Nothing derives passFlag from score and passScore, or
 * correctCount from questionCount. Each value is kept exactly as set.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.io.Serializable;

public class ExamResultVo implements Serializable {
    private long id;
    private long examId;
    private int state;
    /**
     * score, totalScore and passScore are all ints, so a ratio needs a cast. 45 / 60 gives 0,
     * while (double) 45 / 60 gives 0.75. An int division by a totalScore of 0 throws
     * ArithmeticException.
     */
    private int score;
    private int totalScore;
    private int passScore;
    private int passFlag;
    private int usedTime;
    /**
     * correctCount is not checked against questionCount, so a value above it is kept as set.
     */
    private int questionCount;
    private int correctCount;
    private int finishedUserCount;
    /**
     * finishTime is the only long here besides the ids, so it can hold values past the int range.
     */
    private long finishTime;
    private int limitLastCount;
    private int allowShowResult;
    private int allowShowAnswerOnError;
    /**
     * The field is named with an is prefix but typed int. Its getter is therefore
     * getIsEnableSwitchScreen, and JavaBeans introspection sees the property as
     * isEnableSwitchScreen.
     */
    private int isEnableSwitchScreen;
    /**
     * A separate int with no link to isEnableSwitchScreen. A count is stored even when that switch
     * is 0.
     */
    private int switchScreenTimes;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getExamId() {
        return examId;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getPassScore() {
        return passScore;
    }

    public void setPassScore(int passScore) {
        this.passScore = passScore;
    }

    public int getPassFlag() {
        return passFlag;
    }

    public void setPassFlag(int passFlag) {
        this.passFlag = passFlag;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getFinishedUserCount() {
        return finishedUserCount;
    }

    public void setFinishedUserCount(int finishedUserCount) {
        this.finishedUserCount = finishedUserCount;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public int getLimitLastCount() {
        return limitLastCount;
    }

    public void setLimitLastCount(int limitLastCount) {
        this.limitLastCount = limitLastCount;
    }

    public int getAllowShowResult() {
        return allowShowResult;
    }

    public void setAllowShowResult(int allowShowResult) {
        this.allowShowResult = allowShowResult;
    }

    public int getAllowShowAnswerOnError() {
        return allowShowAnswerOnError;
    }

    public void setAllowShowAnswerOnError(int allowShowAnswerOnError) {
        this.allowShowAnswerOnError = allowShowAnswerOnError;
    }

    public int getIsEnableSwitchScreen() {
        return isEnableSwitchScreen;
    }

    public void setIsEnableSwitchScreen(int isEnableSwitchScreen) {
        this.isEnableSwitchScreen = isEnableSwitchScreen;
    }

    public int getSwitchScreenTimes() {
        return switchScreenTimes;
    }

    public void setSwitchScreenTimes(int switchScreenTimes) {
        this.switchScreenTimes = switchScreenTimes;
    }
}
