/*
 * Serializable bean of one exam activity's settings and counts: time and score limits, start and
 * end times, attempt limits, screen-switch and result-display flags and join counts. It travels
 * between screens as the "ExamActivityBean" intent extra, where ExamResultActivity reads passScore
 * and allowShowResult from it. Accessors store and return values as given, with no checks.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.io.Serializable;

public class ExamActivityBean implements Serializable {
    private long id;
    private String name;
    /**
     * isExam compares this with 2; ExamResultActivity uses the same codes, 2 exam and 3 homework,
     * for its type extra.
     */
    private int type;
    private long libraryId;
    private int totalTime;
    private int totalScore;
    /**
     * In ExamResultActivity this is the fallback when the result carries no positive pass score; 0
     * there means nobody passes by score alone.
     */
    private int passScore;
    /**
     * startTime and endTime are plain longs; nothing here checks that start comes before end.
     */
    private long startTime;
    private long endTime;
    private int joinFlag;
    /**
     * The four limit fields are only stored and returned here; no logic in this class reads them.
     */
    private int limitType;
    private int limitCount;
    private int limitFinishCount;
    private int limitLastCount;
    private int isForceCommit;
    private int isEnableSwitchScreen;
    private int enableSwitchScreenTimes;
    /**
     * When the bean is present ExamResultActivity uses this value, even 0, in place of the
     * result's own flag; 1 shows the analysis button.
     */
    private int allowShowResult;
    private int allowShowAnswerOnError;
    private int needRandomOption;
    /**
     * description and descImg may be null; nothing here supplies a default.
     */
    private String description;
    private String descImg;
    /**
     * Counts are ints set from outside; nothing here keeps finishedUserCount at or below
     * userJoinedCount.
     */
    private int userJoinedCount;
    private int finishedUserCount;

    public long getId() {
        return id;
    }

    /**
     * Like every setter here, no range or null check: negative scores or counts pass through
     * unchanged.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(long libraryId) {
        this.libraryId = libraryId;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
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

    /**
     * A negative value passes too; the "greater than 0" test in ExamResultActivity then treats it
     * like 0.
     */
    public void setPassScore(int passScore) {
        this.passScore = passScore;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getJoinFlag() {
        return joinFlag;
    }

    public void setJoinFlag(int joinFlag) {
        this.joinFlag = joinFlag;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getLimitFinishCount() {
        return limitFinishCount;
    }

    public void setLimitFinishCount(int limitFinishCount) {
        this.limitFinishCount = limitFinishCount;
    }

    public int getLimitLastCount() {
        return limitLastCount;
    }

    public void setLimitLastCount(int limitLastCount) {
        this.limitLastCount = limitLastCount;
    }

    public int getIsForceCommit() {
        return isForceCommit;
    }

    public void setIsForceCommit(int isForceCommit) {
        this.isForceCommit = isForceCommit;
    }

    public int getIsEnableSwitchScreen() {
        return isEnableSwitchScreen;
    }

    public void setIsEnableSwitchScreen(int isEnableSwitchScreen) {
        this.isEnableSwitchScreen = isEnableSwitchScreen;
    }

    public int getEnableSwitchScreenTimes() {
        return enableSwitchScreenTimes;
    }

    public void setEnableSwitchScreenTimes(int enableSwitchScreenTimes) {
        this.enableSwitchScreenTimes = enableSwitchScreenTimes;
    }

    public int getAllowShowResult() {
        return allowShowResult;
    }

    /**
     * When the bean is present, any value other than 1 hides the analysis button for the user's
     * own result in ExamResultActivity.
     */
    public void setAllowShowResult(int allowShowResult) {
        this.allowShowResult = allowShowResult;
    }

    public int getAllowShowAnswerOnError() {
        return allowShowAnswerOnError;
    }

    public void setAllowShowAnswerOnError(int allowShowAnswerOnError) {
        this.allowShowAnswerOnError = allowShowAnswerOnError;
    }

    public int getNeedRandomOption() {
        return needRandomOption;
    }

    public void setNeedRandomOption(int needRandomOption) {
        this.needRandomOption = needRandomOption;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescImg() {
        return descImg;
    }

    public void setDescImg(String descImg) {
        this.descImg = descImg;
    }

    public int getUserJoinedCount() {
        return userJoinedCount;
    }

    public void setUserJoinedCount(int userJoinedCount) {
        this.userJoinedCount = userJoinedCount;
    }

    public int getFinishedUserCount() {
        return finishedUserCount;
    }

    public void setFinishedUserCount(int finishedUserCount) {
        this.finishedUserCount = finishedUserCount;
    }

    /** Type 2 is an exam; 3 is homework (both are taken question by question). */
    public boolean isExam() {
        // True for 2 alone, so homework (3) returns false.
        return type == 2;
    }
}
