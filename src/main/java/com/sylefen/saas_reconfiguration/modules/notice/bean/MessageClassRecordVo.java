/*
 * Holds one class notice as listed to the user: a uuid, type names, send time, title, content and
 * tail text, the ids of the related task and detail, and a class type. It has the same first nine
 * fields as MessageTaskRecordVo and MessageWorkRecordVo, plus classType.
 */
package com.sylefen.saas_reconfiguration.modules.notice.bean;

import java.io.Serializable;

/**
 * A class notice record.
 */
public class MessageClassRecordVo implements Serializable {

    private String uuid;
    private String typeName;
    private String secondLevelType;
    /**
     * sendTime is a long that this class stores as given; it applies no unit or time-zone
     * conversion.
     */
    private long sendTime;
    private String msgTitle;
    private String msgContent;
    private String msgTail;
    /**
     * taskId and detailId are primitive longs, so a record that lacks them reads 0 rather than
     * null, and a missing id cannot be told apart from an id of 0.
     */
    private long taskId;
    private long detailId;
    /**
     * classType is an int code that only this record type carries among the notice records.
     */
    private int classType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSecondLevelType() {
        return secondLevelType;
    }

    public void setSecondLevelType(String secondLevelType) {
        this.secondLevelType = secondLevelType;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgTail() {
        return msgTail;
    }

    public void setMsgTail(String msgTail) {
        this.msgTail = msgTail;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getDetailId() {
        return detailId;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }
}
