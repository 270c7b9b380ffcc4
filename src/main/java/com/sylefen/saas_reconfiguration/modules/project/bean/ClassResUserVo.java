/*
 * Serializable row for one user's progress on one class resource, with public fields and accessors
 * that only read or assign them.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * 班级-资源-用户Vo
 * 
 * 
 */
public class ClassResUserVo implements Serializable {
    public long finishTime;
    /**
     * realName and userName are separate name fields, each set on its own.
     */
    public String realName;
    /**
     * Study time is held twice, as a String here and as a long in timeMinCount. They are set
     * independently, so changing one does not update the other.
     */
    public String timeCount;
    public long timeMinCount;
    public long userId;
    public String userName;

    public long getFinishTime() {
        return finishTime;
    }

    public String getRealName() {
        return realName;
    }

    public String getTimeCount() {
        return timeCount;
    }

    public long getTimeMinCount() {
        return timeMinCount;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTimeCount(String timeCount) {
        this.timeCount = timeCount;
    }

    public void setTimeMinCount(long timeMinCount) {
        this.timeMinCount = timeMinCount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
