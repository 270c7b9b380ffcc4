/*
 * Describes the question returned after an answer is submitted, as the data of
 * CommitQuestionAndNextQuestion.Entity. It has the same fields as ResultAnswerItemEntity plus
 * leaveTime.
 */
package com.pingan.base.module.http.api.hrtps;

import java.io.Serializable;

public class NextQuestionEntity implements Serializable {

    public String content;
    public int id;
    public int index;
    /**
     * An int, not a boolean, so it is compared against numeric values.
     */
    public int isFinish;
    public int leaveTime;
    /**
     * Primitive fields read 0 until set, so a missing score and a zero score look the same.
     */
    public double score;
    public int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(int leaveTime) {
        this.leaveTime = leaveTime;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
