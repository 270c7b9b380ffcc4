package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;

public class CourseRecordVo implements Serializable {
    private long courseId;
    private String objectId;
    private String orgId;
    private long readTime;
    private int sendState;
    private int state;
    private String userId;

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
