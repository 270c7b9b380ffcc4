/*
 * Pairs one date with the number of sign-ins recorded on it, as a serializable holder whose fields
 * can be read directly or through the getters and setters.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * 班级签到日期
 */
public class ClassSignDateVo implements Serializable {
    public long dateTime;//日期

    public int signCount;//此日期签到次数

    public long getDateTime() {
        return dateTime;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

}
