/*
 * Wraps a list of CourseRecordInfoVo in one object; the setter stores the given list itself, not a
 * copy.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;
import java.util.List;

public class OffLineCoursesVo implements Serializable {
    private List<CourseRecordInfoVo> offLineCourses;

    public void setOffLineCourses(List<CourseRecordInfoVo> offLineCourses) {
        this.offLineCourses = offLineCourses;
    }
}
