/*
 * Keeps one study session as a LiteOrm row in table course_read_time with an auto-assigned id. All
 * fields are plain getters and setters, and nothing in the class checks one field against another.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;

/**
 * One study session of a course (start, end, seconds read), kept until it is sent to the server.
 */
@Table("course_read_time")
public class CourseReadTimeVo implements Serializable {
    private String courseId;
    /**
     * Whole seconds as an int, kept apart from start and end; nothing here keeps it equal to their
     * difference, so the fields must be set together.
     */
    private int duration;
    private long end;
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private int readFlag;
    private long start;
    private String userId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    /**
     * userId has a setter but no getter here.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
