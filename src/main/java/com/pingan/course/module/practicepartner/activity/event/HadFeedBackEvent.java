/*
 * Event object that carries a single question record id; the id is a public field and is also
 * exposed through a getter and a setter.
 */
package com.pingan.course.module.practicepartner.activity.event;

/**
 * 当前对话是否已经处理过陪练点评评分逻辑
 */

public class HadFeedBackEvent {
    public String questionRecordId;

    public HadFeedBackEvent(String questionRecordId) {
        this.questionRecordId = questionRecordId;
    }

    public String getQuestionRecordId() {
        return questionRecordId;
    }

    public void setQuestionRecordId(String questionRecordId) {
        this.questionRecordId = questionRecordId;
    }
}
