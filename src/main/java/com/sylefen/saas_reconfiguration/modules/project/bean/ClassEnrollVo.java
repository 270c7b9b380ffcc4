/*
 * Serializable record of one enrollment, with public fields and accessors that only read or assign
 * them.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * 项目报名Vo
 * 
 */
public class ClassEnrollVo implements Serializable {
    /**
     * Kept as an int rather than a boolean. An unset value is 0, and no codes for it are defined
     * here.
     */
    public int   alreadyEnroll; // 是否已经报名
    public long  beginTime;        // 开始时间
    public long  endTime;           // 结束时间
    public long  enrollId;          // 报名编号
    public String name;             // 名称
    /**
     * The same int-flag form as alreadyEnroll. This class does not decide visibility; it only
     * carries the value.
     */
    public int   showUserFlag;      // 是否报名列表可见
    /**
     * No state codes are declared in this class, unlike the class and exam beans.
     */
    public int   state;             // 状态
    public int   userCount;         // 报名人数

    public int getAlreadyEnroll() {
        return alreadyEnroll;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getEnrollId() {
        return enrollId;
    }

    public String getName() {
        return name;
    }

    public int getShowUserFlag() {
        return showUserFlag;
    }

    public int getState() {
        return state;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setAlreadyEnroll(int alreadyEnroll) {
        this.alreadyEnroll = alreadyEnroll;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEnrollId(long enrollId) {
        this.enrollId = enrollId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowUserFlag(int showUserFlag) {
        this.showUserFlag = showUserFlag;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

}
