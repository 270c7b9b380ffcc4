/*
 * Stores one user's running read progress for a course as a LiteOrm row in table
 * course_already_read_time. The class is plain fields with getters and setters and keeps no rule
 * between them, so whatever advances duration or flips the flags must keep them consistent itself.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;

/**
 * Time read so far for a course by a user, and whether the read state has been sent.
 */
@Table("course_already_read_time")
public class CourseAlreadyReadTimeVo implements Serializable {
    /**
     * This flag is separate from submitAlreadyRead, so a course can be marked read locally while
     * its send flag is still false.
     */
    private boolean alreadyRead;
    private String courseId;
    /**
     * A float, so fractional speeds add partial amounts: for example, three ticks at speed 1.5
     * reach 4.5.
     */
    private float duration;
    /**
     * The ORM assigns the id on insert, and a new object holds 0 until then.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private float speed = 1f; // a new session reads at normal speed: the ticker adds 1 * speed a second toward the read mark
    private boolean submitAlreadyRead;
    private long submitConditionTime;
    /**
     * This field has a setter but no getter in this class.
     */
    private String userId;

    public boolean isAlreadyRead() {
        return alreadyRead;
    }

    public void setAlreadyRead(boolean alreadyRead) {
        this.alreadyRead = alreadyRead;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isSubmitAlreadyRead() {
        return submitAlreadyRead;
    }

    public void setSubmitAlreadyRead(boolean submitAlreadyRead) {
        this.submitAlreadyRead = submitAlreadyRead;
    }

    public long getSubmitConditionTime() {
        return submitConditionTime;
    }

    public void setSubmitConditionTime(long submitConditionTime) {
        this.submitConditionTime = submitConditionTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
