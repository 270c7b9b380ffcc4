/*
 * Records one user's sign-in for a class: the sign-in task's id, name and time window, when the
 * user signed, how they signed and the resulting state. signType is compared with the CLASS_SIGN_*
 * constants, where the values 1 and 2 separate the two sign-in methods. Fields are public and
 * mirrored by plain getters and setters.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * 班级签到用户
 */
public class ClassUserSignVo implements Serializable {
    public static final int CLASS_SIGN_R = 1;//二维码签到
    public static final int CLASS_SIGN_QR_CODE = 1;//二维码签到
    public  static  final int CLASS_SIGN_WIFI = 2;//WiFi签到

    public long signId;//签到ID

    public  String signName; //签到名称

    public  long  beginTime;//开始时间

    public  long  endTime;//结束时间

    public  long  signTime; //签到时间

    public  int signType; //签到类型(1二维码签到，2WIFI签到)

    /**
     * Unlike signType, signState has no constants in this class listing the values it may take.
     */
    public  int signState; //签到状态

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

    public int getSignType() {
        return signType;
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

    public void setSignType(int signType) {
        this.signType = signType;
    }
}
