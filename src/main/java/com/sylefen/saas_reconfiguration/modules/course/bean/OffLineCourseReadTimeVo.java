package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;

public class OffLineCourseReadTimeVo implements Serializable {
    private long courseId;
    private String duration;
    private long end;
    private int readFlag;
    private long start;

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setDuration(String duration) {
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
