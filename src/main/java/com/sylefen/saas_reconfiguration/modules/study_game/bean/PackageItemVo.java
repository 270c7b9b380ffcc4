/*
 * Wraps a single CourseVo as one entry of a package list. The course is null until set.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import java.io.Serializable;

/**
 * An item of a course package.
 */
public class PackageItemVo implements Serializable {

    private CourseVo course;

    public CourseVo getCourse() {
        return course;
    }

    public void setCourse(CourseVo course) {
        this.course = course;
    }
}
