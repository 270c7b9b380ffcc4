/*
 * Holds one learning record: a course id string and a read time, paired with a nested CourseVo.
 * courseId and courseVo are set independently, so this class does not keep them matching. courseVo
 * stays null if only the id was filled.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

import java.io.Serializable;

/**
 * 学习记录: a course the user has learned.
 */
public class ReadingHistoryVo implements Serializable {

    public String courseId;
    /**
     * readTime is a raw long, and no unit conversion happens in this class.
     */
    public long readTime;  // 学习时间
    public CourseVo courseVo;  // 课程信息

    public ReadingHistoryVo() {
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public CourseVo getCourseVo() {
        return courseVo;
    }

    public void setCourseVo(CourseVo courseVo) {
        this.courseVo = courseVo;
    }
}
