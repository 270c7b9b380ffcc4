/*
 * Serializable data holder for an activity linked to another object: its id, name, type code and
 * attendTime, each read and written through a plain getter and setter with no checks or
 * conversion.
 */
package com.sylefen.saas_reconfiguration.modules.activitys.bean;

import java.io.Serializable;

/**
 * An activity tied to a course or other object; activityType KC, KS, LX, DY, TP, CP...
 */
public class ActivityInfoOfObjectVo implements Serializable {

    private String activityId;
    private String activityName;
    private String activityType;
    /**
     * Stays 0 until setAttendTime is called; the class itself attaches no unit to the value.
     */
    private long attendTime;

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

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public long getAttendTime() {
        return attendTime;
    }

    public void setAttendTime(long attendTime) {
        this.attendTime = attendTime;
    }
}
