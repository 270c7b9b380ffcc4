/*
 * Setter-only holder of one offline reading record; unlike the ORM beans beside it, it carries no
 * table annotation.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;

/**
 * A course read offline, kept until it is sent (sendState 0 unsent); readTime is the time read in
 * milliseconds as text.
 */
public class CourseRecordInfoVo implements Serializable {
    private int id;
    private String userId;
    private String courseId;
    /**
     * This is text, not a number, so 90 seconds of reading is set as "90000" and the caller does
     * the formatting.
     */
    private String readTime;
    private int sendState;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }
}
