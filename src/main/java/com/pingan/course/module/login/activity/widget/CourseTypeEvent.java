/*
 * Event object that carries one CourseType filter value to its receivers.
 */
package com.pingan.course.module.login.activity.widget;

/**
 *  过滤类型广播
 */

public class CourseTypeEvent {



    public enum CourseType {
        ALL,            //所有
        CHARGE,         //收费
        PERFORMANCE,    //绩效
        POST,           //岗位
        OPTIONAL,       //自选
        COMPANY,        //公司
        EXAM;            //考试
    }

    public CourseType courseType;

    /**
     * Leaves courseType null, so getCourseType returns null for events built this way.
     */
    public CourseTypeEvent() {
    }

    public CourseType getCourseType() {
        return courseType;
    }

    public CourseTypeEvent(CourseType courseType) {
        this.courseType = courseType;
    }
}
