/*
 * Holds the item nested in CurrentQuestionEntity as resultAnswerItem: its content, id, index, a
 * finish flag, a score and a type, with a getter and a setter for each field.
 */
package com.pingan.base.module.http.api.hrtps;

import java.io.Serializable;

/**
 * Implements Serializable so that CurrentQuestionEntity, which holds it, can be serialized as a
 * whole.
 */
public class ResultAnswerItemEntity implements Serializable {

    public String content;
    public int id;
    public int index;
    /**
     * An int flag that reads 0 until it is set.
     */
    public int isFinish;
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
