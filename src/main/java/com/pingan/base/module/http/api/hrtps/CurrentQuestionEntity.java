/*
 * Holds the state of an exam as it begins and is returned as the data of
 * RequestCurrentQuestion.Entity. It carries ids for the answer, exam and evaluation result, a
 * count, the remaining time, a start time and a nested ResultAnswerItemEntity.
 */
package com.pingan.base.module.http.api.hrtps;

import java.io.Serializable;

/**
 * Serializing the whole object works because ResultAnswerItemEntity also implements Serializable;
 * a new field of a non-serializable type would make Java serialization throw
 * NotSerializableException.
 */
public class CurrentQuestionEntity implements Serializable {

    public int answerId;
    public int count;
    public String evaluateResultId;
    public String examId;
    public String first;
    public int remainingTime;
    public ResultAnswerItemEntity resultAnswerItem;
    /**
     * A String, the same type the commit requests take for their startTime parameter.
     */
    public String startTime;

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEvaluateResultId() {
        return evaluateResultId;
    }

    public void setEvaluateResultId(String evaluateResultId) {
        this.evaluateResultId = evaluateResultId;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public ResultAnswerItemEntity getResultAnswerItem() {
        return resultAnswerItem;
    }

    public void setResultAnswerItem(ResultAnswerItemEntity resultAnswerItem) {
        this.resultAnswerItem = resultAnswerItem;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
