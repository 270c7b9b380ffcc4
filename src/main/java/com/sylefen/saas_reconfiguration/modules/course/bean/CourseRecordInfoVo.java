package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;

public class CourseRecordInfoVo implements Serializable {
    private String courseId;
    private long objectId;
    private long orgId;
    private String readTime;
    private int sendState;
    private int state;
    private String userId;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
