/*
 * Setter-only copy of one read session with the same field types as CourseReadTimeVo (courseId,
 * start, end, duration, readFlag), but with no table, id or userId.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;

public class OffLineCourseReadTimeVo implements Serializable {
    private String courseId;
    private int duration;
    private long end;
    private int readFlag;
    private long start;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
