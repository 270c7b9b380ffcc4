/*
 * Describes one answer option: its id and content, an int correct marker, result and remark text,
 * and the statistics answerCount and absPercent. isCorrectAnswer turns the int marker into a
 * boolean, so callers need not compare the raw code.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.io.Serializable;

public class ExamQuestionOptionVo implements Serializable {
    private long id;
    private String content;
    /**
     * isCorrectAnswer reads this and accepts only the value 1. A value of 0, 2 or any other int
     * counts as not correct.
     */
    private int correct;
    private String result;
    private String remark;
    private int answerCount;
    /**
     * Stored exactly as set. Nothing here derives it from answerCount or keeps it within a range.
     */
    private double absPercent;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public double getAbsPercent() {
        return absPercent;
    }

    public void setAbsPercent(double absPercent) {
        this.absPercent = absPercent;
    }

    /** An option is a right answer when the server marks it correct (1). */
    public boolean isCorrectAnswer() {
        return correct == 1;
    }
}
