/*
 * Serializable value object for one entry of an activity list, filled through its setters and read
 * back through its getters. It carries identifiers, display text, an image, a link, three long
 * timestamps and two int flags whose values are given in the class comment. No method computes or
 * checks anything, so every value is stored exactly as set. Every field is null or zero until its
 * setter runs.
 */
package com.sylefen.saas_reconfiguration.modules.activitys.bean;

import java.io.Serializable;

/**
 * An activity in the activity lists. activityStage: 1 not started, 2 running, 3 ended; isPassed 1 when the user passed it.
 */
public class ActivityInfoVo implements Serializable {

    private String activityId;
    private String activityName;
    private String activityImg;
    private String activityType;
    private String activityObjId;
    private String activityUrl;
    /**
     * The three timestamps default to 0 until set, and nothing here checks that beginTime comes
     * before endTime.
     */
    private long beginTime;
    private long endTime;
    private long attendTime;
    /**
     * Values outside the stages listed in the class comment are accepted unchanged, because the
     * setter does no range check.
     */
    private int activityStage;
    private int isPassed;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityObjId() {
        return activityObjId;
    }

    public void setActivityObjId(String activityObjId) {
        this.activityObjId = activityObjId;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getAttendTime() {
        return attendTime;
    }

    public void setAttendTime(long attendTime) {
        this.attendTime = attendTime;
    }

    public int getActivityStage() {
        return activityStage;
    }

    public void setActivityStage(int activityStage) {
        this.activityStage = activityStage;
    }

    public int getIsPassed() {
        return isPassed;
    }

    public void setIsPassed(int isPassed) {
        this.isPassed = isPassed;
    }
}
