/*
 * Holds one exam submission: the exam and result ids, two names, the score and several int status
 * flags. It offers both public fields and getter/setter pairs. Each flag is an independent int,
 * and this class does not tie them together. For example, the reader decides whether to hide the
 * score when allowShowScore is not 1 or markState is 1.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * 交卷记录: one submitted exam of the user.
 */
public class ExamSubmitRecordVo implements Serializable {

    public long examId;
    public long examResultId;
    public String examName;
    /**
     * displayName sits beside examName, and this class does not choose which one is shown.
     */
    public String displayName;  // 展示名称
    public int type;  // 2: 考试, 3/4: 其他类型
    public int moduleType;  // 9: 练习
    /**
     * score is an int, so a fractional score such as 89.5 cannot be held here and would have to be
     * rounded before it is assigned.
     */
    public int score;
    public int passFlag;  // 1: 通过
    public int markState;  // 1: 阅卷中
    public int allowShowScore;  // 1: 显示成绩
    /**
     * submitTime is a raw long, and no unit conversion happens in this class.
     */
    public long submitTime;  // 交卷时间

    public ExamSubmitRecordVo() {
    }

    public long getExamId() {
        return examId;
    }

    /**
     * Every setter assigns its value directly with no checks, so zero or negative ids and scores
     * are kept as given.
     */
    public void setExamId(long examId) {
        this.examId = examId;
    }

    public long getExamResultId() {
        return examResultId;
    }

    public void setExamResultId(long examResultId) {
        this.examResultId = examResultId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPassFlag() {
        return passFlag;
    }

    public void setPassFlag(int passFlag) {
        this.passFlag = passFlag;
    }

    public int getMarkState() {
        return markState;
    }

    public void setMarkState(int markState) {
        this.markState = markState;
    }

    public int getAllowShowScore() {
        return allowShowScore;
    }

    public void setAllowShowScore(int allowShowScore) {
        this.allowShowScore = allowShowScore;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }
}
