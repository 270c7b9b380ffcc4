/*
 * Represents one class sign-in task: its name, its time window, the time a sign-in happened,
 * whether it is bound to WiFi, and its sign-in state. State values are compared with the
 * CLASS_SIGNED, CLASS_SIGN_LATE and CLASS_NOT_SIGN codes. CLASS_SIGN_WIFI is a separate code that
 * has the same value, 1, as CLASS_SIGNED, so a 1 means different things depending on whether it is
 * read from signState or from wifiFlag.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * 班级签到
 */
public class ClassSignVo implements Serializable {
    public static final int CLASS_SIGN_WIFI = 1; //wifi签
    public static final int CLASS_SIGNED = 1;//已签到
    public static final int CLASS_SIGN_LATE = 2;//签到晚
    public static final int CLASS_NOT_SIGN = 3;//未签到
    public long  signId;//签到ID

    public String signName;//签到名

    public  long  beginTime;//开始时间

    public  long signTime; //签到时间

    public long  endTime; //结束时间

    public  int  wifiFlag; //是否绑定WIFI

    /**
     * Defaults to 0 when unset, which is outside the 1 to 3 range of the state codes.
     */
    public int signState;//签到状态：（1已签到、2迟到、3未签到）

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getSignId() {
        return signId;
    }

    public String getSignName() {
        return signName;
    }

    public int getSignState() {
        return signState;
    }

    public long getSignTime() {
        return signTime;
    }

    public int getWifiFlag() {
        return wifiFlag;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSignId(long signId) {
        this.signId = signId;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public void setWifiFlag(int wifiFlag) {
        this.wifiFlag = wifiFlag;
    }
}
