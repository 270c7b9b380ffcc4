/*
 * Holds one record of the notice centre, the widest of the notice record types: besides the uuid,
 * type names, ids, title, content, tail and send time shared with the other records, it carries a
 * top-level type, a content type, a description and a cover image address.
 */
package com.sylefen.saas_reconfiguration.modules.notice.bean;

import java.io.Serializable;

/**
 * A message record of the notice centre.
 */
public class MessageNoticeRecordVo implements Serializable {

    private String uuid;
    /**
     * topLevelType is a String, the same field name that NotificationVo carries; this class does
     * not check its value.
     */
    private String topLevelType;
    private String secondLevelType;
    private String typeName;
    /**
     * contentType is an int code that reads 0 until set.
     */
    private int contentType;
    /**
     * detailId and taskId are primitive longs, so missing ids read 0 and cannot be told apart from
     * an id of 0.
     */
    private long detailId;
    private long taskId;
    private String msgTitle;
    private String msgContent;
    /**
     * msgDesc is kept apart from msgContent; setting one leaves the other unchanged.
     */
    private String msgDesc;
    private String msgTail;
    /**
     * coverUrl stays null when no cover is set, so display code has to handle a record without an
     * image.
     */
    private String coverUrl;
    private long sendTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTopLevelType() {
        return topLevelType;
    }

    public void setTopLevelType(String topLevelType) {
        this.topLevelType = topLevelType;
    }

    public String getSecondLevelType() {
        return secondLevelType;
    }

    public void setSecondLevelType(String secondLevelType) {
        this.secondLevelType = secondLevelType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getDetailId() {
        return detailId;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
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

    public String getMsgDesc() {
        return msgDesc;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public String getMsgTail() {
        return msgTail;
    }

    public void setMsgTail(String msgTail) {
        this.msgTail = msgTail;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
